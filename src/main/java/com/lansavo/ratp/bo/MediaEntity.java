/*
 * Parses one media entry from a JSON object (its URLs, type and a two-element indices array) and
 * carries it across a Parcel. isPhoto tells photos apart by the type string.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lansavo.ratp.util.Logs;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaEntity implements Parcelable {

	/**
	 * Type value of photo media.
	 */
	public static final String TYPE_PHOTO = "photo";

	private static final String EXPANDED_URL = "expanded_url";
	private static final String INDICES = "indices";
	private static final String DISPLAY_URL = "display_url";
	private static final String URL = "url";
	private static final String MEDIA_URL = "media_url";
	private static final String TYPE = "type";

	public final String expanded_url;
	public int[] indices;
	public final String display_url;
	public final String url;
	public final String media_url;
	public final String type;

	public MediaEntity(JSONObject json) {
		this.expanded_url = json.optString(EXPANDED_URL);
		this.media_url = json.optString(MEDIA_URL);
		this.type = json.optString(TYPE);
		try {
			// If the key is missing, the array is null and getInt throws. If it has fewer than two
			// entries, JSONException is thrown. Either way the error is logged and indices stays a
			// partly or wholly zero int[2].
			JSONArray indicesArray = json.optJSONArray(INDICES);
			this.indices = new int[2];
			this.indices[0] = indicesArray.getInt(0);
			this.indices[1] = indicesArray.getInt(1);

		} catch (Exception e) {
			final String errorMsg = "";
			Logs.e(new Object() {
			}, errorMsg, e);
		}
		this.display_url = json.optString(DISPLAY_URL);
		this.url = json.optString(URL);
	}

	public MediaEntity(Parcel in) {
		this.expanded_url = in.readString();
		// readIntArray fills this preallocated array in place, so the written array must also have
		// length 2.
		indices = new int[2];
		in.readIntArray(indices);
		this.display_url = in.readString();
		this.url = in.readString();
		this.media_url = in.readString();
		this.type = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match the Parcel constructor's read order.
		out.writeString(expanded_url);
		out.writeIntArray(indices);
		out.writeString(display_url);
		out.writeString(url);
		out.writeString(media_url);
		out.writeString(type);
	}

	public static final Parcelable.Creator<MediaEntity> CREATOR = new Parcelable.Creator<MediaEntity>() {

		@Override
		public MediaEntity createFromParcel(Parcel in) {
			return new MediaEntity(in);
		}

		@Override
		public MediaEntity[] newArray(int size) {
			return new MediaEntity[size];
		}
	};

	/**
	 * Tells whether this media has type "photo" (case-insensitive).
	 * 
	 * @return true for photo media
	 */
	public boolean isPhoto() {
		// isEmpty rejects null first, so a missing type gives false instead of throwing.
		return !TextUtils.isEmpty(type) && type.equalsIgnoreCase(TYPE_PHOTO);
	}

}
