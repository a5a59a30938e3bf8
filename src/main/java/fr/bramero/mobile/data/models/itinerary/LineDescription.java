/*
 * Describes a transport line by numeric id, code, name and an accessibility string, and moves it
 * between components as a Parcelable. The constructor's non-null annotations are not enforced, so
 * every value is stored as given.
 */
package fr.bramero.mobile.data.models.itinerary;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class LineDescription implements Parcelable {

    public final int id;
    public final String code;
    public final String name;
    @Constants.Accessibility
    public final String accessibility;

    public LineDescription(int id, @NonNull String code, @NonNull String name,
                           @Constants.Accessibility @NonNull String accessibility) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.accessibility = accessibility;
    }

    /**
     * Reads id, code, name and accessibility in the order writeToParcel writes them. The
     * accessibility string is not checked against the Constants.Accessibility values.
     */
    protected LineDescription(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        //noinspection WrongConstant
        this.accessibility = in.readString();
    }

    //region Parcelable implementation
    public static final Creator<LineDescription> CREATOR = new Creator<LineDescription>() {

        @Override
        public LineDescription createFromParcel(Parcel source) {
            return new LineDescription(source);
        }

        @Override
        public LineDescription[] newArray(int size) {
            return new LineDescription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString, so the readString calls in the Parcel constructor
        // must stay in this order.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.accessibility);
    }
    //endregion
}
