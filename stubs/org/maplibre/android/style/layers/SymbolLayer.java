// Stand-in for MapLibre's SymbolLayer (served, but it is made in the native style, which can't load on the JVM): a symbol
// layer kept in memory by Layer's stand-in.
package org.maplibre.android.style.layers;

import androidx.annotation.NonNull;

import org.maplibre.android.style.expressions.Expression;

public class SymbolLayer extends Layer {

    public SymbolLayer(@NonNull String id, @NonNull String sourceId) {
        super(id, sourceId);
    }

    @NonNull
    public SymbolLayer withFilter(@NonNull Expression filter) {
        setFilter(filter);
        return this;
    }

    @NonNull
    public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
