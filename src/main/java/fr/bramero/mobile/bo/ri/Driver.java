package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

/** The driver of a carpooling segment: a name and a grade (a number as the service writes it). */
public class Driver implements Parcelable {

    private String name;

    private String grade;

    public Driver() {
    }

    protected Driver(Parcel in) {
        name = in.readString();
        grade = in.readString();
    }

    public String getName() {
        return name;
    }

    /** @throws NumberFormatException when the grade is not a number */
    public Integer getGrade() {
        return grade == null ? null : Integer.valueOf(grade);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(grade);
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
