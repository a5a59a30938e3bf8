package com.cyletec.internal;

import java.time.Instant;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The regions a device entered, left or dwells in at an instant.
 */
public final class RegionTransition {

    private final Instant timestamp;
    private final GeofenceTransition2 source;
    private final Set<GeofenceRegion2> tags;

    public RegionTransition(final Instant timestamp, final GeofenceTransition2 source,
            final Set<GeofenceRegion2> tags) {
        this.timestamp = timestamp;
        this.source = source;
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    /**
     * @return the kind of transition.
     */
    public GeofenceTransition2 getSource() {
        return source;
    }

    /**
     * @return the regions concerned.
     */
    public Set<GeofenceRegion2> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "RegionTransition{" + timestamp + " " + source + " " + tags.size() + " regions}";
    }
}
