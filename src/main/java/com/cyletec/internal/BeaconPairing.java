package com.cyletec.internal;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Pairs two values as an immutable map entry.
 */
public final class BeaconPairing {

    private BeaconPairing() {
    }

    public static <K, V> Map.Entry<K, V> pair(final K key, final V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
