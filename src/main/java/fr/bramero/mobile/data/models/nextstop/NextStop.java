/*
 * Holds one upcoming departure for a direction: a direction id and name, a destination, a waiting
 * text and a waiting time. It is an immutable value that can be passed between Android components
 * through a Parcel. Fields are written in one fixed order and read back in that order by the
 * Parcel constructor, which CREATOR calls to rebuild instances.
 */
package fr.bramero.mobile.data.models.nextstop;

import android.os.Parcel;
import android.os.Parcelable;

public final class NextStop implements Parcelable {

    public final int directionId;

    public final String directionName;

    public final String destinationName;

    public final String waitingText;

    public final int waitingTime;

    public NextStop(final int directionId, final String directionName, final String destinationName,
                    final String waitingText, final int waitingTime) {

        this.directionId = directionId;
        this.directionName = directionName;
        this.destinationName = destinationName;
        this.waitingText = waitingText;
        this.waitingTime = waitingTime;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The order is int, three strings, int, and it must match the Parcel constructor exactly,
     * since reordering only one side shifts every later field. Null strings come back as null
     * after the round trip.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.directionId);
        dest.writeString(this.directionName);
        dest.writeString(this.destinationName);
        dest.writeString(this.waitingText);
        dest.writeInt(this.waitingTime);
    }

    protected NextStop(final Parcel in) {

        this.directionId = in.readInt();
        this.directionName = in.readString();
        this.destinationName = in.readString();
        this.waitingText = in.readString();
        this.waitingTime = in.readInt();
    }

    public static final Parcelable.Creator<NextStop> CREATOR = new Parcelable.Creator<NextStop>() {

        @Override
        public NextStop createFromParcel(final Parcel source) {

            return new NextStop(source);
        }

        @Override
        public NextStop[] newArray(final int size) {

            return new NextStop[size];
        }
    };
}
