package com.calvevel.map;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the copyrights of the map data on screen: the style's copyright layers (their id contains
 * "copyright") hold features whose property names are the copyright texts. Same rule as the
 * newer map's CopyrightsHelper.
 */
final class CopyrightStateFactory {

    private static final String COPYRIGHT_LAYER_MARK = "copyright";

    private CopyrightStateFactory() {
    }

    @NonNull
    static CopyrightState create(@NonNull MapboxMap map) {
        final Set<String> copyrights = new LinkedHashSet<>();
        final Style style = map.getStyle();
        if (style != null && style.isFullyLoaded()) {
            final List<String> layerIds = new ArrayList<>();
            for (final Layer layer : style.getLayers()) {
                if (layer.getId().toLowerCase().contains(COPYRIGHT_LAYER_MARK)) {
                    layerIds.add(layer.getId());
                }
            }
            if (!layerIds.isEmpty()) {
                final VisibleRegion region = map.getProjection().getVisibleRegion();
                final PointF farLeft = map.getProjection().toScreenLocation(region.farLeft);
                final PointF nearRight = map.getProjection().toScreenLocation(region.nearRight);
                // The two projected corners are not known to come out as top-left and
                // bottom-right. Taking min and max gives a rectangle with left ≤ right and top ≤
                // bottom whatever their order on screen.
                final RectF screen = new RectF(Math.min(farLeft.x, nearRight.x), Math.min(farLeft.y, nearRight.y),
                        Math.max(farLeft.x, nearRight.x), Math.max(farLeft.y, nearRight.y));
                for (final Feature feature : map.queryRenderedFeatures(screen, layerIds.toArray(new String[0]))) {
                    final JsonObject properties = feature.properties();
                    if (properties != null) {
                        copyrights.addAll(properties.keySet());
                    }
                }
            }
        }
        return new CopyrightState(copyrights);
    }
}
