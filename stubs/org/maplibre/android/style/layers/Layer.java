// Stand-in for MapLibre's Layer (served, but its state lives in the native style, which can't load on the JVM): keeps
// the layer's id, source, properties, filter and zoom range in memory for NativeMapStandIn's style.
package org.maplibre.android.style.layers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.maplibre.android.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    @Nullable
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    @Nullable
    private Expression filter;
    private float minZoom = 0;
    private float maxZoom = 24;
    private boolean detached;

    protected Layer(@NonNull String id, @Nullable String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public void setProperties(@NonNull PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    /** The value set for a property, or an empty one (as the native style answers for a property left unset). */
    @SuppressWarnings("unchecked")
    @NonNull
    protected <T> PropertyValue<T> getProperty(@NonNull String name) {
        PropertyValue<?> value = properties.get(name);
        return value != null ? (PropertyValue<T>) value : new PropertyValue<>(name, null);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? (PropertyValue<String>) visibility
                : new LayoutPropertyValue<>("visibility", Property.VISIBLE);
    }

    public void setFilter(@NonNull Expression filter) {
        this.filter = filter;
    }

    @Nullable
    public Expression getFilter() {
        return filter;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public void setDetached() {
        detached = true;
    }

    public boolean isDetached() {
        return detached;
    }
}
