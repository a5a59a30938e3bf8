/*
 * Wraps a time string and a list of per-line, per-direction first and last stop groups, and moves
 * both through a Parcel, time first and then the list. The list starts empty and grows only
 * through addFirstLastStopsOnLineDirection or readList.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FirstLastStopsResults implements Parcelable {

	private String currentTime;
	private List<FirstLastStopsOnLineDirection> firstLastStopsOnLineDirections = new ArrayList<>();

	public FirstLastStopsResults() {
	}

	public FirstLastStopsResults(Parcel in) {
		this.currentTime = in.readString();
		// Appends the parcelled entries to the fresh empty list. Each entry is rebuilt through the
		// CREATOR of FirstLastStopsOnLineDirection.
		in.readList(this.firstLastStopsOnLineDirections, FirstLastStopsOnLineDirection.class.getClassLoader());
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void addFirstLastStopsOnLineDirection(FirstLastStopsOnLineDirection firstLastStopsOnLineDirection) {
		firstLastStopsOnLineDirections.add(firstLastStopsOnLineDirection);
	}

	/**
	 * The live list is returned, so changes made by the caller alter what writeToParcel sends.
	 */
	public List<FirstLastStopsOnLineDirection> getFirstLastStopsOnLineDirections() {
		return firstLastStopsOnLineDirections;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.currentTime);
		dest.writeList(this.firstLastStopsOnLineDirections);
	}

	public static final Creator<FirstLastStopsResults> CREATOR = new Creator<FirstLastStopsResults>() {
		public FirstLastStopsResults createFromParcel(Parcel in) {
			return new FirstLastStopsResults(in);
		}

		public FirstLastStopsResults[] newArray(int size) {
			return new FirstLastStopsResults[size];
		}
	};

}
