package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

/** The car of a carpooling segment: its model and colour. */
public class Car implements Parcelable {

    private String model;

    private String color;

    public Car() {
    }

    protected Car(Parcel in) {
        model = in.readString();
        color = in.readString();
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(color);
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
