package com.cyletec.internal;

import android.location.Location;

import com.cyletec.model.domain.context.TimeState;
import com.cyletec.model.domain.journey.VibeFrequency;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.GeoPosition;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Produces one Measurement per journey leg for a location sample. Each combines a time weight, a
 * corridor match and a time classification.
 */
public final class JourneyLegStateEvaluator extends AbstractJourneyMatcher {
  private final RegionCache cache;

  /**
   * Used in two places: as the minimum move before the cached position is replaced, and as the
   * margin beyond combined accuracy needed to derive a bearing.
   */
  private static final double DISTANCE_THRESHOLD_METERS = 25.0;

  public JourneyLegStateEvaluator(final VibeJourney journey, final ProximityConfig store,
      final Map<String, RouteCorridor> route) {
    super(journey, store, route);
    this.cache = new RegionCache();
  }

  private Measurement buildLegState(final boolean isAccurateLocation,
      final LocalDateTime currentTime, final Location currentLocation, final Float currentBearing,
      final VibeLeg leg) {
    final RouteCorridor cachedPolyline = configs.get(leg.getId());
    if (cachedPolyline == null) {
      // Leg without a corridor: zero width and zero time weight, ON_TIME, and the largest possible
      // mismatch distance.
      return new Measurement(JourneyContext.ofLeg(leg), 0, 0, TimeState.ON_TIME, Double.MAX_VALUE, isAccurateLocation);
    } else {
      final double computeTimeState = legTimeDistance(currentTime, leg);

      final CachedMatch matchResult = matchPosition(leg.getId(), cachedPolyline,
          LocationUtils.toGeoPosition(currentLocation), currentBearing);
      // When nothing matches, width is 0 and distance is Double.MAX_VALUE, the same as a leg
      // without a corridor.
      final double width = (matchResult == null ? 0 : matchResult.getWidth());
      final double corridorWidthMismatchdistance = matchResult == null ? Double.MAX_VALUE : matchResult.getLimit();

      return new Measurement(JourneyContext.ofLeg(leg),
                             width,
                             computeTimeState,
                             classifyTime(currentTime,
                                                leg.getDepartureTime(),
                                                leg.getArrivalTime(),
                                                leg.getFrequencyInfo() != null && leg.getFrequencyInfo().getFrequencyType() == VibeFrequency.HIGH,
                                                PollingInterval.forLeg(leg)),
                             corridorWidthMismatchdistance, isAccurateLocation);
    }
  }

  @Override
  public List<Measurement> matchAt(Location currentLocation, final LocalDateTime currentTime) {
    final var currentBearing = resolveBearing(currentLocation);
    // A location without accuracy counts as inaccurate. The accuracy limit is inclusive.
    final var isAccurateLocation = currentLocation.hasAccuracy() && (currentLocation.getAccuracy() <= this.store.getAccuracy());
    // Get the state of every leg in the journey
    return journey.getLegs().stream()
        .map(leg -> buildLegState(isAccurateLocation, currentTime, currentLocation, currentBearing, leg))
        .collect(Collectors.toList());
  }

  // Time weight of the leg at the given time:
  // Ongoing leg: 1
  // Otherwise: the larger weight of its departure and arrival time
  private double legTimeDistance(final LocalDateTime currentTime, final VibeLeg leg) {
    // Both bounds are strict, so at exactly the departure or arrival time the decay branch is
    // used.
    if (leg.getDepartureTime().isBefore(currentTime) && leg.getArrivalTime().isAfter(currentTime)) {
      return 1;
    } else {
      return Math.max(timeDecayWeight(leg.getDepartureTime(), currentTime),
          timeDecayWeight(leg.getArrivalTime(), currentTime));
    }
  }

  /**
   * Match the current position to the leg corridor, reusing the cached match of the leg if there is one.
   */
  private CachedMatch matchPosition(final String legId, final RouteCorridor leg,
      final GeoPosition currentPos, final Float currentBearing) {
    final var geoPosition = cache.getLastPosition();

    // Store the current position once it moved far enough from the last stored one
    if (geoPosition == null ||
      LocationUtils.distanceMeters(geoPosition, currentPos) >= DISTANCE_THRESHOLD_METERS) {
      cache.setPosition(currentPos);
    }

    // Once a leg has a cached match, it is returned for every later position. A null match is not
    // cached, so it is tried again on the next call.
    final var cachedRegion = cache.getCached(legId);
    if (cachedRegion == null) {
      final var newCachedRegion = leg.matchPosition(currentPos, currentBearing);
      if (newCachedRegion != null) {
        cache.putCached(legId, newCachedRegion);
      }
      return newCachedRegion;
    } else {
      return cachedRegion;
    }
  }

  /**
   * Resolve the given location bearing to an actual bearing.
   * This can be refined using location history.
   */
  private Float resolveBearing(final Location currentLocation) {
    var bearing = currentLocation.hasBearing() ? currentLocation.getBearing() : null;

    // If current bearing is null, calculate it from the last location, if both are far enough apart beyond their accuracies
    if (bearing == null && lastLocation != null) {
      // Example: accuracies of 10 m and 15 m give a 25 m overlap, so the two points must be more
      // than 50 m apart before a bearing is derived.
      final double overlap = currentLocation.getAccuracy() + lastLocation.getAccuracy();
      if (LocationUtils.distanceBetweenLocations(lastLocation, currentLocation) - overlap > DISTANCE_THRESHOLD_METERS) {
        bearing = lastLocation.bearingTo(currentLocation);
      }
    }

    return bearing;
  }
}
