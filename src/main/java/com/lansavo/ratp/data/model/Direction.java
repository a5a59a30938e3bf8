/*
 * Holds one direction row of a line and carries it between Android components as a Parcelable.
 * Equality and hash use only id and lineId, so two copies with different names count as the same
 * direction. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.lansavo.ratp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A direction of a line (its terminus), as the referential database holds it. */
public class Direction implements Parcelable {

    private int id;
    private String name;
    private String nameNormalized;
    private int lineId;

    public Direction() {
    }

    public Direction(int id, String name, String nameNormalized, int lineId) {
        this.id = id;
        this.name = name;
        this.nameNormalized = nameNormalized;
        this.lineId = lineId;
    }

    protected Direction(Parcel in) {
        // Reads int, string, string, int, the order writeToParcel writes; changing one side alone
        // shifts every later field.
        this(in.readInt(), in.readString(), in.readString(), in.readInt());
    }

    /**
     * Boxes the int field, so the Integer is never null.
     */
    public Integer getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameNormalized() { return nameNormalized; }
    public int getLineId() { return lineId; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Direction)) return false;
        Direction that = (Direction) o;
        // Names are not compared, so a renamed copy of the same direction is equal.
        return id == that.id && lineId == that.lineId;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; for example, id 2 and lineId 5 give 31 * 2 + 5 = 67.
        return 31 * id + lineId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nameNormalized);
        dest.writeInt(lineId);
    }

    /**
     * Android uses it to rebuild Directions, and arrays of them, from a parcel.
     */
    public static final Creator<Direction> CREATOR = new Creator<Direction>() {
        @Override
        public Direction createFromParcel(Parcel in) {
            return new Direction(in);
        }

        @Override
        public Direction[] newArray(int size) {
            return new Direction[size];
        }
    };
}
