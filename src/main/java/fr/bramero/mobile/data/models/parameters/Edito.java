/*
 * Describes an editorial message as a parcelable value: its type, text, url, display duration and
 * background opacity. The type is meant to be one of four string constants, which the EditoType
 * StringDef groups for lint checks only. Nothing checks the value at run time, and the Parcel
 * constructor keeps whatever string it reads.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

public class Edito implements Parcelable {

    public static final String EDITO_TYPE_ALERT = "alert";

    public static final String EDITO_TYPE_INFO = "info";

    public static final String EDITO_TYPE_EVENT = "event";

    public static final String EDITO_TYPE_LEVEL1 = "niveau1";

    @StringDef({EDITO_TYPE_ALERT, EDITO_TYPE_INFO, EDITO_TYPE_EVENT, EDITO_TYPE_LEVEL1})
    public @interface EditoType {
    }

    @EditoType
    public final String type;

    public final String message;

    public final String url;

    public final int displayDuration;

    public final double backgroundOpacity;

    /**
     * The argument order puts message before type, while the fields and the Parcel stream store
     * type first. Swapping the two string arguments at a call site still compiles, so callers must
     * check it.
     */
    public Edito(final String message, @EditoType final String type, final String url,
                 final int displayDuration, final double backgroundOpacity) {

        this.type = type;
        this.message = message;
        this.url = url;
        this.displayDuration = displayDuration;
        this.backgroundOpacity = backgroundOpacity;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The order is three strings, then int, then double, and the Parcel constructor reads in that
     * sequence. The type goes first, unlike in the public constructor's arguments.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeInt(this.displayDuration);
        dest.writeDouble(this.backgroundOpacity);
    }

    protected Edito(final Parcel in) {

        this.type = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.displayDuration = in.readInt();
        this.backgroundOpacity = in.readDouble();
    }

    public static final Parcelable.Creator<Edito> CREATOR = new Parcelable.Creator<Edito>() {

        @Override
        public Edito createFromParcel(final Parcel source) {

            return new Edito(source);
        }

        @Override
        public Edito[] newArray(final int size) {

            return new Edito[size];
        }
    };
}
