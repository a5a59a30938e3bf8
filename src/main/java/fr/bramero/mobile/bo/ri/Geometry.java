/*
 * Stores a segment's path as one encoded polyline string and decodes it into map points on demand
 * through PolylineDecoder; as a Parcelable, its whole content is that string.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.lansavo.ratp.util.PolylineDecoder;

import java.util.ArrayList;
import java.util.List;

/** The path of a segment, as an encoded polyline. */
public class Geometry implements Parcelable {

    private String polyline;

    public Geometry() {
    }

    protected Geometry(Parcel in) {
        // Reads back the one string that writeToParcel writes, so a null polyline comes back null.
        polyline = in.readString();
    }

    public String getPolyline() {
        return polyline;
    }

    /** The path's points, none without a polyline. */
    public List<LatLng> decodePolyline() {
        // A null polyline gives a new empty list instead of reaching the decoder, so callers can
        // loop over the result without a null check.
        return polyline == null ? new ArrayList<LatLng>() : PolylineDecoder.decodePolyline(polyline);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(polyline);
    }

    public static final Creator<Geometry> CREATOR = new Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel in) {
            return new Geometry(in);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };
}
