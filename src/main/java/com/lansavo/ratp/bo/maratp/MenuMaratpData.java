/*
 * Carries the lists of bookmarks, schedule bookmarks and alerts plus the home and work bookmarks
 * as public fields, so the whole set can pass through a Parcel as one object. Callers fill the
 * fields directly after the no-argument constructor. writeToParcel writes the two single bookmarks
 * first and then the three lists, and the Parcel constructor reads them back in that same order.
 */
package com.lansavo.ratp.bo.maratp;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;

import java.util.ArrayList;

public class MenuMaratpData implements Parcelable {
    public ArrayList<BookmarkCache> listBookmarks;
    public ArrayList<ScheduleBookmarkCache> listScheduleBookmarks;
    public ArrayList<AlertCache> listAlerts;
    public BookmarkCache bookmarkHome;
    public BookmarkCache bookmarkWork;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bookmarkHome, flags);
        dest.writeParcelable(this.bookmarkWork, flags);
        // writeTypedList records a null list as null, and createTypedArrayList then returns null,
        // so an unset list stays null on the other side rather than becoming empty.
        dest.writeTypedList(listBookmarks);
        dest.writeTypedList(listScheduleBookmarks);
        dest.writeTypedList(listAlerts);
    }

    public MenuMaratpData() {
    }

    protected MenuMaratpData(Parcel in) {
        this.bookmarkHome = in.readParcelable(BookmarkCache.class.getClassLoader());
        this.bookmarkWork = in.readParcelable(BookmarkCache.class.getClassLoader());
        // Each list is rebuilt with its element type's own CREATOR, so the list element types must
        // match those written above.
        this.listBookmarks = in.createTypedArrayList(BookmarkCache.CREATOR);
        this.listScheduleBookmarks = in.createTypedArrayList(ScheduleBookmarkCache.CREATOR);
        this.listAlerts = in.createTypedArrayList(AlertCache.CREATOR);
    }

    public static final Parcelable.Creator<MenuMaratpData> CREATOR = new Parcelable.Creator<MenuMaratpData>() {
        @Override
        public MenuMaratpData createFromParcel(Parcel source) {
            return new MenuMaratpData(source);
        }

        @Override
        public MenuMaratpData[] newArray(int size) {
            return new MenuMaratpData[size];
        }
    };
}
