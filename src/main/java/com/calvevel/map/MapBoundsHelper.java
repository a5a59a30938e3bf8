package com.calvevel.map;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponentConstants;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Hit test of a map point against the layers the Mapbox location component draws.
 */
final class MapBoundsHelper {

    private MapBoundsHelper() {
    }

    /**
     * Returns true when the point is on the rendered user location puck.
     */
    static boolean isUserLocationAt(@NonNull MapboxMap map, @NonNull LatLng point) {
        final PointF screenPoint = map.getProjection().toScreenLocation(point);
        return !map.queryRenderedFeatures(screenPoint,
                LocationComponentConstants.FOREGROUND_LAYER,
                LocationComponentConstants.BACKGROUND_LAYER,
                LocationComponentConstants.SHADOW_LAYER,
                LocationComponentConstants.BEARING_LAYER).isEmpty();
    }
}
