/*
 * Turns a device location and the current time into proximity measurements for every leg of a
 * journey. For each leg, the departure and arrival points are handled separately. A point yields a
 * Measurement only when classifyTime rates its time EARLY or ON_TIME. That measurement carries a
 * linear proximity score, a time-decay weight, the raw distance and whether the fix was accurate
 * enough. Departures are measured against the store's latitude threshold and arrivals against its
 * longitude threshold, using the inherited store and journey.
 */
package com.cyletec.internal;

import android.location.Location;
import android.util.Pair;

import com.cyletec.model.domain.context.TimeState;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.place.Poi;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Evaluates leg data relative to user position, producing journey-level weighted measurements.
 * <p>
 * Only departures and arrivals that are early or on time are measured.
 */
public final class LegProximityEvaluator extends AbstractJourneyMatcher {

    public LegProximityEvaluator(
            final VibeJourney journey,
            final ProximityConfig config,
            final Map<String, RouteCorridor> corridors) {
        super(journey, config, corridors);
    }

    @Override
    public List<Measurement> matchAt(final Location location, final LocalDateTime now) {
        // True when the reported accuracy radius is no larger than the store's limit; it is
        // computed once and shared by every measurement from this call.
        final boolean hasAccuracy = location.getAccuracy() <= store.getAccuracy();
        final var measurements = new ArrayList<Measurement>();
        final var relevantStates = Arrays.asList(TimeState.EARLY, TimeState.ON_TIME);

        for (final var leg : journey.getLegs()) {
            // Only the distance half of the pair is kept, and the within-threshold flag is
            // dropped.
            final var departureProximity = checkProximity(leg.getDeparturePoi(), store.getLatitudeThreshold(), location).second;
            final var departureTimeDecay = timeDecayWeight(leg.getDepartureTime(), now);
            final var arrivalProximity = checkProximity(leg.getArrivalPoi(), store.getLongitudeThreshold(), location).second;
            final var arrivalTimeDecay = timeDecayWeight(leg.getArrivalTime(), now);
            final var pollingInterval = PollingInterval.forLeg(leg);

            final var departureTime = classifyTime(now, leg.getDepartureTime(), leg.getDepartureTime(), true, pollingInterval);
            final var arrivalTime = classifyTime(now, leg.getArrivalTime(), leg.getArrivalTime(), true, pollingInterval);

            // A leg adds zero, one or two measurements, so an empty result means no point of any
            // leg was in a relevant time state.
            if (relevantStates.contains(departureTime)) {
                final var departureScore = proximityScore(leg.getDeparturePoi(), location, true);
                measurements.add(new Measurement(
                        JourneyContext.ofLegAndPoi(leg, leg.getDeparturePoi()),
                        departureScore,
                        departureTimeDecay,
                        departureTime,
                        departureProximity,
                        hasAccuracy));
            }

            if (relevantStates.contains(arrivalTime)) {
                final var arrivalScore = proximityScore(leg.getArrivalPoi(), location, false);
                measurements.add(new Measurement(
                        JourneyContext.ofLegAndPoi(leg, leg.getArrivalPoi()),
                        arrivalScore,
                        arrivalTimeDecay,
                        arrivalTime,
                        arrivalProximity,
                        hasAccuracy));
            }

        }

        return measurements;
    }

    private Pair<Boolean, Double> checkProximity(
            final Poi arrivalPoi, final double threshold, final Location location) {
        final var distance = LocationUtils.distanceToPosition(location, arrivalPoi.getPosition());

        // Pairs whether the point lies within the threshold with the raw distance that was
        // compared.
        return Pair.create(distance <= threshold, distance);
    }

    private double proximityScore(
            final Poi poi,
            final Location location,
            final boolean departure) {
        final var position = poi.getPosition();
        final var proximityThreshold =
                departure ? store.getLatitudeThreshold() : store.getLongitudeThreshold();
        final var distance = LocationUtils.distanceToPosition(
                location, position);

        // The score falls linearly from 1 at the point to 0 at the threshold and stays 0 beyond
        // it; threshold 200 and distance 50 give (200 - 50) / 200 = 0.75. A zero threshold always
        // scores 0, so the division never divides by zero.
        return distance >= proximityThreshold
                ? 0
                : (proximityThreshold - distance) / proximityThreshold;
    }
}
