/*
 * Parcelable container for a current time and the departure groups of several lines, so that a
 * whole result can move between Android components. writeToParcel writes the time and then the
 * typed list, and the Parcel constructor reads them back in that order through
 * NextStopsOnLine.CREATOR.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NextStopsResultat implements Parcelable {

    public String currentTime;
    public List<NextStopsOnLine> nextStopsOnLines = new ArrayList<NextStopsOnLine>();

    public NextStopsResultat() {
    }

    protected NextStopsResultat(Parcel in) {
        currentTime = in.readString();
        // createTypedArrayList replaces the empty list set by the field initializer with a new
        // list built from the Parcel.
        nextStopsOnLines = in.createTypedArrayList(NextStopsOnLine.CREATOR);
    }

    public void addNextStopsOnLine(NextStopsOnLine nextStopsOnLines) {
        this.nextStopsOnLines.add(nextStopsOnLines);
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentTime);
        dest.writeTypedList(nextStopsOnLines);
    }

    public static final Creator<NextStopsResultat> CREATOR = new Creator<NextStopsResultat>() {
        @Override
        public NextStopsResultat createFromParcel(Parcel source) {
            return new NextStopsResultat(source);
        }

        @Override
        public NextStopsResultat[] newArray(int size) {
            return new NextStopsResultat[size];
        }
    };
}
