/*
 * Parcelable autocomplete entry holding a place label, a score, and a type limited by @SuggestType
 * to town, address or point of interest. Equality and hashing use only place and type, so two
 * entries that differ only in score count as equal and collapse to one in a set.
 */
package fr.bramero.mobile.data.models.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

public final class Suggest implements Parcelable {

    public final String place;
    public final int score;
    @SuggestType
    public final int type;

    public static final int SUGGEST_TYPE_TOWN = 1;
    public static final int SUGGEST_TYPE_ADDRESS = 2;
    public static final int SUGGEST_TYPE_POI = 11;

    @IntDef({SUGGEST_TYPE_TOWN, SUGGEST_TYPE_ADDRESS, SUGGEST_TYPE_POI})
    public @interface SuggestType{}

    public Suggest(String place, int score, @SuggestType int type) {
        this.place = place;
        this.score = score;
        this.type = type;
    }

    /**
     * Reads place, score, then type, the order writeToParcel writes them; changing one side
     * without the other misreads the parcel.
     */
    protected Suggest(Parcel in) {
        this.place = in.readString();
        this.score = in.readInt();
        //noinspection ResourceType
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.place);
        dest.writeInt(this.score);
        dest.writeInt(this.type);
    }

    public static final Creator<Suggest> CREATOR = new Creator<Suggest>() {
        @Override
        public Suggest createFromParcel(Parcel source) {
            return new Suggest(source);
        }

        @Override
        public Suggest[] newArray(int size) {
            return new Suggest[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Suggest suggest = (Suggest) o;

        // Score is left out; place must not be null, since both equals and hashCode call methods
        // on it.
        return type == suggest.type && place.equals(suggest.place);

    }

    @Override
    public int hashCode() {
        int result = place.hashCode();
        // With the same place, types 1 and 2 give hashes that differ by exactly 1.
        result = 31 * result + type;
        return result;
    }
}
