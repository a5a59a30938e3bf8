package com.cyletec.internal;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * Stores a timestamp, a region transition type and a set of geofences.
 */
@Immutable
public class TimestampedEntries {

    private final Instant timestamp;
    private final GeofenceTransition2 source;

    @SuppressWarnings("java:S1104")
    private final Set<Geofence2> tags = new HashSet<>();

    /**
     * @param timestampArg the timestamp
     * @param sourceArg    the source type
     * @param tagsArg      the tags
     */
    public TimestampedEntries(final Instant timestampArg,
                              final GeofenceTransition2 sourceArg,
                              final Set<Geofence2> tagsArg) {
        this.timestamp = timestampArg;
        this.source = sourceArg;
        // The given set is copied, so later changes to tagsArg do not reach this instance; a null
        // tagsArg throws.
        tags.addAll(tagsArg);
    }

    /**
     * The timestamp.
     *
     * @return the timestamp
     */
    public Instant getTimestamp() {
        return timestamp;
    }

    /**
     * The source type.
     *
     * @return the source type
     */
    public GeofenceTransition2 getSource() {
        return source;
    }

    /**
     * An unmodifiable copy of the tags.
     *
     * @return the tags
     */
    public Set<Geofence2> getTags() {
        // Each call returns a new unmodifiable copy. Set.copyOf throws on null elements, so tags
        // must not contain null.
        return Set.copyOf(tags);
    }
}
