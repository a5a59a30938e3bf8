/*
 * Holds a saved search target (address, contact, place or station) with its coordinates and a
 * type-specific complement, and passes it between components as a Parcelable whose fields are
 * written and read in one fixed order. The complement is handed to the bookmark type's actions
 * object on both the write and read sides. Equality and hashing use only the id. toRIStartEndPoint
 * turns the bookmark into a route end point, from the stored fields or from a content provider
 * lookup.
 */
package com.lansavo.ratp.bo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.provider.RATPProvider;

public class SearchBookmark implements Parcelable{

	public static final Creator<SearchBookmark> CREATOR = new Creator<SearchBookmark>() {
		@Override
		public SearchBookmark createFromParcel(Parcel source) {
			return new SearchBookmark(source);
		}

		@Override
		public SearchBookmark[] newArray(int size) {
			return new SearchBookmark[size];
		}
	};

	public int id;
	
	public Bookmark.BookmarkType type;

	public String value;

	public String name;

	public String searchType;

	public double latitude;

	public double longitude;

	public boolean isDeleted;
	
	public Object complement;

	public SearchBookmark(final int id, final Bookmark.BookmarkType type, final String value, final String name, final String searchType,
			final double latitude, final double longitude, boolean isDeleted, Object complement) {
		this.id = id;
		this.type = type;
		this.value = value;
		this.name = name;
		this.searchType = searchType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.isDeleted = isDeleted;
		this.complement = complement;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; isDeleted is true only for the
	 * int 1, and the complement is read through the type's actions only when a type was decoded.
	 */
	public SearchBookmark(Parcel source){
		id = source.readInt();
		type = Bookmark.BookmarkType.fromString(source.readString());
		value = source.readString();
		name = source.readString();
		searchType = source.readString();
		latitude = source.readDouble();
		longitude = source.readDouble();
		isDeleted = (source.readInt() == 1);
		complement = type == null ? null : type.getActions().build(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(type == null ? null : type.getValue());
		dest.writeString(value);
		dest.writeString(name);
		dest.writeString(searchType);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeInt(isDeleted ? 1 : 0);
		// The complement is written only for a non-null type, which matches the read side skipping
		// it when the type is null.
		if (type != null) {
			type.getActions().writeToParcel(complement, dest, flags);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Bookmarks with the same id are equal whatever their other fields, and hashCode returns
		// that id so equal objects hash alike.
		return o != null && o instanceof SearchBookmark && ((SearchBookmark)o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
	
	public RIStartEndPoint toRIStartEndPoint(Context context){
		RIStartEndPoint riStartEndPoint = null;
		Cursor c;
		// type must be non-null here, because switching on a null enum throws a
		// NullPointerException.
		switch(type){
		case ADDRESS:
			// Address and contact points get id -1 and take the bookmark's own name, value and
			// coordinates.
			riStartEndPoint = new RIStartEndPoint(-1, name, value, null, latitude, longitude, RIStartEndPoint.PlaceType.ADDRESS);
			break;
		case CONTACT:
			riStartEndPoint = new RIStartEndPoint(-1, name, value, null, latitude, longitude, RIStartEndPoint.PlaceType.CONTACT);
			break;
		case PLACE:
			// value is appended to the POI URI as the path segment to look up; the result takes
			// its id and coordinates from the first row but keeps the bookmark's name.
			c = context.getContentResolver().query(Uri.withAppendedPath(RATPProvider.POI_CONTENT_URI, value), null, null, null, null);
			if(c.moveToFirst()){
				riStartEndPoint = new RIStartEndPoint(
						c.getInt(c.getColumnIndex("_id")), name, null, null, c.getDouble(c.getColumnIndex("latitude")),
						c.getDouble(c.getColumnIndex("longitude")), RIStartEndPoint.PlaceType.PLACE);
				c.close();
				break;
			}
			c.close();
			// POI not found: falls through to a station lookup with the same value
		case STATION:
			c = context.getContentResolver().query(Uri.withAppendedPath(RATPProvider.STOPPLACE_CONTENT_URI, value), null, null, null, null);
			if(c.moveToFirst()){
				riStartEndPoint = new RIStartEndPoint(
					c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")), 
					null, null, c.getDouble(c.getColumnIndex("latitude")), c.getDouble(c.getColumnIndex("longitude")),
					RIStartEndPoint.PlaceType.STATION);
				c.close();
				break;
			}
			c.close();
		// A station lookup that finds no row falls through to here, so the method returns null
		// both for a miss and for any type not handled above.
		default:
			riStartEndPoint = null;
			break;
		}
		return riStartEndPoint;
	}
}
