// Stand-in for MapLibre's BackgroundLayer (served, but it is made in the native style, which can't load on the JVM): a background
// layer kept in memory by Layer's stand-in.
package org.maplibre.android.style.layers;

import androidx.annotation.NonNull;

public class BackgroundLayer extends Layer {

    public BackgroundLayer(@NonNull String id) {
        super(id, null);
    }

    @NonNull
    public BackgroundLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
