// Stand-in for Google Maps' Polyline (play-services-maps is not served).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final List<LatLng> mPoints;

    public Polyline(PolylineOptions options) {
        mPoints = options.points;
    }

    public List<LatLng> getPoints() { return mPoints; }
    public void remove() { }
}
