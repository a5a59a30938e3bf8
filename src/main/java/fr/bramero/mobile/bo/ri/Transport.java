package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

/** The transport of an itinerary segment or a line: its mode (walk, bicycle, rail, bus, metro, tram, carpooling, scooter). */
public class Transport implements Parcelable {

    private String mode;

    public Transport() {
    }

    public Transport(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
    }

    public static final Creator<Transport> CREATOR = new Creator<Transport>() {
        @Override
        public Transport createFromParcel(Parcel in) {
            return new Transport(in.readString());
        }

        @Override
        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };
}
