/*
 * Represents a place with an id, name, address, optional picture URI, coordinates and a PlaceType.
 * It can be built from plain values, from a search-suggestion cursor row or from a Parcel.
 * Equality rests on the coordinates, or on the name when both points sit at 0,0. getAddressToShow
 * trims the name off the front of the address.
 */
package com.lansavo.ratp.bo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lansavo.ratp.data.DatabaseManager;
import com.google.android.gms.maps.model.LatLng;

public class RIStartEndPoint implements Parcelable {

	public enum PlaceType {
		CONTACT, ADDRESS, STATION, MY_LOCATION, HISTORIC, LINE, PLACE, POINT_OF_INTEREST;
	}

	public int id;

	public String name;

	public String address;

	public Uri pictureUri;

	public double latitude;

	public double longitude;

	public PlaceType type;

	public RIStartEndPoint(int id, String name, String address, Uri pictureUri, double latitude, double longitude, PlaceType type) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.pictureUri = pictureUri;
		this.latitude = latitude;
		this.longitude = longitude;
		this.type = type;
	}

	/**
	 * Reads the suggestion columns by name. The type column must hold the exact name of a
	 * DatabaseManager.SuggestType constant, or valueOf throws IllegalArgumentException.
	 */
	public RIStartEndPoint(Cursor c) {
		this.id = c.getInt(c.getColumnIndex("_id"));
		this.name = c.getString(c.getColumnIndex("suggest_text_1"));
		this.address = c.getString(c.getColumnIndex("suggest_text_2"));
		String picture = c.getString(c.getColumnIndex("suggest_icon_1"));
		if (!TextUtils.isEmpty(picture)) {
			this.pictureUri = Uri.parse(picture);
		} else
			this.pictureUri = null;
		latitude = c.getDouble(c.getColumnIndex("LATITUDE"));
		longitude = c.getDouble(c.getColumnIndex("LONGITUDE"));
		DatabaseManager.SuggestType suggestType = DatabaseManager.SuggestType.valueOf(c.getString(c.getColumnIndex("type")));
		switch (suggestType) {
			case CONTACT:
				this.type = PlaceType.CONTACT;
				break;
			case STATION:
				this.type = PlaceType.STATION;
				break;
			case LINE:
				this.type = PlaceType.LINE;
				break;
			case PLACE:
				this.type = PlaceType.PLACE;
				break;
			// For ADDRESS suggestions the first text line is the address itself, so the name is
			// copied over the address. Any other unmapped suggestion type also becomes ADDRESS but
			// keeps its second text line as the address.
			case ADDRESS:
				this.address = this.name;
				this.type = PlaceType.ADDRESS;
				break;
			default:
				this.type = PlaceType.ADDRESS;
				break;
		}
	}

	public RIStartEndPoint(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.address = in.readString();
		String picture = in.readString();
		if (!TextUtils.isEmpty(picture)) {
			this.pictureUri = Uri.parse(picture);
		} else
			this.pictureUri = null;
		latitude = in.readDouble();
		longitude = in.readDouble();
		// The type travels as an ordinal, so writeToParcel needs a non-null type and both ends
		// must share the same PlaceType constant order.
		this.type = PlaceType.values()[in.readInt()];
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RIStartEndPoint that = (RIStartEndPoint) o;

		// Without coordinates, points are compared by name
		if (latitude == 0 && longitude == 0 && that.latitude == 0 && that.longitude == 0)
			return name != null && name.equals(that.name);
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		return !(Double.compare(that.latitude, latitude) != 0 || Double.compare(that.longitude, longitude) != 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.address);
		String picture = null;
		if (this.pictureUri != null) {
			picture = this.pictureUri.toString();
		}
		dest.writeString(picture);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeInt(this.type.ordinal());
	}

	public static final Parcelable.Creator<RIStartEndPoint> CREATOR = new Parcelable.Creator<RIStartEndPoint>() {
		@Override
		public RIStartEndPoint createFromParcel(Parcel in) {
			return new RIStartEndPoint(in);
		}

		@Override
		public RIStartEndPoint[] newArray(int size) {
			return new RIStartEndPoint[size];
		}
	};

	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}

	/**
	 * Rewrites the address field itself, not just the returned text. With name "Gare" and address
	 * "Gare, 1 rue X", address becomes " 1 rue X" and "1 rue X" is returned. A null address
	 * returns an empty string.
	 */
	public String getAddressToShow() {
		if (address != null) {
			if (name != null && !address.isEmpty()) {
				int length = name.length();
				// The strict length check keeps an address that equals the name from being
				// emptied.
				if (address.length() > length && address.startsWith(name)) {
					address = address.substring(length);
					if (address.startsWith(","))
						address = address.substring(1);
				}
			}
			return address.trim();
		}

		return "";
	}
}
