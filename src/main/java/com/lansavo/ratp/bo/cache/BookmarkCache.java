/*
 * Wraps a Bookmark with the stop place or point of interest it refers to, its original name, a
 * picto resource and a start/end point for route search. setData, called from the Cache
 * constructor, branches on the bookmark type: stations and places come from the bookmark's
 * complement or from the database by the numeric id in its value, while an address uses the value
 * itself as its name. A location given later through setLocation only reaches the route point if
 * setData runs again. The object is also a Parcelable that restores every derived field without
 * database access.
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
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.util.IconManager;
import com.google.android.gms.maps.model.LatLng;

public class BookmarkCache extends Cache<Bookmark> implements Parcelable {

    private StopPlace mStopPlace;
    private Poi mPoi;
    /**
     * Name of the station or place as found, or the address text; compared with the bookmark's
     * current name to detect a rename.
     */
    private String mOriginalName;
    private int mPicto;

    private RIStartEndPoint mRiStartEndPoint;

    private LatLng mLocation;

    public BookmarkCache(Context context, Bookmark data) {
        super(context, data);
    }

    @Override
    public void setData(Context context, Bookmark bookmark) {
        mData = bookmark;

        if (mData != null) {
            switch (mData.type) {
                case STATION:
                    // A present complement is cast to StopPlace and saves a database read;
                    // otherwise value must parse as an integer, or Integer.parseInt throws
                    // NumberFormatException.
                    mStopPlace = mData.complement == null ? DatabaseManager.getInstance(context).getStopPlace(Integer.parseInt(mData.value)) : (StopPlace) mData.complement;

                    // A station missing from the database does not set the name, route point or
                    // picto.
                    if (mStopPlace != null) {
                        mOriginalName = mStopPlace.getName();
                        mRiStartEndPoint = new RIStartEndPoint(mStopPlace.getId().intValue(), mStopPlace.getName(), mData.value, null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                        mPicto = getPictoStopPlace(context, mStopPlace);
                    }
                    break;
                case PLACE:
                    mPoi = mData.complement == null ? DatabaseManager.getInstance(context).getPoi(Integer.parseInt(mData.value)) : (Poi) mData.complement;

                    if (mPoi != null) {
                        mOriginalName = mPoi.getName();
                        // Places have no stop id, so -1 is passed; the picto below is the Vélib
                        // one even when no Poi was found.
                        mRiStartEndPoint = new RIStartEndPoint(-1, mPoi.getName(), mData.value, null, mPoi.getLatitude().doubleValue(), mPoi.getLongitude().doubleValue(), RIStartEndPoint.PlaceType.PLACE);
                    }

                    mPicto = R.drawable.picto_velib;
                    break;
                case ADDRESS:
                    mOriginalName = mData.value;
                    // mLocation is still null when setData runs from the constructor, so the first
                    // address point is at 0, 0; calling setLocation and then setData again gives
                    // the real coordinates.
                    double latitude = mLocation != null ? mLocation.latitude : 0;
                    double longitude = mLocation != null ? mLocation.longitude : 0;

                    mRiStartEndPoint = new RIStartEndPoint(-1, mData.value, mData.value, null, latitude, longitude, RIStartEndPoint.PlaceType.ADDRESS);
                    mPicto = R.drawable.picto_ville;
                    break;
                default:
                    break;
            }
        }
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng mLocation) {
        this.mLocation = mLocation;
    }

    public RIStartEndPoint getRiStartEndPoint() {
        return mRiStartEndPoint;
    }

    public int getPicto() {
        return mPicto;
    }

    private int getPictoStopPlace(Context context, StopPlace stopPlace) {
        // Returns the small icon of the stop's most important group of lines through the
        // application's IconManager, falling back to the station picto only for a null stop; the
        // application context must be a RatpApplication or the cast throws ClassCastException.
        return stopPlace != null
            ? ((RatpApplication) context.getApplicationContext()).getIconManager().getGroupIconId(context, stopPlace.getMostImportantGroup(), IconManager.ICON_SIZE.SMALL)
            : R.drawable.picto_station;
    }

    /**
     * If no station or place was found, mOriginalName is null, so any non-null bookmark name
     * counts as changed.
     */
    public boolean isNameChangedByUser() {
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
        // Order must match the Parcel constructor; the id is written last and restored as is.
        dest.writeParcelable(this.mStopPlace, flags);
        dest.writeParcelable(this.mPoi, flags);
        dest.writeString(this.mOriginalName);
        dest.writeInt(this.mPicto);
        dest.writeParcelable(this.mRiStartEndPoint, flags);
        dest.writeParcelable(this.mLocation, flags);
        dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
    }

    protected BookmarkCache(Parcel in) {
        this.mStopPlace = in.readParcelable(StopPlace.class.getClassLoader());
        this.mPoi = in.readParcelable(Poi.class.getClassLoader());
        this.mOriginalName = in.readString();
        this.mPicto = in.readInt();
        this.mRiStartEndPoint = in.readParcelable(RIStartEndPoint.class.getClassLoader());
        this.mLocation = in.readParcelable(LatLng.class.getClassLoader());
        this.mData = in.readParcelable(Bookmark.class.getClassLoader());
        this.mUniqueId = in.readLong();
    }

    public static final Creator<BookmarkCache> CREATOR = new Creator<BookmarkCache>() {
        @Override
        public BookmarkCache createFromParcel(Parcel source) {
            return new BookmarkCache(source);
        }

        @Override
        public BookmarkCache[] newArray(int size) {
            return new BookmarkCache[size];
        }
    };
}
