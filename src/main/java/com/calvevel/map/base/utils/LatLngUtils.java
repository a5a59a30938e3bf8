/*
 * Converts between the app's LatLng and GeoBounds models and MapLibre's LatLng, LatLngBounds and
 * GeoJSON Point types. Every method is static and the class keeps no state.
 */
package com.calvevel.map.base.utils;

import org.maplibre.geojson.Point;
import org.maplibre.android.geometry.LatLngBounds;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;

import java.util.Arrays;
import java.util.List;

public final class LatLngUtils {

    public static GeoBounds toGeoBounds(LatLngBounds bounds) {
        // GeoBounds takes south, north, west and east in that order, the same order
        // toGeoBounds(List) passes them.
        return new GeoBounds(bounds.getLatSouth(),
                             bounds.getLatNorth(), bounds.getLonWest(), bounds.getLonEast());
    }

    public static LatLng toLatLng(Point point) {
        return new LatLng(point.latitude(), point.longitude());
    }

    public static GeoBounds toGeoBounds(List<org.maplibre.android.geometry.LatLng> latLngs) {
        // The starting box is inverted (south 90, north -90, west 180, east -180), so the first
        // point sets all four edges. Points (48, 2) and (45, 5) give south 45, north 48, west 2
        // and east 5. An empty list returns the inverted box unchanged.
        double south = 90;
        double west = 180;
        double north = -90;
        double east = -180;
        for (org.maplibre.android.geometry.LatLng latLng : latLngs) {
            double lat = latLng.getLatitude();
            double lng = latLng.getLongitude();
            south = Math.min(south, lat);
            west = Math.min(west, lng);
            north = Math.max(north, lat);
            east = Math.max(east, lng);
        }
        return new GeoBounds(south, north, west, east);
    }

    public static LatLng toLatLng(org.maplibre.android.geometry.LatLng latLng) {
        // A null input gives null instead of a LatLng.
        if (null == latLng) return null;
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static org.maplibre.android.geometry.LatLng toNativeLatLng(LatLng latLng) {
        return new org.maplibre.android.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static GeoBounds toGeoBounds(org.maplibre.android.geometry.LatLng... latLngs) {
        // The varargs are wrapped as a list, so passing no points gives the inverted box.
        return toGeoBounds(Arrays.asList(latLngs));
    }

    public static LatLngBounds toLatLngBounds(GeoBounds geoBounds) {
        // The bounds are built from the north-east and south-west corners only.
        return new org.maplibre.android.geometry.LatLngBounds.Builder().include(toNativeLatLng(
            geoBounds.getNorthEast()))
                                                                       .include(toNativeLatLng(
                                                                           geoBounds.getSouthWest()))
                                                                       .build();
    }

    private LatLngUtils() {
    }
}
