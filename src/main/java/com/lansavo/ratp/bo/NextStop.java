/*
 * Holds one upcoming departure on a line: direction, destination, three flags, and a waiting time
 * kept both as an Integer and as a raw string. Instances move between Android components through
 * Parcelable, and writeToParcel and the Parcel constructor share one fixed field order.
 * formatWaitingTimeRaw rewrites waitingTimeRaw in place, turning a clock-style value into whole
 * minutes from a supplied current time, so calling it changes the object's state.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NextStop implements Parcelable {

    public Integer directionId;
    public String directionName;
    public Integer destinationId;
    public String destinationName;
    public String servicePatternId;
    public boolean bStopInStation;
    public boolean bDeadMileage;
    public Integer waitingTime;
    public String nextStopTime;
    public boolean bDegradedMode;
    public String waitingTimeRaw;

    public NextStop() {
    }

    /**
     * Equality and hashCode rest on directionId alone, so two departures with the same direction
     * are equal whatever their times, and a set holding both keeps only one.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NextStop nextStop = (NextStop) o;

        return directionId.equals(nextStop.directionId);
    }

    @Override public int hashCode() {
        return directionId != null ? directionId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NextStop[destinationId=" + destinationId + " directionId=" + directionId
                + " nextStopTime=" + nextStopTime + " waitingTime=" + waitingTime + " waitingTimeRaw=" + waitingTimeRaw + "]";
    }

    /*
     * Parcelling part
     */

    public NextStop(Parcel in) {

        // Fields are read in exactly the order writeToParcel writes them, so adding or moving a
        // field means changing both. readValue restores a null Integer written by writeValue as
        // null, and booleans travel as 1 or 0.
        this.directionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.directionName = in.readString();
        this.destinationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.destinationName = in.readString();
        this.servicePatternId = in.readString();
        this.bStopInStation = in.readInt() == 1;
        this.bDeadMileage = in.readInt() == 1;
        this.waitingTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextStopTime = in.readString();
        this.bDegradedMode = in.readInt() == 1;
        this.waitingTimeRaw = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(directionId);
        dest.writeString(directionName);
        dest.writeValue(destinationId);
        dest.writeString(destinationName);
        dest.writeString(servicePatternId);
        dest.writeInt(bStopInStation ? 1 : 0);
        dest.writeInt(bDeadMileage ? 1 : 0);
        dest.writeValue(waitingTime);
        dest.writeString(nextStopTime);
        dest.writeInt(bDegradedMode ? 1 : 0);
        dest.writeString(waitingTimeRaw);
    }

    public static final Parcelable.Creator<NextStop> CREATOR = new Parcelable.Creator<NextStop>() {

        @Override
        public NextStop createFromParcel(Parcel parcel) {
            return new NextStop(parcel);
        }

        @Override
        public NextStop[] newArray(int size) {
            return new NextStop[size];
        }
    };

    /**
     * Converts a waiting time given as a time of day (H:MM or HH:MM) into minutes from currentTime
     * @param currentTime current time in ISO 8601
     * @param withMin whether " min" is appended
     * @return boolean True if format error
     */
    public boolean formatWaitingTimeRaw(String currentTime, boolean withMin) {
        // Returns true only when a date fails to parse. A waitingTimeRaw that is empty, or that
        // does not start with one or two digits, a colon and two digits, is left unchanged and
        // gives false.
        boolean isFormatError = false;
        if (!TextUtils.isEmpty(waitingTimeRaw)) {
            Pattern p = Pattern.compile("^\\d{1,2}:\\d{2}.*$");
            Matcher m = p.matcher(waitingTimeRaw);
            if (m.matches()) {
                try {
                    Date nextStopTime = DateUtils.transformDateISO8601ToDate(this.nextStopTime);
                    Date currentTimeDate = DateUtils.transformDateISO8601ToDate(currentTime);
                    // The millisecond difference is divided by 60000 and truncated toward zero. A
                    // departure at 10:07:30 with a current time of 10:00:00 gives 450000 / 60000 =
                    // 7. One 30 seconds in the past gives -30000 / 60000 = 0, which still counts
                    // as not negative.
                    long delayInMinutes = (nextStopTime.getTime() - currentTimeDate.getTime()) / 60000;
                    if (delayInMinutes >= 0) {
                        this.waitingTimeRaw = Long.toString(delayInMinutes);
                    } else {
                        // When the scheduled time is already past, waitingTimeRaw itself is parsed
                        // as an ISO 8601 date and the delay is recomputed from it. If that delay
                        // is negative too, waitingTimeRaw keeps its old text. A failed parse here
                        // goes to the catch and makes the method return true.
                        Date waitingTimeDate = DateUtils.transformDateISO8601ToDate(this.waitingTimeRaw);
                        delayInMinutes = (waitingTimeDate.getTime() - currentTimeDate.getTime()) / 60000;
                        if (delayInMinutes >= 0) {
                            this.waitingTimeRaw = Long.toString(delayInMinutes);
                        }
                    }
                    // The suffix is added whenever no exception occurred, including the case where
                    // neither delay was usable and the old text remains.
                    if (withMin) {
                        this.waitingTimeRaw = this.waitingTimeRaw + " min";
                    }
                } catch (ParseException e) {
                    // On a parse failure waitingTimeRaw keeps its original value and gets no
                    // suffix.
                    isFormatError = true;
                }
            }
        }
        return isFormatError;
    }
}
