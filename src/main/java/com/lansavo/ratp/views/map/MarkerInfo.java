package com.lansavo.ratp.views.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * What a map marker stands for: a station (type 0), a point of interest (1), ... with its position, its distance from
 * the map's centre in meters (null until computed) and the options its marker is drawn with (not parcelled).
 */
public abstract class MarkerInfo implements Parcelable, Comparable<MarkerInfo> {

    public int type;
    public LatLng location;
    public Double distance;
    public MarkerOptions markerOptions;

    protected MarkerInfo() {
    }

    protected MarkerInfo(Parcel in) {
        type = in.readInt();
        location = in.readParcelable(LatLng.class.getClassLoader());
        distance = (Double) in.readValue(Double.class.getClassLoader());
    }

    /** The most important group of lines at this marker (stations), 0 for others. */
    public int getMostImportantGroup() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(location, flags);
        dest.writeValue(distance);
    }
}
