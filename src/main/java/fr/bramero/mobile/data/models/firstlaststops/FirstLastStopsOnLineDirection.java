/*
 * Describes one line in one direction within a group of lines, and gathers the first and last stop
 * times of each destination on it. The constructor copies the identifiers and normalises the
 * destination list. It then scans that list once for the earliest first stop and once for the
 * latest last stop, and stores both. Parcelling writes the scalar fields, then the nested list
 * through FirstLastStops.CREATOR, then the two summary times as milliseconds with -1 for none.
 * Reading restores the stored summaries instead of recomputing them.
 */
package fr.bramero.mobile.data.models.firstlaststops;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.Date;
import java.util.List;

/**
 * First and last stops of a line in a specific direction
 */
public final class FirstLastStopsOnLineDirection implements Parcelable {

    @GroupOfLines.GroupOfLinesId
    public final int groupOfLinesId;
    @NonNull
    public final String groupOfLinesName;
    public final int lineId;
    @NonNull
    public final String lineCode;
    @NonNull
    public final String lineName;
    public final int directionId;
    @NonNull
    public final String directionName;
    @NonNull
    public final List<FirstLastStops> firstLastStopsList;
    @Nullable
    public final Date minFirstStopTime;
    @Nullable
    public final Date maxLastStopTime;

    public FirstLastStopsOnLineDirection(@GroupOfLines.GroupOfLinesId int groupOfLinesId,
                                         @NonNull String groupOfLinesName,
                                         int lineId, @NonNull String lineCode, @NonNull String lineName,
                                         int directionId, @NonNull String directionName,
                                         @Nullable List<FirstLastStops> firstLastStopsList) {
        this.groupOfLinesId = groupOfLinesId;
        this.groupOfLinesName = groupOfLinesName;
        this.lineId = lineId;
        this.lineCode = lineCode;
        this.lineName = lineName;
        this.directionId = directionId;
        this.directionName = directionName;
        // Passes the possibly null argument through ListUtils.defaultIfNull, and the two scans
        // below iterate this field directly.
        this.firstLastStopsList = ListUtils.defaultIfNull(firstLastStopsList);
        // Must run after firstLastStopsList is assigned, because both helpers read that field;
        // called earlier, they would iterate an unassigned, null list.
        this.minFirstStopTime = getMinFirstStopTime();
        this.maxLastStopTime = getMaxLastStopTime();
    }

    @SuppressWarnings("ConstantConditions")
    protected FirstLastStopsOnLineDirection(Parcel in) {
        this.groupOfLinesId = in.readInt();
        this.groupOfLinesName = in.readString();
        this.lineId = in.readInt();
        this.lineCode = in.readString();
        this.lineName = in.readString();
        this.directionId = in.readInt();
        this.directionName = in.readString();
        // Rebuilds the nested entries with FirstLastStops.CREATOR, matching writeTypedList in
        // writeToParcel. The summary times that follow are read as stored, not recomputed from the
        // list.
        this.firstLastStopsList = in.createTypedArrayList(FirstLastStops.CREATOR);
        long tmpMinFirstStopTime = in.readLong();
        this.minFirstStopTime = tmpMinFirstStopTime == -1 ? null : new Date(tmpMinFirstStopTime);
        long tmpMaxLastStopTime = in.readLong();
        this.maxLastStopTime = tmpMaxLastStopTime == -1 ? null : new Date(tmpMaxLastStopTime);
    }

    /**
     * Returns the earliest non-null firstStopTime across the list, or null if the list is empty or
     * has no first times. Example: times of 900, null and 600 ms give 600, and on a tie the
     * earlier entry is kept.
     */
    @Nullable
    private Date getMinFirstStopTime() {

        @Nullable
        Date minFirstStopTime = null;

        for (@NonNull FirstLastStops firstLastStops : this.firstLastStopsList) {
            // The first entry with a time seeds the minimum. After that, only a strictly earlier time
            // replaces it.
            if (firstLastStops.firstStopTime != null
                    && (minFirstStopTime == null || firstLastStops.firstStopTime.getTime() < minFirstStopTime.getTime())) {
                minFirstStopTime = firstLastStops.firstStopTime;
            }
        }

        return minFirstStopTime;
    }

    /**
     * Returns the latest non-null lastStopTime, or null if none exists. Example: times of 500,
     * 1200 and null ms give 1200.
     */
    @Nullable
    private Date getMaxLastStopTime() {

        @Nullable
        Date maxLastStopTime = null;

        for (@NonNull FirstLastStops firstLastStops : this.firstLastStopsList) {
            // The first entry with a time seeds the maximum. After that, only a strictly later time
            // replaces it.
            if (firstLastStops.lastStopTime != null
                    && (maxLastStopTime == null || firstLastStops.lastStopTime.getTime() > maxLastStopTime.getTime())) {
                maxLastStopTime = firstLastStops.lastStopTime;
            }
        }

        return maxLastStopTime;
    }

    //region Parcelable implementation
    public static final Creator<FirstLastStopsOnLineDirection> CREATOR = new Creator<FirstLastStopsOnLineDirection>() {

        @Override
        public FirstLastStopsOnLineDirection createFromParcel(Parcel source) {
            return new FirstLastStopsOnLineDirection(source);
        }

        @Override
        public FirstLastStopsOnLineDirection[] newArray(int size) {
            return new FirstLastStopsOnLineDirection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor field for field.
        dest.writeInt(this.groupOfLinesId);
        dest.writeString(this.groupOfLinesName);
        dest.writeInt(this.lineId);
        dest.writeString(this.lineCode);
        dest.writeString(this.lineName);
        dest.writeInt(this.directionId);
        dest.writeString(this.directionName);
        dest.writeTypedList(this.firstLastStopsList);
        // Writes the summaries after the list so that the Parcel constructor reads them in the
        // same position. A value of -1 marks a null summary.
        dest.writeLong(this.minFirstStopTime != null ? this.minFirstStopTime.getTime() : -1);
        dest.writeLong(this.maxLastStopTime != null ? this.maxLastStopTime.getTime() : -1);
    }
    //endregion
}
