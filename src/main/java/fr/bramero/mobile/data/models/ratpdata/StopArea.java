/*
 * Immutable stop area record holding a name, a normalized name, a latitude/longitude pair and a
 * separate x/y pair. It is passed between Android components as a Parcelable: writeToParcel emits
 * fields in declaration order and the Parcel constructor must consume them in that same order.
 * Only id takes part in equals and hashCode.
 */
package fr.bramero.mobile.data.models.ratpdata;

import android.os.Parcel;
import android.os.Parcelable;

public final class StopArea implements Parcelable {
    public final int id;
    public final String name;
    public final String nameNormalized;
    public final double latitude;
    public final double longitude;
    public final double x;
    public final double y;

    public StopArea(int id, String name, String nameNormalized, double latitude, double longitude, double x, double y) {
        this.id = id;
        this.name = name;
        this.nameNormalized = nameNormalized;
        this.latitude = latitude;
        this.longitude = longitude;
        this.x = x;
        this.y = y;
    }

    /**
     * Reads id, the two strings, then the four doubles. Any reordering here or in writeToParcel
     * silently swaps values, for example latitude with x.
     */
    protected StopArea(Parcel in) {
        id = in.readInt();
        name = in.readString();
        nameNormalized = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        x = in.readDouble();
        y = in.readDouble();
    }

    public static final Creator<StopArea> CREATOR = new Creator<StopArea>() {
        @Override
        public StopArea createFromParcel(Parcel in) {
            return new StopArea(in);
        }

        @Override
        public StopArea[] newArray(int size) {
            return new StopArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nameNormalized);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    /**
     * Equality ignores names and coordinates, so two records with the same id are interchangeable
     * as map keys or set members.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopArea stopArea = (StopArea) o;

        return id == stopArea.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
