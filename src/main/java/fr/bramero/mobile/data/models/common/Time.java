/*
 * Holds an immutable hour and minute pair, built from numbers, from another Time, from a separated
 * string or from a Parcel, and compared by value.
 */
package fr.bramero.mobile.data.models.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A time of day, hours and minutes. */
public final class Time implements Parcelable {

    public final int hours;
    public final int minutes;

    public Time(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /** A copy of time. */
    public Time(Time time) {
        this(time.hours, time.minutes);
    }

    /** Parses "HH<separator>mm", e.g. "22:30" with ":"; a malformed time throws NumberFormatException. */
    public Time(String time, String separator) {
        // Pattern.quote makes the separator literal, so "." splits on a dot rather than on any
        // character; "22:30" with ":" gives 22 and 30. Values are not range-checked, and a string
        // without the separator throws ArrayIndexOutOfBoundsException.
        this(Integer.parseInt(time.split(java.util.regex.Pattern.quote(separator))[0].trim()),
                Integer.parseInt(time.split(java.util.regex.Pattern.quote(separator))[1].trim()));
    }

    protected Time(Parcel in) {
        // Java evaluates arguments left to right, so hours is read first, matching the order in
        // which writeToParcel writes.
        this(in.readInt(), in.readInt());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Time && ((Time) o).hours == hours && ((Time) o).minutes == minutes;
    }

    @Override
    public int hashCode() {
        // Minutes since midnight, so 22:30 gives 1350; equal times give equal codes, as equals
        // needs.
        return hours * 60 + minutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hours);
        dest.writeInt(minutes);
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };
}
