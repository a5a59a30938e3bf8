/*
 * Holds one destination with its first and last stop times, kept as plain strings, and carries
 * them through a Parcel. Both times start null and stay null unless set.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

public final class FirstLastStop implements Parcelable {

	private PairIdName destination;
	private String firstStopTime = null;
	private String lastStopTime = null;

	public FirstLastStop() {
	}

	/**
	 * Reads the destination, then the first time, then the last time, mirroring writeToParcel.
	 * Changing one order without the other assigns the values to the wrong fields.
	 */
	public FirstLastStop(Parcel in) {
		this.destination = in.readParcelable(PairIdName.class.getClassLoader());
		this.firstStopTime = in.readString();
		this.lastStopTime = in.readString();
	}

	public PairIdName getDestination() {
		return destination;
	}

	public void setDestination(PairIdName destination) {
		this.destination = destination;
	}

	public String getFirstStopTime() {
		return firstStopTime;
	}

	public void setFirstStopTime(String firstStopTime) {
		this.firstStopTime = firstStopTime;
	}

	public String getLastStopTime() {
		return lastStopTime;
	}

	public void setLastStopTime(String lastStopTime) {
		this.lastStopTime = lastStopTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Flags 0 are passed for the nested destination whatever flags this method receives.
		dest.writeParcelable(this.destination, 0);
		dest.writeString(this.firstStopTime);
		dest.writeString(this.lastStopTime);
	}

	public static final Creator<FirstLastStop> CREATOR = new Creator<FirstLastStop>() {
		public FirstLastStop createFromParcel(Parcel in) {
			return new FirstLastStop(in);
		}

		public FirstLastStop[] newArray(int size) {
			return new FirstLastStop[size];
		}
	};
}
