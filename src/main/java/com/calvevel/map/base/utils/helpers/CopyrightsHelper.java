/*
 * Returns a MetaDataHolder, never null, whose feature list is filled from one rendered-feature
 * query. When nothing applies, the list is empty.
 */
package com.calvevel.map.base.utils.helpers;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.calvevel.map.base.presentation.layer.MetaDataHolder;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.geometry.VisibleRegion;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.geojson.Feature;

/**
 * Collects the copyrights of what is shown: the features rendered on screen by the style's
 * copyright layers (layer id containing "copyright").
 */
public final class CopyrightsHelper {

    private static final String COPYRIGHT_LAYER_MARK = "copyright";

    private CopyrightsHelper() {
    }

    @NonNull
    public static MetaDataHolder onMapChanged(@NonNull MapLibreMap map) {
        final MetaDataHolder holder = new MetaDataHolder();
        final List<Feature> features = new ArrayList<>();
        final Style style = map.getStyle();
        // With no style, or a style still loading, no query runs and the holder gets an empty
        // list.
        if (style != null && style.isFullyLoaded()) {
            final List<String> layerIds = new ArrayList<>();
            for (final Layer layer : style.getLayers()) {
                if (layer.getId().toLowerCase().contains(COPYRIGHT_LAYER_MARK)) {
                    layerIds.add(layer.getId());
                }
            }
            // When no layer id matches, the query is skipped.
            if (!layerIds.isEmpty()) {
                final VisibleRegion region = map.getProjection().getVisibleRegion();
                final PointF farLeft = map.getProjection().toScreenLocation(region.farLeft);
                final PointF nearRight = map.getProjection().toScreenLocation(region.nearRight);
                // The projected far-left and near-right corners are ordered with min and max. This
                // keeps left below right and top below bottom whichever way the corners fall on
                // screen.
                final RectF screen = new RectF(Math.min(farLeft.x, nearRight.x), Math.min(farLeft.y, nearRight.y),
                        Math.max(farLeft.x, nearRight.x), Math.max(farLeft.y, nearRight.y));
                // The features found are passed to the holder in the order the query returns them.
                features.addAll(map.queryRenderedFeatures(screen, layerIds.toArray(new String[0])));
            }
        }
        holder.setFeatures(features);
        return holder;
    }
}
