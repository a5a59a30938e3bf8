/*
 * Immutable pair of creation and send instants, written to JSON as createdAt and sentAt through
 * InstantEpochMillisSerializer.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class Timestamps {
    /**
     * Shared instance with both instants at the Unix epoch.
     */
    public static final Timestamps EMPTY = new Timestamps();

    @JsonProperty("createdAt")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant createdAt;

    @JsonProperty("sentAt")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant sentAt;

    private Timestamps() {
        this(Instant.EPOCH, Instant.EPOCH);
    }

    /**
     * Neither argument is checked, so null instants are stored as given.
     */
    public Timestamps(Instant createdAt, Instant sentAt) {
        this.createdAt = createdAt;
        this.sentAt = sentAt;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Instant getSentAt() {
        return sentAt;
    }
}
