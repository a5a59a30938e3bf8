/*
 * Match results live in an Android LruCache keyed by id, and setting any position, even an equal
 * one, empties it. getLastPosition reports both an unset position and GeoPosition.MISSING as null.
 */
package com.cyletec.internal;

import android.util.LruCache;

import com.cyletec.model.domain.place.GeoPosition;

import java.util.Objects;

/**
 * Keeps the latest position in memory together with a cache that is cleared whenever the position changes.
 */
public final class RegionCache {

    /**
     * LruCache counts entries unless sizeOf is overridden, so this is 100 matches.
     */
    private static final int MAX_SIZE = 100;

    private final LruCache<String, CachedMatch> cache;

    private GeoPosition lastPosition;

    public RegionCache() {
        cache = new LruCache<>(MAX_SIZE);
    }

    public CachedMatch getCached(String id) {
        return cache.get(id);
    }

    public CachedMatch putCached(String id, CachedMatch match) {
        return cache.put(id, match);
    }

    public GeoPosition getLastPosition() {
        return Objects.nonNull(lastPosition)
                && Objects.equals(lastPosition, GeoPosition.MISSING) == false ? lastPosition : null;
    }

    public void setPosition(GeoPosition geoPosition) {
        lastPosition = geoPosition;
        cache.evictAll();
    }
}
