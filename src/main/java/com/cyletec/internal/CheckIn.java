package com.cyletec.internal;

import androidx.annotation.NonNull;

import com.cyletec.model.domain.timeline.Waypoint;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

/**
 * CheckIn object contains waypoint and check-in token.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckIn {

    /**
     * All fields are final and set only by the JSON creator.
     */
    private final String checkinToken;
    private final Waypoint waypoint;
    private final Instant checkinValidUntil;

    /**
     * Server response parser
     */
    @JsonCreator
    public CheckIn(
            @NonNull @JsonProperty(value = "checkinToken", required = true) final String checkinToken,
            @NonNull @JsonProperty(value = "waypoint", required = true) final Waypoint waypoint,
            @JsonProperty("checkinValidUntil") @JsonDeserialize(using = InstantDeserializer.class) final Instant checkinValidUntil
    ) {
        this.checkinToken = checkinToken;
        this.waypoint = waypoint;
        this.checkinValidUntil = checkinValidUntil;
    }

    /**
     * The check-in token.
     *
     * @return the check-in token
     */
    @NonNull
    public String getCheckinToken() {
        return checkinToken;
    }

    /**
     * End timestamp for check-in.
     *
     * @return the instant until which the check-in is valid, may be null
     */
    public Instant getCheckinValidUntil() {
        // Null when the server sent no end time, so callers must handle a missing bound.
        return checkinValidUntil;
    }

    /**
     * Checkin location.
     *
     * @return the check-in waypoint.
     */
    @NonNull
    public Waypoint getWaypoint() {
        return waypoint;
    }
}
