package com.cyletec.internal.campaign.impl;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Creates a map from two key-value pairs.
 */
@SuppressWarnings({
        "DataFlowIssue",
        "unchecked",
        "rawtypes"
})
public final class MapFactory {

    // Entries are passed in argument order; how equal keys are handled is up to
    // Map.ofEntries.
    public static Map mapOf(Object key1, Object value1, Object key2, Object value2) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1), new AbstractMap.SimpleEntry<>(key2, value2)});
    }
}
