/*
 * Pairs a Poi with two live counts, available transports and available stands, where -1 marks a
 * count as not known. The public constructor and resetDynamicData both set the two counts to -1,
 * and the setters fill them. isDynamicDataAvailable reports whether either count has been set, and
 * all three fields travel through a Parcel.
 */
package com.lansavo.ratp.bo.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Poi;

public class PoiDynamicData implements Parcelable {

	private Poi mPoi;
	private int mAvailableTransports;
	private int mAvailableStands;

	protected PoiDynamicData(Parcel in) {
		mPoi = in.readParcelable(Poi.class.getClassLoader());
		mAvailableTransports = in.readInt();
		mAvailableStands = in.readInt();
	}

	public PoiDynamicData(Poi poi) {
		this.mAvailableTransports = -1;
		this.mAvailableStands = -1;

		this.mPoi = poi;
	}

	public Poi getPoi() {
		return mPoi;
	}

	public int getAvailableTransports() {
		return mAvailableTransports;
	}

	public void setAvailableTransports(int availableTransports) {
		mAvailableTransports = availableTransports;
	}

	public void resetDynamicData() {
		mAvailableTransports = -1;
		mAvailableStands = -1;
	}

	/**
	 * True once either count differs from -1: transports 4 with stands -1 gives true, and a set
	 * value of 0 also counts as available.
	 */
	public boolean isDynamicDataAvailable() {
		return (mAvailableTransports != -1 || mAvailableStands != -1);
	}

	public int getAvailableStands() {
		return mAvailableStands;
	}

	public void setAvailableStands(int availableStands) {
		mAvailableStands = availableStands;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads these back in this same order: poi, transports, stands.
		dest.writeParcelable(mPoi, flags);
		dest.writeInt(mAvailableTransports);
		dest.writeInt(mAvailableStands);
	}

	public static final Parcelable.Creator<PoiDynamicData> CREATOR = new Parcelable.Creator<PoiDynamicData>() {
		public PoiDynamicData createFromParcel(Parcel source) {
			return new PoiDynamicData(source);
		}

		public PoiDynamicData[] newArray(int size) {
			return new PoiDynamicData[size];
		}
	};
}
