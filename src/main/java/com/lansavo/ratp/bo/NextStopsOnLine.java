/*
 * Groups the upcoming departures of one line at a stop with the line's name, its group name and
 * two accuracy values, and carries them through a Parcel with the NextStop list written last.
 * computeNextStopFormattedWaitingTime walks that list and asks each NextStop to rewrite its raw
 * waiting time into minutes, but only for RER lines A and B.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class NextStopsOnLine implements Parcelable {

    public List<NextStop> nextStops = new ArrayList<NextStop>();
    public Integer lineId;
    public String lineName;
    public String groupOfLinesName;
    public Integer waitingTimeAccuracy;
    public Integer nextStopTimeAccuracy;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lineId);
        dest.writeString(lineName);
        dest.writeString(groupOfLinesName);
        // A null accuracy is written as -1, and the Parcel constructor reads it back as -1 rather
        // than null.
        dest.writeInt(waitingTimeAccuracy != null ? waitingTimeAccuracy : -1);
        dest.writeInt(nextStopTimeAccuracy != null ? nextStopTimeAccuracy : -1);
        dest.writeList(nextStops);
    }

    public NextStopsOnLine(Parcel in) {

        this.lineId = in.readInt();
        this.lineName = in.readString();
        this.groupOfLinesName = in.readString();
        this.waitingTimeAccuracy = in.readInt();
        this.nextStopTimeAccuracy = in.readInt();
        // readList fills the list created by the field initializer, using NextStop's class loader
        // so that NextStop's CREATOR can be found.
        in.readList(nextStops, NextStop.class.getClassLoader());
    }

    public static final Parcelable.Creator<NextStopsOnLine> CREATOR = new Parcelable.Creator<NextStopsOnLine>() {

        @Override
        public NextStopsOnLine createFromParcel(Parcel parcel) {
            return new NextStopsOnLine(parcel);
        }

        @Override
        public NextStopsOnLine[] newArray(int size) {
            return new NextStopsOnLine[size];
        }
    };

    public NextStopsOnLine() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NextStopsOnLine that = (NextStopsOnLine) o;

        // Equality and hashCode depend only on lineId, and two null lineIds count as equal.
        return (lineId != null) ? lineId.equals(that.lineId) : (that.lineId == null);
    }

    @Override
    public int hashCode() {
        return (lineId != null) ? lineId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Formats the waiting times of RER lines A and B as minutes
     * @param currentTime current time in ISO 8601
     */
    public void computeNextStopFormattedWaitingTime(String currentTime) {
        // The result of formatWaitingTimeRaw is ignored, so a parse failure leaves that
        // departure's raw text as it was and the loop moves on. A value already turned into
        // something like "7 min" no longer matches the clock pattern, so running this again leaves
        // it alone.
        if ((nextStops != null) && (!nextStops.isEmpty())) {
            if ((!TextUtils.isEmpty(currentTime)) && (!TextUtils.isEmpty(groupOfLinesName)) && (!TextUtils.isEmpty(lineName))) {
                // groupOfLinesName must be exactly "RER". lineName is tested as a substring of
                // "|A|B|", so "A" and "B" pass and "C" does not.
                if ((groupOfLinesName.equals("RER")) && ("|A|B|".contains(lineName))) {
                    for (NextStop nextStop : nextStops) {
                        nextStop.formatWaitingTimeRaw(currentTime, true);
                    }
                }
            }
        }
    }
}
