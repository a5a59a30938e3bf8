/*
 * Immutable value type for a group of transport lines, identified by one of the GroupOfLinesId
 * constants and carrying a display name and a normalized name. Instances cross Android process or
 * component boundaries through Parcel: writeToParcel writes id, name and nameNormalized in that
 * order, and the Parcel constructor reads them back in the same order. Equality, hashing and
 * ordering all depend on id alone.
 */
package fr.bramero.mobile.data.models.ratpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

public final class GroupOfLines implements Parcelable, Comparable<GroupOfLines> {
    // GroupOfLines ids
    public static final int GROUP_OF_LINES_ID_RER = 1;
    public static final int GROUP_OF_LINES_ID_METRO = 2;
    public static final int GROUP_OF_LINES_ID_TRAMWAY = 3;
    public static final int GROUP_OF_LINES_ID_BUS = 4;
    public static final int GROUP_OF_LINES_ID_NOCTILIEN = 5;
    public static final int GROUP_OF_LINES_ID_SNCF = 6;
    @IntDef({GROUP_OF_LINES_ID_RER, GROUP_OF_LINES_ID_METRO, GROUP_OF_LINES_ID_TRAMWAY,
            GROUP_OF_LINES_ID_BUS, GROUP_OF_LINES_ID_NOCTILIEN, GROUP_OF_LINES_ID_SNCF})
    public @interface GroupOfLinesId {

    }

    @GroupOfLinesId
    public final int id;
    public final String name;
    public final String nameNormalized;

    /**
     * Gives id 0, which is outside the GroupOfLinesId constants, with both names null.
     */
    public GroupOfLines() {
        this(0, null, null);
    }

    public GroupOfLines(@GroupOfLinesId int id, String name) {
        this(id, name, null);
    }

    public GroupOfLines(@GroupOfLinesId int id, String name, String nameNormalized) {
        this.id = id;
        this.name = name;
        this.nameNormalized = nameNormalized;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    protected GroupOfLines(Parcel in) {
        id = in.readInt();
        name = in.readString();
        nameNormalized = in.readString();
    }

    public static final Creator<GroupOfLines> CREATOR = new Creator<GroupOfLines>() {
        @Override
        public GroupOfLines createFromParcel(Parcel in) {
            return new GroupOfLines(in);
        }

        @Override
        public GroupOfLines[] newArray(int size) {
            return new GroupOfLines[size];
        }
    };

    /**
     * Boxes the primitive id into an Integer on each call.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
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
    }

    /**
     * Two groups with the same id are equal even when their names differ, which matches hashCode
     * returning id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupOfLines that = (GroupOfLines) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }


    @Override
    public int compareTo(GroupOfLines another) {
        // Sorts by ascending id using comparisons instead of subtraction, so extreme ids cannot
        // overflow; for example RER (1) sorts before METRO (2).
        return id < another.id ? -1 : id == another.id ? 0 : 1;
    }
}
