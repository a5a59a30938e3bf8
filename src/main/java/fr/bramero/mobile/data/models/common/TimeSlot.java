/*
 * Time-of-day interval between two Time bounds, used to test whether an instant falls inside it.
 * isBetweenInterval places both bounds on the day of the given timestamp and compares
 * milliseconds, handling slots that pass midnight separately. The current-time and Date checks
 * delegate to it, and the slot is parcelled and compared by its two bounds.
 */
package fr.bramero.mobile.data.models.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

public final class TimeSlot implements Parcelable {
    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    public TimeSlot(@NonNull Time startTime, @NonNull Time endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeSlot(String startTime, String endTime, String separator) {
        this.startTime = new Time(startTime, separator);
        this.endTime = new Time(endTime, separator);
    }

    /**
     * Builds new Time objects from the other slot's bounds instead of sharing them.
     */
    public TimeSlot(@NonNull TimeSlot timeSlot) {
        this.startTime = new Time(timeSlot.startTime);
        this.endTime = new Time(timeSlot.endTime);
    }

    /**
     * Reads start before end, the order writeToParcel uses.
     */
    protected TimeSlot(Parcel in) {
        this.startTime = in.readParcelable(Time.class.getClassLoader());
        this.endTime = in.readParcelable(Time.class.getClassLoader());
    }

    public boolean isCurrentDateBetweenInterval() {
        return isBetweenInterval(Calendar.getInstance().getTimeInMillis());
    }

    public boolean isBetweenInterval(Date date) {
        return isBetweenInterval(date.getTime());
    }

    /**
     * Only hour and minute are replaced, so the timestamp's seconds and millis carry over. At
     * 10:30:45, a 10:30 start becomes 10:30:45 and matches, which makes both bounds inclusive to
     * the minute.
     */
    public boolean isBetweenInterval(long timeInMillis) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(timeInMillis);
        calendarStart.set(Calendar.HOUR_OF_DAY, startTime.hours);
        calendarStart.set(Calendar.MINUTE, startTime.minutes);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(timeInMillis);
        calendarEnd.set(Calendar.HOUR_OF_DAY, endTime.hours);
        calendarEnd.set(Calendar.MINUTE, endTime.minutes);

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(timeInMillis);

        boolean isBetween = false;

        // A slot whose end is not before its start lies within one day. For 08:00–20:00, 12:00
        // gives true and 21:15 gives false; equal bounds match only that minute.
        if (endTime.hours > startTime.hours || (endTime.hours == startTime.hours && endTime.minutes >= startTime.minutes)) {
            if (calendarNow.getTimeInMillis() >= calendarStart.getTimeInMillis() && calendarNow.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                isBetween = true;
            }
        } else {
            // The slot spans midnight: the end time falls on the next day
            Calendar calendarEndPlusOneDay = Calendar.getInstance();
            calendarEndPlusOneDay.setTimeInMillis(timeInMillis);
            calendarEndPlusOneDay.set(Calendar.HOUR_OF_DAY, endTime.hours);
            calendarEndPlusOneDay.set(Calendar.MINUTE, endTime.minutes);
            // Adding one to DAY_OF_MONTH relies on the lenient Calendar rolling over month and
            // year ends.
            calendarEndPlusOneDay.set(Calendar.DAY_OF_MONTH, calendarEndPlusOneDay.get(Calendar.DAY_OF_MONTH) + 1);

            // For a 22:00–06:00 slot, 23:00 is after today's start and before tomorrow's 06:00, so
            // it is true. 03:00 fails that test but is before today's 06:00, so it is also true.
            // 12:00 fails both and is false.
            if (calendarNow.getTimeInMillis() >= calendarStart.getTimeInMillis() && calendarNow.getTimeInMillis() <= calendarEndPlusOneDay.getTimeInMillis()) {
                isBetween = true;
            } else if (calendarNow.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                isBetween = true;
            }
        }

        return isBetween;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.startTime, flags);
        dest.writeParcelable(this.endTime, flags);
    }

    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel source) {
            return new TimeSlot(source);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeSlot timeSlot = (TimeSlot) o;

        return startTime.equals(timeSlot.startTime) && endTime.equals(timeSlot.endTime);

    }

    @Override
    public int hashCode() {
        int result = startTime.hashCode();
        result = 31 * result + endTime.hashCode();
        return result;
    }
}
