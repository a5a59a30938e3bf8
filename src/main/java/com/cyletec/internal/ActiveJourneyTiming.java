/*
 * Reads two millisecond integers from Android resources once, at construction, and serves them as
 * Durations through TimeoutConfig: getDelay returns the finish-after-arrival value and getTimeout
 * returns the start-before-departure value, each fixed for the object's lifetime.
 */
package com.cyletec.internal;

import android.content.res.Resources;

import com.cyletec.R;

import java.time.Duration;

public class ActiveJourneyTiming implements TimeoutConfig {
    private final Duration finishAfterArrival;
    private final Duration startBeforeDeparture;

    public ActiveJourneyTiming(final Resources resources) {
        this.finishAfterArrival = Duration.ofMillis(resources.getInteger(R.integer.cyletec_active_journey_finish_after_arrival_millis));
        this.startBeforeDeparture = Duration.ofMillis(resources.getInteger(R.integer.cyletec_active_journey_start_before_departure_millis));
    }

    @Override
    public Duration getDelay() {
        return finishAfterArrival;
    }

    @Override
    public Duration getTimeout() {
        return startBeforeDeparture;
    }
}
