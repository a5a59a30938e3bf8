/*
 * Holds the first and last stop times for one destination, either of which may be absent, and lets
 * the value cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order: id, name, then both times as epoch milliseconds, with
 * -1 marking a missing time. Equality and hashing use the destination id and both times, not the
 * name.
 */
package fr.bramero.mobile.data.models.firstlaststops;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * First and last stops of a line in a specific direction
 */
public final class FirstLastStops implements Parcelable {

    @Nullable
    public final Date firstStopTime;
    @Nullable
    public final Date lastStopTime;
    public final int destinationId;
    @NonNull
    public final String destinationName;

    public FirstLastStops(int destinationId, @NonNull String destinationName,
                          @Nullable Date firstStopTime, @Nullable Date lastStopTime) {
        this.destinationId = destinationId;
        this.destinationName = destinationName;
        this.firstStopTime = firstStopTime;
        this.lastStopTime = lastStopTime;
    }

    /**
     * Reads fields in the order writeToParcel writes them, and reordering either side shifts every
     * later read. A stored -1 becomes a null Date.
     */
    @SuppressWarnings("ConstantConditions")
    protected FirstLastStops(Parcel in) {
        this.destinationId = in.readInt();
        this.destinationName = in.readString();
        long tmpFirstStopTime = in.readLong();
        this.firstStopTime = tmpFirstStopTime == -1 ? null : new Date(tmpFirstStopTime);
        long tmpLastStopTime = in.readLong();
        this.lastStopTime = tmpLastStopTime == -1 ? null : new Date(tmpLastStopTime);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FirstLastStops that = (FirstLastStops) o;

        // destinationName is not compared, so two values with the same id and times but different
        // names are equal.
        if (that.destinationId != destinationId) {
            return false;
        }
        if (firstStopTime != null ? !firstStopTime.equals(that.firstStopTime) : that.firstStopTime != null) {
            return false;
        }
        return lastStopTime != null ? lastStopTime.equals(that.lastStopTime) : that.lastStopTime == null;
    }

    @Override
    public int hashCode() {

        // Combines the same three fields that equals compares, with null times hashing as 0, so
        // equal objects share a hash.
        int result = destinationId;
        result = 31 * result + (firstStopTime != null ? firstStopTime.hashCode() : 0);
        result = 31 * result + (lastStopTime != null ? lastStopTime.hashCode() : 0);
        return result;
    }

    //region Parcelable implementation
    public static final Creator<FirstLastStops> CREATOR = new Creator<FirstLastStops>() {

        @Override
        public FirstLastStops createFromParcel(Parcel source) {
            return new FirstLastStops(source);
        }

        @Override
        public FirstLastStops[] newArray(int size) {
            return new FirstLastStops[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.destinationId);
        dest.writeString(this.destinationName);
        // A null time is written as -1. For example, a Date at epoch millisecond 3600000 is
        // written as 3600000 and read back unchanged.
        dest.writeLong(this.firstStopTime != null ? this.firstStopTime.getTime() : -1);
        dest.writeLong(this.lastStopTime != null ? this.lastStopTime.getTime() : -1);
    }
    //endregion
}
