/*
 * Represents an immutable walking path made of map bounds and an ordered list of points, and can
 * be passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * mirror each other: the bounds come first as a nested Parcelable, then the points as a typed
 * list.
 */
package fr.bramero.mobile.data.models.walkingpath;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

/**
 * Representing a collection of locations that together make a walking path
 */
@SuppressWarnings("WeakerAccess")
public final class WalkingPath implements Parcelable {

    // --
    // -- Attributes
    // ----

    public final LatLngBounds bounds;
    public final List<LatLng> pointList;

    // --
    // -- Class methods
    // ----

    public WalkingPath(LatLngBounds bounds, List<LatLng> pointList) {
        this.bounds = bounds;
        // A null point list is replaced through ListUtils.defaultIfNull rather than stored
        // directly.
        this.pointList = ListUtils.defaultIfNull(pointList);
    }

    // --
    // -- Parcelable
    // ----

    protected WalkingPath(Parcel in) {
        bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each point through
        // LatLng.CREATOR, without needing class names in the Parcel.
        pointList = in.createTypedArrayList(LatLng.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed through so the nested bounds are written with the same flags as this
        // object.
        dest.writeParcelable(bounds, flags);
        dest.writeTypedList(pointList);
    }

    public static final Creator<WalkingPath> CREATOR = new Creator<WalkingPath>() {
        @Override
        public WalkingPath createFromParcel(Parcel in) {
            return new WalkingPath(in);
        }

        @Override
        public WalkingPath[] newArray(int size) {
            return new WalkingPath[size];
        }
    };

}
