/*
 * Wraps the journey preference string of an itinerary request in an immutable value that can be
 * parcelled; that string is the only content written and read.
 */
package fr.bramero.mobile.data.models.common;

import android.os.Parcel;
import android.os.Parcelable;

/** The journey preference of an itinerary request, as the itinerary service names it (e.g. "minWait"). */
public final class Journey implements Parcelable {

    public final String type;

    public Journey(String type) {
        this.type = type;
    }

    protected Journey(Parcel in) {
        // A null type written by writeToParcel comes back as null.
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    public static final Creator<Journey> CREATOR = new Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel in) {
            return new Journey(in);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };
}
