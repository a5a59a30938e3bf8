// Stand-in for MapLibre's SymbolLayer (served, but it is made in the native style, which can't load on the JVM): a symbol
// layer kept in memory by Layer's stand-in, with the icon properties that the map stand-in draws.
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
    public PropertyValue<String> getIconImage() {
        return getProperty("icon-image");
    }

    @NonNull
    public PropertyValue<String> getIconAnchor() {
        return getProperty("icon-anchor");
    }

    @NonNull
    public PropertyValue<Float[]> getIconOffset() {
        return getProperty("icon-offset");
    }

    @NonNull
    public PropertyValue<Float> getIconSize() {
        return getProperty("icon-size");
    }

    @NonNull
    public PropertyValue<Float> getIconOpacity() {
        return getProperty("icon-opacity");
    }

    @NonNull
    public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
