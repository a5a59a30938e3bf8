// Stand-in for MapLibre's GeoJsonSource (served, but it is made in the native style, which can't load on the JVM):
// keeps its options and the features last set in memory.
package org.maplibre.android.style.sources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

import java.util.Collections;

public final class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private FeatureCollection features = FeatureCollection.fromFeatures(Collections.emptyList());

    public GeoJsonSource(@NonNull String id) {
        this(id, new GeoJsonOptions());
    }

    public GeoJsonSource(@NonNull String id, @Nullable GeoJsonOptions options) {
        super(id);
        this.options = options != null ? options : new GeoJsonOptions();
    }

    public GeoJsonSource(@NonNull String id, @Nullable Feature feature, @Nullable GeoJsonOptions options) {
        this(id, options);
        if (feature != null) {
            setGeoJson(feature);
        }
    }

    public void setGeoJson(@NonNull Feature feature) {
        features = FeatureCollection.fromFeature(feature);
    }

    public void setGeoJson(@NonNull FeatureCollection featureCollection) {
        features = featureCollection;
    }

    /** The features last set, as the style would draw them. */
    @NonNull
    public FeatureCollection getFeatures() {
        return features;
    }
}
