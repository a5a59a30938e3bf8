package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Deserialization fails if either property is absent; any other properties in the payload are
 * ignored. Both values are held unchanged and exposed only through getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class SyncTimestamps {
    private final Instant transitNodesModified;
    private final Instant sensingRegionModified;

    /**
     * Creates an instance with the required properties.
     *
     * @param transitNodesModified Last modification date for transit nodes.
     * @param sensingRegionModified Last modification date for sensing region.
     */
    @JsonCreator
    public SyncTimestamps(
            @JsonProperty(value = "transitNodesModified", required = true) Instant transitNodesModified,
            @JsonProperty(value = "sensingRegionModified", required = true) Instant sensingRegionModified
    ) {
        this.transitNodesModified = transitNodesModified;
        this.sensingRegionModified = sensingRegionModified;
    }

    public Instant getSensingRegionModified() {
        return sensingRegionModified;
    }

    public Instant getTransitNodesModified() {
        return transitNodesModified;
    }
}
