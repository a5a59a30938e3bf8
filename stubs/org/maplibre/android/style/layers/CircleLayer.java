// Stand-in for MapLibre's CircleLayer (served, but it is made in the native style, which can't load on the JVM): a circle
// layer kept in memory by Layer's stand-in.
package org.maplibre.android.style.layers;

import androidx.annotation.NonNull;

import org.maplibre.android.style.expressions.Expression;

public class CircleLayer extends Layer {

    public CircleLayer(@NonNull String id, @NonNull String sourceId) {
        super(id, sourceId);
    }

    @NonNull
    public CircleLayer withFilter(@NonNull Expression filter) {
        setFilter(filter);
        return this;
    }

    @NonNull
    public CircleLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
