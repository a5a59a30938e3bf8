// Stand-in for Google Maps' PolylineOptions (play-services-maps is not served): a line's points and look.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions addAll(Iterable<LatLng> more) { for (LatLng p : more) points.add(p); return this; }
    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions zIndex(float zIndex) { return this; }
    public List<LatLng> getPoints() { return points; }
}
