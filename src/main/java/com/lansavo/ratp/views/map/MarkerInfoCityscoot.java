/*
 * Holds map marker data for a Cityscoot point of interest on top of MarkerInfo. The constructor
 * sets the type tag and the location. equals and compareTo add the poiCityscoot field to the base
 * checks. The Parcelable code writes the base fields and then the poi, in the same order the
 * parcel constructor reads them back.
 */
package com.lansavo.ratp.views.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.PoiCityscoot;
import com.google.android.gms.maps.model.LatLng;

public class MarkerInfoCityscoot extends MarkerInfo {
    public PoiCityscoot poiCityscoot;

    public MarkerInfoCityscoot(PoiCityscoot poiCityscoot, LatLng location) {
        super();
        type = 3;
        this.location = location;
        this.poiCityscoot = poiCityscoot;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Base equality must hold first. The poi is then compared null-safely, so two markers with
        // null pois and equal base fields are equal.
        if (super.equals(o) && o instanceof MarkerInfoCityscoot) {
            MarkerInfoCityscoot infoCityscoot = (MarkerInfoCityscoot) o;
            result = poiCityscoot == null ? infoCityscoot.poiCityscoot == null : poiCityscoot.equals(infoCityscoot.poiCityscoot);
        }
        return result;
    }

    @Override
    public int compareTo(MarkerInfo another) {
        int compare = 0;

        // Among Cityscoot markers, those holding a poi sort before those without one. When both or
        // neither hold one, distance decides, and a null distance on either side leaves the result
        // at 0.
        if (another instanceof MarkerInfoCityscoot) {
            // On remonte les vél en premier
            if (poiCityscoot != null && ((MarkerInfoCityscoot) another).poiCityscoot == null) {
                compare = -1;
            }
            else if (poiCityscoot == null && ((MarkerInfoCityscoot) another).poiCityscoot != null) {
                compare = 1;
            }
            else if (distance != null && another.distance != null) {
                // On filtre l'autre par distance
                compare = this.distance.compareTo(another.distance);
            }
        }
        else {
            // On ramene les vél en premier
            compare = -1;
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
        dest.writeParcelable(this.poiCityscoot, flags);
    }

    /**
     * Reads the superclass fields first and then the poi, mirroring writeToParcel; changing either
     * order breaks unparcelling.
     */
    protected MarkerInfoCityscoot(Parcel in) {
        super(in);
        this.poiCityscoot = in.readParcelable(PoiCityscoot.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, which goes through the protected
     * parcel constructor.
     */
    public static final Parcelable.Creator<MarkerInfoCityscoot> CREATOR = new Parcelable.Creator<MarkerInfoCityscoot>() {
        @Override
        public MarkerInfoCityscoot createFromParcel(Parcel source) {
            return new MarkerInfoCityscoot(source);
        }

        @Override
        public MarkerInfoCityscoot[] newArray(int size) {
            return new MarkerInfoCityscoot[size];
        }
    };
}
