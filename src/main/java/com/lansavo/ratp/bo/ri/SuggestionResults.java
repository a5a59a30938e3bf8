/*
 * Groups the suggestions found for one query by source (lines, history, bookmarks, stop areas,
 * addresses and points of interest), plus an optional my-position point, and passes them through a
 * Parcel. The fields are public and filled directly, and isDataEmpty tells whether any source
 * produced anything.
 */
package com.lansavo.ratp.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;

import java.util.List;

public class SuggestionResults implements Parcelable {
    public RIStartEndPoint myPosition;
    public List<LineCache> listLine;
    public List<SearchBookmarkCache> listHistory;
    public List<BookmarkCache> listBookmark;
    public List<StopAreaCache> listStopArea;
    public List<SuggestCache> listAddress;
    public List<SuggestCache> pointsOfInterest;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order (position, lines, bookmarks, stop areas, addresses, history, points of
        // interest) differs from the declaration order, and the Parcel constructor reads in this
        // written order. Addresses and points of interest both use SuggestCache.CREATOR, so
        // swapping them would not fail but would mix the two lists.
        dest.writeParcelable(this.myPosition, flags);
        dest.writeTypedList(listLine);
        dest.writeTypedList(listBookmark);
        dest.writeTypedList(listStopArea);
        dest.writeTypedList(listAddress);
        dest.writeTypedList(listHistory);
        dest.writeTypedList(pointsOfInterest);
    }

    public SuggestionResults() {
    }

    protected SuggestionResults(Parcel in) {
        this.myPosition = in.readParcelable(RIStartEndPoint.class.getClassLoader());
        this.listLine = in.createTypedArrayList(LineCache.CREATOR);
        this.listBookmark = in.createTypedArrayList(BookmarkCache.CREATOR);
        this.listStopArea = in.createTypedArrayList(StopAreaCache.CREATOR);
        this.listAddress = in.createTypedArrayList(SuggestCache.CREATOR);
        this.listHistory = in.createTypedArrayList(SearchBookmarkCache.CREATOR);
        this.pointsOfInterest = in.createTypedArrayList(SuggestCache.CREATOR);
    }

    public static final Parcelable.Creator<SuggestionResults> CREATOR = new Parcelable.Creator<SuggestionResults>() {
        public SuggestionResults createFromParcel(Parcel source) {
            return new SuggestionResults(source);
        }

        public SuggestionResults[] newArray(int size) {
            return new SuggestionResults[size];
        }
    };

    /**
     * True only when myPosition is null and every list is null or empty: with no position, an
     * empty listLine and one address, it returns false.
     */
    public boolean isDataEmpty () {
        return !(myPosition != null
                || (listLine != null && listLine.size() > 0)
                || (listBookmark != null && listBookmark.size() > 0)
                || (listStopArea != null && listStopArea.size() > 0)
                || (listAddress != null && listAddress.size() > 0)
                || (listHistory != null && listHistory.size() > 0)
                || (pointsOfInterest != null && pointsOfInterest.size() > 0));
    }
}
