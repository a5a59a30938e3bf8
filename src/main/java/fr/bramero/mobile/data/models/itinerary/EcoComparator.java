/*
 * Carries a pair of emission figures as an immutable Parcelable so an itinerary comparison can
 * travel between Android components. Both values are written and read as doubles in a fixed order.
 */
package fr.bramero.mobile.data.models.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class EcoComparator implements Parcelable{

    /** CO2 emissions for public transport */
    public final double transportEmissionsCO2;
    /** CO2 emissions for a personal car */
    public final double personnalCarEmissionsCO2;

    /**
     * There is no range check, so negative or NaN values are stored as given.
     */
    public EcoComparator(double transportEmissionsCO2, double personnalCarEmissionsCO2){
        this.transportEmissionsCO2 = transportEmissionsCO2;
        this.personnalCarEmissionsCO2 = personnalCarEmissionsCO2;
    }

    /**
     * Reads transport emissions first and car emissions second, the same order writeToParcel uses;
     * swapping either side would silently exchange the two values.
     */
    protected EcoComparator(Parcel in) {
        transportEmissionsCO2 = in.readDouble();
        personnalCarEmissionsCO2 = in.readDouble();
    }

    //region parcelable implementation
    public static final Creator<EcoComparator> CREATOR = new Creator<EcoComparator>() {

        @Override
        public EcoComparator createFromParcel(Parcel source) {
            return new EcoComparator(source);
        }

        @Override
        public EcoComparator[] newArray(int size) {
            return new EcoComparator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(transportEmissionsCO2);
        dest.writeDouble(personnalCarEmissionsCO2);
    }
    //endregion

}
