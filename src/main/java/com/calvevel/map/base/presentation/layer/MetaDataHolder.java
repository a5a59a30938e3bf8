/*
 * Converts map features' properties into distinct string maps collected in mCopyrights, adding one
 * default entry when no feature has properties. Each setFeatures call appends without clearing
 * earlier entries.
 */
package com.calvevel.map.base.presentation.layer;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.geojson.Feature;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MetaDataHolder {
    public final List<HashMap<String, String>> mCopyrights = new ArrayList<>();

    /**
     * Each feature's properties become an insertion-ordered string map, with JSON null written as
     * an empty string. Maps equal to one already collected are skipped. Returns null instead of an
     * empty list. A nested object value makes getAsString throw.
     */
    @Nullable
    private static List<HashMap<String, String>> collectDistinctProperties(List<Feature> features) {
        List<HashMap<String, String>> items = new ArrayList<>();
        for (Feature feature : features) {
            JsonObject properties = feature.properties();
            if (properties != null) {
                HashMap<String, String> item = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> property : properties.entrySet()) {
                    item.put(property.getKey(), property.getValue().isJsonNull() ? "" : property.getValue().getAsString());
                }
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return items.isEmpty() ? null : items;
    }

    public void setFeatures(List<Feature> features) {
        List<HashMap<String, String>> items = collectDistinctProperties(features);
        if (items == null) {
            HashMap<String, String> item = new HashMap<>();
            item.put("© Calvevel", "");
            items = new ArrayList<>(Collections.singletonList(item));
        }
        mCopyrights.addAll(items);
    }
}
