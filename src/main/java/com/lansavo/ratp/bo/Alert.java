/*
 * Parcelable alert settings for one line: a days string, two start and end hour ranges, a deleted
 * flag and an order. All fields are public and final; they are set by the constructors or read
 * from a Parcel in the order writeToParcel writes them. Identity rests on id alone: equals and
 * hashCode use only id, and isRegisteredOnBdd is true only for a positive id.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.RatpApplication;

public class Alert implements Parcelable, Comparable<Alert> {

    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {

        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    public final int     id;
    public final String  line;
    public final String  days;
    public final String  start_hour;
    public final String  end_hour;
    public final String  start_hour_b;
    public final String  end_hour_b;
    public final boolean isDeleted;
    public final int     order;

    @Override
    public int compareTo(Alert another) {
        if (another != null) {
            RatpApplication.getInstance();
        }
        return 0;
    }

    /**
     * Shorter form for an alert with a single range: the second range is set to 00:00 through
     * 00:00.
     */
    public Alert(final int id,
                 final String line,
                 final String days,
                 final String start_hour,
                 final String end_hour,
                 final boolean isDeleted,
                 final int order) {

        this(id, line, days, start_hour, end_hour, "00:00", "00:00", isDeleted, order);
    }

    public Alert(final int id,
                 final String line,
                 final String days,
                 final String start_hour,
                 final String end_hour,
                 final String start_hour_b,
                 final String end_hour_b,
                 final boolean isDeleted,
                 final int order) {
        this.id = id;
        this.line = line;
        this.days = days;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        this.start_hour_b = start_hour_b;
        this.end_hour_b = end_hour_b;
        this.isDeleted = isDeleted;
        this.order = order;
    }

    public Alert(Parcel in) {
        id = in.readInt();
        line = in.readString();
        days = in.readString();
        start_hour = in.readString();
        end_hour = in.readString();
        start_hour_b = in.readString();
        end_hour_b = in.readString();
        // The boolean travels as an int: writeToParcel writes 1 for true and 0 for false, and any
        // value other than 1 reads back as false.
        isDeleted = in.readInt() == 1;
        order = in.readInt();
    }

    /**
     * Example: an id of 12 gives true, while 0 or -1 gives false.
     */
    public boolean isRegisteredOnBdd() {
        return id > 0;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(line);
        dest.writeString(days);
        dest.writeString(start_hour);
        dest.writeString(end_hour);
        dest.writeString(start_hour_b);
        dest.writeString(end_hour_b);
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeInt(order);
    }

    /**
     * Compares ids only, so two alerts with different lines or hours but the same id are equal;
     * instanceof also lets a subclass instance match.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (object instanceof Alert) {
            if (((Alert) object).id == this.id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns id, so alerts that are equal by id share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
