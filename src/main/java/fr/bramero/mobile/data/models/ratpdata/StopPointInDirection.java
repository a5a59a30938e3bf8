/*
 * Immutable record of a stop point served in one direction, with its own coordinates. It links to
 * a line, a stop area and a direction only through their int ids, so resolving those ids is left
 * to callers. Parcel writing and reading share one fixed field order, and equals and hashCode rely
 * solely on id.
 */
package fr.bramero.mobile.data.models.ratpdata;

import android.os.Parcel;
import android.os.Parcelable;

public final class StopPointInDirection implements Parcelable {
    public final int id;
    public final double latitude;
    public final double longitude;
    public final int lineId;
    public final int stopareaId;
    public final int directionId;

    public StopPointInDirection(int id, double latitude, double longitude, int lineId, int stopareaId, int directionId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lineId = lineId;
        this.stopareaId = stopareaId;
        this.directionId = directionId;
    }

    /**
     * Must mirror writeToParcel: one int, two doubles, then three ints. Swapping lineId and
     * stopareaId here would go undetected, since both are ints.
     */
    protected StopPointInDirection(Parcel in) {
        id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        lineId = in.readInt();
        stopareaId = in.readInt();
        directionId = in.readInt();
    }

    public static final Creator<StopPointInDirection> CREATOR = new Creator<StopPointInDirection>() {
        @Override
        public StopPointInDirection createFromParcel(Parcel in) {
            return new StopPointInDirection(in);
        }

        @Override
        public StopPointInDirection[] newArray(int size) {
            return new StopPointInDirection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(lineId);
        dest.writeInt(stopareaId);
        dest.writeInt(directionId);
    }

    /**
     * Two stop points with the same id are equal even if their line, stop area or direction ids
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopPointInDirection that = (StopPointInDirection) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
