/*
 * Holds two emission figures, one for transport and one for a personal car, as public doubles.
 * They are read from JSON with unknown properties ignored and passed between Android components as
 * a Parcelable.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EcoComparator implements Parcelable {
	public double transportEmissions;
	public double personalCarEmissions;

	public static final Creator<EcoComparator> CREATOR = new Creator<EcoComparator>() {

		@Override
		public EcoComparator createFromParcel(Parcel in) {
			return new EcoComparator(in);
		}
		
		@Override
		public EcoComparator[] newArray(int size) {
			return new EcoComparator[size];
		}
	};
	
	/**
	 * Both fields stay 0.0 until assigned.
	 */
	public EcoComparator(){
        super();
    }

	/**
	 * Construct the Eco vs Comparator object from the parcel.
	 * 
	 * @param in the parcel to read from
	 */
	public EcoComparator(Parcel in) {
        super();
        // Reads the two doubles in the order writeToParcel writes them. Swapping the order on
        // either side would silently exchange the values.
        transportEmissions = in.readDouble();
        personalCarEmissions = in.readDouble();
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeDouble(transportEmissions);
        dest.writeDouble(personalCarEmissions);
    }
}
