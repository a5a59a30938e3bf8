/*
 * Holds map marker data for a generic point of interest. The constructor tags the marker with type
 * 1 and stores the poi and location. equals identifies a marker by the poi's id plus its location.
 * compareTo orders it against poi markers, stop places and any other marker. The parcel code
 * writes and reads the base fields and then the poi in one fixed order.
 */
package com.lansavo.ratp.views.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Poi;
import com.google.android.gms.maps.model.LatLng;

public class MarkerInfoPoi extends MarkerInfo {
    public Poi poi;

    public MarkerInfoPoi(Poi poi, LatLng location) {
        super();
        type = 1;
        this.location = location;
        this.poi = poi;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals;

        if (this == obj) {
            isEquals = true;
        }
        else if (obj == null) {
            isEquals = false;
        }
        else if (getClass() != obj.getClass()) {
            isEquals = false;
        }
        else if (obj instanceof MarkerInfoPoi) {
            final MarkerInfoPoi other = (MarkerInfoPoi) obj;

            // Pois match when both are null or their ids are equal, so two Poi objects with the
            // same id count as the same marker even if other fields differ. Locations are then
            // compared the same null-safe way; super.equals is not consulted here.
            if (this.poi == null) {
                if (other.poi != null) return false;
            } else if ((other.poi == null) || !poi.getId().equals(other.poi.getId())) {
                return false;
            }

            if (this.location == null) {
                if (other.location != null) return false;
            } else if (!this.location.equals(other.location)) {
                return false;

            }
            isEquals = true;
        } else {
            isEquals = false;
        }

        return isEquals;
    }

    @Override
    public int compareTo(MarkerInfo another) {
        int compare = 0;

        // Poi markers with a poi come before poi markers without one and before stop places.
        // Otherwise, and against other marker types, distance decides, giving 0 when either
        // distance is null.
        if (another instanceof MarkerInfoPoi) {
            // On remonte les arrets en premier
            if (poi != null && ((MarkerInfoPoi) another).poi == null) {
                compare = -1;
            }
            else if (poi == null && ((MarkerInfoPoi) another).poi != null) {
                compare = 1;
            }
            else if (distance != null && another.distance != null) {
                // On filtre l'autre par distance
                compare = this.distance.compareTo(another.distance);
            }
        }
        else if (another instanceof MarkerInfoStopPlace && poi != null) {
            compare = -1;
        }
        else if (distance != null && another.distance != null) {
            // On filtre l'autre par distance
            compare = this.distance.compareTo(another.distance);
        }

        return compare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.poi, flags);
    }

    /**
     * Mirrors writeToParcel: base fields first, then the poi, read with Poi's class loader.
     */
    protected MarkerInfoPoi(Parcel in) {
        super(in);
        this.poi = in.readParcelable(Poi.class.getClassLoader());
    }

    public static final Parcelable.Creator<MarkerInfoPoi> CREATOR = new Parcelable.Creator<MarkerInfoPoi>() {
        @Override
        public MarkerInfoPoi createFromParcel(Parcel source) {
            return new MarkerInfoPoi(source);
        }

        @Override
        public MarkerInfoPoi[] newArray(int size) {
            return new MarkerInfoPoi[size];
        }
    };
}
