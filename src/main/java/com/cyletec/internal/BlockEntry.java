/*
 * Immutable JSON value pairing a block reason with the instant it was recorded; unknown JSON
 * properties are ignored, and the timestamp goes through its own Instant deserializer and
 * serializer.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.command.BlockReason;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class BlockEntry {

    @JsonProperty("reason")
    private final BlockReason reason;

    @JsonProperty("timestamp")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant timestamp;

    /**
     * Jackson creates instances through this constructor and sets the fields by reflection; any
     * field missing from the JSON keeps SYSTEM_UNSPECIFIED or the epoch.
     */
    @SuppressWarnings("unused")
    private BlockEntry() {
        this(BlockReason.SYSTEM_UNSPECIFIED, Instant.EPOCH);
    }

    public BlockReason getReason() {
        return this.reason;
    }

    public Instant getTimestamp() {
        return this.timestamp;
    }

    public BlockEntry(BlockReason reason, Instant timestamp) {
        this.reason = reason;
        this.timestamp = timestamp;
    }
}
