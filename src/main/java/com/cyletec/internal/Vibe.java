/*
 * Immutable scored item built by Jackson from JSON, where unknown properties are ignored and id,
 * vibeType and content must be present. Epoch-millisecond fields are turned into Instants at
 * construction, and absent constraints fall back to a shared empty rule. The getters then return
 * the stored values without further work.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class Vibe {
    private final String vibeId;

    private final double score;

    private final Instant lastUpdated;
    private final Instant expires;

    private final String vibeType;

    private final NudgeState content;

    private final AccessRule constraints;

    /**
     * Under Jackson's default settings a missing score, lastUpdated or expires becomes 0, so a
     * missing timestamp then equals the epoch.
     */
    @JsonCreator
    public Vibe(@JsonProperty(value = "id", required = true) final String vibeId,
                @JsonProperty("score") final double score,
                @JsonProperty("lastUpdated") final long lastUpdatedEpochMs,
                @JsonProperty("expires") final long expiresEpochMs,
                @JsonProperty(value = "vibeType", required = true) final String vibeType,
                @JsonProperty(value = "content", required = true) final NudgeState content,
                @JsonProperty("constraints") final AccessRule constraints) {
        this.vibeId = vibeId;
        this.score = score;
        // For example, 1500 ms becomes an Instant one and a half seconds after the epoch.
        this.lastUpdated = Instant.ofEpochMilli(lastUpdatedEpochMs);
        this.expires = Instant.ofEpochMilli(expiresEpochMs);
        this.vibeType = vibeType;
        this.content = content;
        // This keeps getConstraints from ever returning null.
        this.constraints = constraints != null ? constraints : AccessRule.EMPTY;
    }

    public AccessRule getConstraints() {
        return this.constraints;
    }

    public NudgeState getContent() {
        return this.content;
    }

    public Instant getExpires() {
        return this.expires;
    }

    public String getVibeId() {
        return this.vibeId;
    }

    public Instant getLastUpdated() {
        return this.lastUpdated;
    }

    public double getScore() {
        return this.score;
    }

    public String getVibeType() {
        return this.vibeType;
    }

}
