package com.cyletec.model.domain.routing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Request for one transport trip: the trip id, and optionally the language of the answer (the
 * device language when null) and the time of the trip.
 */
@Immutable
public final class TransportTripsRequest {

    @NonNull
    private final String tripId;

    @Nullable
    private final String language;

    @Nullable
    private final Instant timeOfTrip;

    public TransportTripsRequest(@NonNull final String tripId, @Nullable final String language,
            @Nullable final Instant timeOfTrip) {
        this.tripId = tripId;
        this.language = language;
        this.timeOfTrip = timeOfTrip;
    }

    @NonNull
    public String getTripId() {
        return tripId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public Instant getTimeOfTrip() {
        return timeOfTrip;
    }
}
