// Stand-in for Google Maps' Circle (play-services-maps is not served).
package com.google.android.gms.maps.model;

public final class Circle {

    private LatLng mCenter;

    public Circle(CircleOptions options) {
        mCenter = options.center;
    }

    public LatLng getCenter() { return mCenter; }
    public void setCenter(LatLng center) { mCenter = center; }
    public void remove() { }
}
