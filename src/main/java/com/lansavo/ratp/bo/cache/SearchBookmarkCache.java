/*
 * Wraps a search bookmark with what a search or route screen needs. setData casts the bookmark's
 * complement according to its type (station, place or address). From it, setData derives the
 * original name, an RIStartEndPoint and a picto drawable. isNameChangedByUser compares the
 * bookmark's current name with that original name. Any exception during this derivation drops the
 * bookmark by setting mData to null. The location is set separately and goes through the Parcel
 * together with the other fields in a fixed order.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.util.IconManager;
import com.google.android.gms.maps.model.LatLng;

public class SearchBookmarkCache extends Cache<SearchBookmark> implements Parcelable {
	
	private StopPlace mStopPlace;
	private Poi mPoi;
	/**
	 * Name taken from the stop place, the Poi or the address value when setData runs. It is used
	 * to tell whether the user renamed the bookmark.
	 */
	private String mOriginalName;
	private int mPicto;
	private RIStartEndPoint mRiStartEndPoint;
	/**
	 * Only set through setLocation. The ADDRESS case of setData reads it.
	 */
	private LatLng mLocation;

	public SearchBookmarkCache(Context context, SearchBookmark searchMarkData) {
		super(context, searchMarkData);
	}

	/**
	 * Lookup infos about a bookmark (stopPlace, poi, picto, etc…)
	 *
	 * @param context current {@link android.content.Context}
     * @param data SearchBookmark
     */
	@Override
	public void setData(Context context, SearchBookmark data) {
		mData = data;
        // Any exception in this block, such as a failed cast or a null complement, clears mData.
        // Fields already assigned before the failure keep their values.
        try {
            if (mData != null) {
                // The complement's class must match the type: a StopPlace for STATION and a Poi
                // for PLACE. A mismatch makes the cast throw, and the catch clears mData.
                switch (data.type) {
                    case STATION:
                        mStopPlace = (StopPlace) data.complement;
                        mOriginalName = mStopPlace.getName();
                        // The stop place id is used as the point id. PLACE and ADDRESS pass -1
                        // because they have no such id. The bookmark value goes in as the third
                        // argument.
                        mRiStartEndPoint = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), mData.value, null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                        mPicto = getPictoStopPlace(context, mStopPlace);
                        break;
                    case PLACE:
                        mPoi = (Poi) data.complement;
                        mOriginalName = mPoi.getName();
                        mRiStartEndPoint = new RIStartEndPoint(-1, mPoi.getName(), mData.value, null, mPoi.getLatitude(), mPoi.getLongitude(), RIStartEndPoint.PlaceType.PLACE);
                        mPicto = R.drawable.picto_velib;
                        break;
                    case ADDRESS:
                        mOriginalName = mData.value;
                        // Coordinates fall back to 0, 0 when no location has been set.
                        double latitude = mLocation != null ?  mLocation.latitude : 0;
                        double longitude = mLocation != null ?  mLocation.longitude : 0;
                        mRiStartEndPoint = new RIStartEndPoint(-1, mData.value, mData.value, null, latitude, longitude, RIStartEndPoint.PlaceType.ADDRESS);
                        mPicto = R.drawable.picto_loc;
                        break;
                }
            }
        } catch (Exception e) {
		    // remove invalid data
            mData = null;
        }
	}

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }

    public RIStartEndPoint getRiStartEndPoint() {
		return mRiStartEndPoint;
	}

	public int getPicto() {
		return mPicto;
	}

	private int getPictoStopPlace(Context context, StopPlace place) {
		if (place != null) {
			// Uses the icon of the place's most important group at small size. A null place gives
			// the generic station picto instead.
			return ((RatpApplication)context.getApplicationContext()).getIconManager()
					.getGroupIconId(context, place.getMostImportantGroup(), IconManager.ICON_SIZE.SMALL);
		} else {
			return R.drawable.picto_station;
		}
	}

	public boolean isNameChangedByUser() {
		// Compares with equals, so any difference, including case or spacing, counts as a change.
		// mData must be non-null.
		return !mData.name.equals(mOriginalName);
	}

	public String getOriginalName() {
		return mOriginalName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is the stop place, the Poi, the original name, the picto, the start/end point,
		// the location, the bookmark, then the unique id. The Parcel constructor reads in the same
		// order.
		dest.writeParcelable(this.mStopPlace, flags);
		dest.writeParcelable(this.mPoi, flags);
		dest.writeString(this.mOriginalName);
		dest.writeInt(this.mPicto);
		dest.writeParcelable(this.mRiStartEndPoint, flags);
        dest.writeParcelable(this.mLocation, flags);
		dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
	}

	protected SearchBookmarkCache(Parcel in) {
		// Mirrors writeToParcel. setData does not run here, so the derived fields come straight
		// from the Parcel.
		this.mStopPlace = in.readParcelable(StopPlace.class.getClassLoader());
		this.mPoi = in.readParcelable(Poi.class.getClassLoader());
		this.mOriginalName = in.readString();
		this.mPicto = in.readInt();
		this.mRiStartEndPoint = in.readParcelable(RIStartEndPoint.class.getClassLoader());
        this.mLocation = in.readParcelable(LatLng.class.getClassLoader());
		this.mData = in.readParcelable(Bookmark.class.getClassLoader());
        this.mUniqueId = in.readLong();
	}

	public static final Parcelable.Creator<SearchBookmarkCache> CREATOR = new Parcelable.Creator<SearchBookmarkCache>() {
		public SearchBookmarkCache createFromParcel(Parcel source) {
			return new SearchBookmarkCache(source);
		}

		@Override
		public SearchBookmarkCache[] newArray(int size) {
			return new SearchBookmarkCache[size];
		}
	};
}
