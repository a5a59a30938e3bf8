/*
 * Wraps a schedule bookmark with what a list row needs. setData builds a TimeFavoriteWithNextStops
 * in LOADING state. It then looks up the favorite's line and direction in the local database and
 * picks large group and line icons. Next-stop results are attached afterwards through the setters
 * and the public NoLoading field, which setData does not fill. All these fields, plus the bookmark
 * and the base unique id, go through a Parcel in one fixed order.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.TimeFavoriteWithNextStops;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

public class ScheduleBookmarkCache extends Cache<ScheduleBookmark> implements Parcelable {

    /**
     * Drawable ids for the line's group and for the line itself. They stay 0 when the line is not
     * found in the database.
     */
    private int mIconGroup;
    private int mIconLine;
    private Direction mDirection;
    private TimeFavoriteWithNextStops mTimeFavoriteWithNextStops;
    private ScheduleBookmarkStateAndNextStops mScheduleBookmarkStateAndNextStops;
    private NextStopsOnLine mNextStopsOnLine;

    public ScheduleBookmarkCache(Context context, ScheduleBookmark data) {
        super(context, data);
    }

    @Override
    public void setData(Context context, ScheduleBookmark data) {
        mData = data;
        if (mData != null) {
            // Starts in LOADING with no stops yet. The favorite it wraps supplies the line and
            // direction ids used by the lookups below.
            mTimeFavoriteWithNextStops = new TimeFavoriteWithNextStops(data, MenuMaratpAdapter.SCHEDULE_STATE.LOADING, null);

            DatabaseManager databaseManager = DatabaseManager.getInstance(context);
            Line line = databaseManager.getLineById(mTimeFavoriteWithNextStops.favorite.line);
            // The direction is stored even when the lookup returns null. Only the icons depend on
            // the line being found.
            mDirection = databaseManager.getDirection(mTimeFavoriteWithNextStops.favorite.direction);

            if (line != null) {
                // Icons use the large size, unlike the small ones chosen in StopAreaCache.
                mIconGroup = IconHelper.getGroupIconId(context, line.getGroupOfLinesId(), IconManager.ICON_SIZE.LARGE);
                mIconLine  = IconHelper.getLineIconId(context, line, IconManager.ICON_SIZE.LARGE);
            }
        }
    }

    public int getIconGroup() {
        return mIconGroup;
    }

    public int getIconLine() {
        return mIconLine;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public TimeFavoriteWithNextStops getTimeFavoriteWithNextStops() {
        return mTimeFavoriteWithNextStops;
    }

    public ScheduleBookmarkStateAndNextStops getScheduleBookmarkStateAndNextStops() {
        return mScheduleBookmarkStateAndNextStops;
    }

    public void setScheduleBookmarkStateAndNextStops(ScheduleBookmarkStateAndNextStops mScheduleBookmarkStateAndNextStops) {
        this.mScheduleBookmarkStateAndNextStops = mScheduleBookmarkStateAndNextStops;
    }

    /**
     * Public field with no accessor. It goes to and from the Parcel right after
     * mScheduleBookmarkStateAndNextStops.
     */
    public ScheduleBookmarkStateAndNextStops mScheduleBookmarkStateAndNextStopsNoLoading;

    public NextStopsOnLine getNextStopsOnLine() {
        return mNextStopsOnLine;
    }

    public void setNextStopsOnLine(NextStopsOnLine mNextStopsOnLine) {
        this.mNextStopsOnLine = mNextStopsOnLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the two icon ids, the direction, the favorite and the two state objects,
        // the next stops, the bookmark, then the unique id. The Parcel constructor must read in
        // this same order.
        dest.writeInt(this.mIconGroup);
        dest.writeInt(this.mIconLine);
        dest.writeParcelable(this.mDirection, flags);
        dest.writeParcelable(this.mTimeFavoriteWithNextStops, flags);
        dest.writeParcelable(this.mScheduleBookmarkStateAndNextStops, flags);
        dest.writeParcelable(this.mScheduleBookmarkStateAndNextStopsNoLoading, flags);
        dest.writeParcelable(this.mNextStopsOnLine, flags);
        dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
    }

    protected ScheduleBookmarkCache(Parcel in) {
        // Reads back in writeToParcel's order. setData is not called, so restoring does no
        // database lookup and the icon ids come from the Parcel.
        this.mIconGroup = in.readInt();
        this.mIconLine = in.readInt();
        this.mDirection = in.readParcelable(Direction.class.getClassLoader());
        this.mTimeFavoriteWithNextStops = in.readParcelable(TimeFavoriteWithNextStops.class.getClassLoader());
        this.mScheduleBookmarkStateAndNextStops = in.readParcelable(ScheduleBookmarkStateAndNextStops.class.getClassLoader());
        this.mScheduleBookmarkStateAndNextStopsNoLoading = in.readParcelable(ScheduleBookmarkStateAndNextStops.class.getClassLoader());
        this.mNextStopsOnLine = in.readParcelable(NextStopsOnLine.class.getClassLoader());
        this.mData = in.readParcelable(NextStopsOnLine.class.getClassLoader());
        this.mUniqueId = in.readLong();
    }

    public static final Parcelable.Creator<ScheduleBookmarkCache> CREATOR = new Parcelable.Creator<ScheduleBookmarkCache>() {
        public ScheduleBookmarkCache createFromParcel(Parcel source) {
            return new ScheduleBookmarkCache(source);
        }


        @Override
        public ScheduleBookmarkCache[] newArray(int size) {
            return new ScheduleBookmarkCache[size];
        }
    };
}
