package com.calvevel.map;

import androidx.annotation.Nullable;

import com.calvevel.common.model.LatLng;
import com.calvevel.map.base.domain.model.poi.BackgroundPOI;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

/**
 * Reads a rendered feature of the style's background POI layers as a {@link BackgroundPOI}
 * (Mapbox features; map.base's BackgroundPOIHelper does the same on MapLibre's).
 */
final class BackgroundPOIParser {

    private static final String POI_ID_PROPERTY = "calvevel_poi_id";

    private BackgroundPOIParser() {
    }

    /**
     * Returns null when the feature is no point or carries no background POI id.
     */
    @Nullable
    static BackgroundPOI parse(@Nullable Feature feature) {
        if (feature == null || feature.properties() == null || !feature.hasNonNullValueForProperty(POI_ID_PROPERTY)
                || !(feature.geometry() instanceof Point)) {
            return null;
        }
        final Point point = (Point) feature.geometry();
        return BackgroundPOI.parseProperties(feature.properties().toString(),
                new LatLng(point.latitude(), point.longitude()));
    }
}
