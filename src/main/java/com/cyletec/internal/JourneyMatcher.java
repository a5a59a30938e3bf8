package com.cyletec.internal;

import android.location.Location;

import com.cyletec.model.domain.journey.VibeJourney;

import java.time.LocalDateTime;

/**
 * A matcher that evaluates the current location against the journey in use.
 */
public interface JourneyMatcher {

    /**
     * Evaluate the location for the journey in use.
     * @param location current location
     * @param now current time
     * @return the resulting location context
     */
    Measurement match(Location location, LocalDateTime now);

    /**
     * Returns the journey in use.
     */
    VibeJourney getJourney();

    /**
     * Sets the journey in use.
     */
    void setJourney(VibeJourney journey);
}
