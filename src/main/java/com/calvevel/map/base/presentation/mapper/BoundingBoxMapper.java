/*
 * Converts a nullable model bounding box into the MapLibre GeoJSON BoundingBox through one shared
 * instance, and passes null through unchanged.
 */
package com.calvevel.map.base.presentation.mapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.maplibre.geojson.BoundingBox;

public final class BoundingBoxMapper {

    @NotNull
    public static final BoundingBoxMapper INSTANCE = new BoundingBoxMapper();

    private BoundingBoxMapper() {
    }

    @Nullable
    public final org.maplibre.geojson.BoundingBox map(@Nullable org.maplibre.geojson.model.BoundingBox boundingBox) {
        if (boundingBox == null) {
            return null;
        }
        // Arguments go in by position as north, south, east, west, so changing this order changes
        // which edge each value fills.
        return BoundingBox.Companion.fromCoordinates(
                boundingBox.getNorth(),
                boundingBox.getSouth(),
                boundingBox.getEast(),
                boundingBox.getWest()
        );
    }
}
