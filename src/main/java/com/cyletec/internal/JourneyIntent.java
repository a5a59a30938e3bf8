/*
 * Immutable JSON value pairing an id and a VibeJourney intent with a creation time. Jackson must
 * find id and intent, while createdTimestamp may be missing; empty values are left out when
 * writing.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class JourneyIntent {

    @JsonProperty("id")
    private final String id;

    @JsonProperty("intent")
    private final VibeJourney intent;

    @JsonProperty("createdTimestamp")
    private final Instant createdTimestamp;

    @JsonCreator
    public JourneyIntent(
            @JsonProperty(value = "id", required = true) String id,
            @JsonProperty(value = "intent", required = true) VibeJourney intent,
            @JsonProperty("createdTimestamp") Instant createdTimestamp) {
        this.id = id;
        this.intent = intent;
        // A missing timestamp becomes Instant.EPOCH, so getCreatedTimestamp never returns null.
        this.createdTimestamp = createdTimestamp == null ? Instant.EPOCH : createdTimestamp;
    }

    public Instant getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getId() {
        return id;
    }

    public VibeJourney getIntent() {
        return intent;
    }
}
