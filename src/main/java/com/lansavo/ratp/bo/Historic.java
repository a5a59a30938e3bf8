/*
 * Holds a fixed record of a trip between two named places, with the latitude and longitude of each
 * end, that can be passed between Android components in a Parcel. The Parcel constructor reads
 * fields in the order writeToParcel writes them, and CREATOR uses that constructor to rebuild
 * instances. Equality and hashing use only id.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class Historic implements Parcelable {

	public final int id;
	public final String origin;
	public final String destination;
	public final double origin_lat;
	public final double origin_lon;

	public final double dest_lat;
	public final double dest_lon;

	public Historic(int id, String o, String d, double olat, double olon, double dlat, double dlon) {

		super();
		this.id = id;
		this.origin = o;
		this.destination = d;
		this.origin_lat = olat;
		this.origin_lon = olon;
		this.dest_lat = dlat;
		this.dest_lon = dlon;
	}

	/**
	 * Must read in the same order writeToParcel writes: the int id, the two strings, then origin
	 * latitude, origin longitude, destination latitude and destination longitude. A change on one
	 * side has to be made on the other as well.
	 */
	public Historic (Parcel in) {

		this.id = in.readInt();
		this.origin = in.readString();
		this.destination = in.readString();
		this.origin_lat = in.readDouble();
		this.origin_lon = in.readDouble();
		this.dest_lat = in.readDouble();
		this.dest_lon = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(id);
		dest.writeString(origin);
		dest.writeString(destination);
		dest.writeDouble(origin_lat);
		dest.writeDouble(origin_lon);
		dest.writeDouble(dest_lat);
		dest.writeDouble(dest_lon);
	}

	public static final Creator<Historic> CREATOR = new Creator<Historic>() {

		public Historic createFromParcel(Parcel in) {
			return new Historic(in);
		}

		public Historic[] newArray(int size) {
			return new Historic[size];
		}
	};

	@Override
	public boolean equals(Object o) {

		// Two records with the same id are equal even if their places or coordinates differ, which
		// matches hashCode returning the id.
		return ((o != null) && (o instanceof Historic) && (((Historic)o).id == this.id));
	}

	@Override
	public int hashCode() {

		return id;
	}
}
