/*
 * Immutable description of one transport line: its code, names, display color and the
 * GroupOfLinesId it belongs to. The color is packed into a single int when the line is built, and
 * that int is what gets parcelled. Equality and hashing use only id.
 */
package fr.bramero.mobile.data.models.ratpdata;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public final class Line implements Parcelable {
    public final int id;
    public final String code;
    public final String name;
    public final String nameNormalized;
    public final int color;
    @GroupOfLines.GroupOfLinesId
    public final int groupOfLinesId;

    /**
     * R, V and B are each expected in 0–255. Color.rgb packs them with full alpha, so 255, 0, 0
     * becomes 0xFFFF0000.
     */
    public Line(int id, String code, String name, String nameNormalized, int R, int V, int B, @GroupOfLines.GroupOfLinesId int groupOfLinesId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.nameNormalized = nameNormalized;
        this.color = Color.rgb(R, V, B);
        this.groupOfLinesId = groupOfLinesId;
    }

    protected Line(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        nameNormalized = in.readString();
        // Reads back the already packed color int, so a Parcel round trip needs no separate
        // components. The order matches writeToParcel.
        color = in.readInt();
        groupOfLinesId = in.readInt();
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(nameNormalized);
        dest.writeInt(color);
        dest.writeInt(groupOfLinesId);
    }

    /**
     * Lines sharing an id compare equal even if their code, names or color differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Line line = (Line) o;

        return id == line.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
