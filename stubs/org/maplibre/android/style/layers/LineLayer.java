// Stand-in for MapLibre's LineLayer (served, but it is made in the native style, which can't load on the JVM): a line
// layer kept in memory by Layer's stand-in.
package org.maplibre.android.style.layers;

import androidx.annotation.NonNull;

import org.maplibre.android.style.expressions.Expression;

public class LineLayer extends Layer {

    public LineLayer(@NonNull String id, @NonNull String sourceId) {
        super(id, sourceId);
    }

    @NonNull
    public LineLayer withFilter(@NonNull Expression filter) {
        setFilter(filter);
        return this;
    }

    @NonNull
    public PropertyValue<String> getLineColor() {
        return getProperty("line-color");
    }

    @NonNull
    public PropertyValue<Float> getLineWidth() {
        return getProperty("line-width");
    }

    @NonNull
    public PropertyValue<Float> getLineOpacity() {
        return getProperty("line-opacity");
    }

    @NonNull
    public LineLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
