/*
 * Wraps a scooter point of interest so it can be listed among proximity items, placed on a map and
 * passed between components as a Parcelable. Location, name and id are read from the wrapped data
 * on each call. The distance is held in this object and is set from outside. writeToParcel stores
 * the distance and then the wrapped data, and the Parcel constructor reads them back in that same
 * order.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.PoiCityscoot;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;
import com.google.android.gms.maps.model.LatLng;

public class PoiCityscootCache extends Cache<PoiCityscoot> implements Parcelable, ProximityItem, Localisable {
    /**
     * Supplied through setDistance and never computed here, so it stays 0 until set.
     */
    private double mDistance;

    public PoiCityscootCache(Context context, PoiCityscoot data) {
        super(context, data);
    }

    @Override
    public void setData(Context context, PoiCityscoot data) {    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    @Override
    public PROXIMITY_ITEM_TYPE getProximityItemType() {
        // Fixed value, so every instance reports itself as a scooter item whatever its data holds.
        return PROXIMITY_ITEM_TYPE.CITYSCOOT;
    }

    @Override
    public double getDistance() {
        return mDistance;
    }

    @Override
    public int compareTo(ProximityItem another) {
        return 0;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mDistance);
        dest.writeParcelable(this.mData, flags);
    }

    @Override
    public LatLng getLocation() {
        // Builds a new LatLng on each call from the wrapped data's latitude and longitude.
        return new LatLng(mData.getLatitude(), mData.getLongitude());
    }

    @Override
    public String getName() {
        return mData.getNameToShow();
    }

    @Override
    public int getId() {
        return mData.getId();
    }

    @Override
    public int getLineId() {
        return 0;
    }

    @Override
    public int getDirectionId() {
        return 0;
    }

    protected PoiCityscootCache(Parcel in) {
        // Reads the distance first and then the data, in the order writeToParcel wrote them.
        // Changing one side alone would shift every later read.
        this.mDistance = in.readDouble();
        this.mData = in.readParcelable(PointOfInterest.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiCityscootCache> CREATOR =
            new Parcelable.Creator<PoiCityscootCache>() {
                public PoiCityscootCache createFromParcel(Parcel source) {
                    return new PoiCityscootCache(source);
                }

                public PoiCityscootCache[] newArray(int size) {
                    return new PoiCityscootCache[size];
                }
            };

    @Override
    public String toString() {
        // Falls back to the base class text when no data is wrapped.
        return mData != null ? mData.toString() : super.toString();
    }
}
