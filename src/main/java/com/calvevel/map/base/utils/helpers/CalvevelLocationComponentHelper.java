package com.calvevel.map.base.utils.helpers;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.LocationComponentConstants;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Names of the layers the MapLibre location component draws, and hit test on them.
 */
public final class CalvevelLocationComponentHelper {

    private CalvevelLocationComponentHelper() {
    }

    /**
     * The lowest layer of the location puck (its shadow): markers go below it, the selected one
     * above it.
     */
    public static String getLocationReferenceLayerName() {
        return LocationComponentConstants.SHADOW_LAYER;
    }

    /**
     * Returns true when the point is on the rendered location puck.
     */
    public static boolean onMapClick(@NonNull MapLibreMap map, @NonNull LatLng point) {
        final PointF screenPoint = map.getProjection().toScreenLocation(point);
        return !map.queryRenderedFeatures(screenPoint,
                LocationComponentConstants.FOREGROUND_LAYER,
                LocationComponentConstants.BACKGROUND_LAYER,
                LocationComponentConstants.SHADOW_LAYER,
                LocationComponentConstants.BEARING_LAYER).isEmpty();
    }
}
