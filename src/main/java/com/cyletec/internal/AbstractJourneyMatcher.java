/*
 * Holds the state shared by journey matchers: the journey, a ProximityConfig store, a concurrent
 * map of RouteCorridor entries keyed by string, and the last location seen. Subclasses supply
 * matchAt, and callers go through match, which runs matchAt first and only then records the new
 * location. Inside matchAt, lastLocation therefore still holds the previous fix. reset swaps the
 * journey and the corridor entries but leaves store and lastLocation as they are. timeDecayWeight
 * and classifyTime are stateless helpers for weighing and bucketing times.
 */
package com.cyletec.internal;

import android.location.Location;

import com.cyletec.model.domain.context.TimeState;
import com.cyletec.model.domain.journey.VibeJourney;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class for journey matchers. This class stores common state, provides
 * common logic and declares the abstract {@link #matchAt} method to be implemented.
 */
public abstract class AbstractJourneyMatcher {

    protected final ProximityConfig store;
    /**
     * Owned by this instance: the constructor and reset copy entries in rather than keeping the
     * caller's map. ConcurrentHashMap rejects null keys and values, so putAll throws
     * NullPointerException if a passed map holds one.
     */
    protected final Map<String, RouteCorridor>  configs = new ConcurrentHashMap<>();
    protected VibeJourney journey;
    protected Location lastLocation;

    public AbstractJourneyMatcher(VibeJourney journey, ProximityConfig store, Map<String, RouteCorridor>  configs) {
        this.journey = journey;
        this.store = store;
        if (configs != null) {
            this.configs.putAll(configs);
        }
    }

    public abstract List<Measurement> matchAt(Location location, LocalDateTime time);

    //---------------------------------------------------------------------------------------------
    // common helpers
    //---------------------------------------------------------------------------------------------

    public void reset(VibeJourney journey, Map<String, RouteCorridor> configs) {
        this.journey = journey;
        // Clearing first keeps corridors of the previous journey from surviving the reset; a null
        // map leaves it empty.
        this.configs.clear();

        if (configs != null) {
            this.configs.putAll(configs);
        }
    }

    /**
     * Weight is one over the whole minutes between the two times, floored at one minute, and the
     * argument order does not matter because of abs. For example, 30 minutes apart gives 1/30,
     * about 0.033, while 119 seconds truncates to 1 minute and gives 1.0.
     */
    public double timeDecayWeight(LocalDateTime eventTime, LocalDateTime now) {
        var distance = Duration.between(eventTime, now).abs();
        return 1.0 / Math.max(1.0, distance.toMinutes());
    }

    /**
     * The checks run in order, so ON_TIME wins where windows overlap, and every bound is
     * exclusive. The third interval widens the on-time window at both ends for all-day timings and
     * narrows it otherwise. Example, not all-day, with start 10:00, end 11:00, third 5 min and
     * first 10 min: 10:30 is ON_TIME and 9:55 is EARLY. 10:03 is after start but before 10:05, so
     * it matches no window and returns the exclude state.
     */
    public TimeState classifyTime(LocalDateTime now,
                                  LocalDateTime timingStart,
                                  LocalDateTime timingEnd,
                                  boolean allDay,
                                  PollingInterval interval) {

        LocalDateTime startBufferBefore = timingStart.minus(
                interval.getThirdMillis(), ChronoUnit.MILLIS);
        LocalDateTime startBufferAfter = timingStart.plus(interval.getThirdMillis(),
                ChronoUnit.MILLIS);

        LocalDateTime endBufferBefore = timingEnd.minus(interval.getThirdMillis(),
                ChronoUnit.MILLIS);
        LocalDateTime endBufferAfter = timingEnd.plus(interval.getThirdMillis(), ChronoUnit.MILLIS);

        if ((allDay && now.isAfter(startBufferBefore) && now.isBefore(endBufferAfter))
                || (!allDay && now.isAfter(startBufferAfter) && now.isBefore(endBufferBefore))) {
            return TimeState.ON_TIME;
        }

        if (now.isAfter(timingStart.minus(interval.getFirstMillis(), ChronoUnit.MILLIS))
                && now.isBefore(timingStart)) {
            return TimeState.EARLY;
        }

        if (now.isAfter(timingEnd) && now.isBefore(timingEnd.plus(interval.getSecondMillis(),
                ChronoUnit.MILLIS))) {
            return TimeState.LATE;
        }

        return TimeState.EXCLUDE_BECAUSE_TOO_FAR_FROM_CURRENT_DATE;
    }

    /**
     * The finally block records the location even when matchAt throws; the exception still reaches
     * the caller.
     */
    public List<Measurement> match(Location newLocation, LocalDateTime now) {
        try {
            return matchAt(newLocation, now);
        } finally {
            // no matter what happens we would like to update the last location
            this.lastLocation = newLocation;
        }
    }
}
