/*
 * Contract for recording user-state waypoints and reporting their sync state, with reactive
 * results: Completable for writes, Maybe or Flowable for reads and observations, and Single for
 * createIntent, which yields a String. Three location-based submission methods are deprecated for
 * removal, while the typed and reason-based submits remain. @CheckResult on most writes marks that
 * the returned Completable must be subscribed for anything to happen.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.timeline.WaypointType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;
import java.util.Map;

public interface WaypointRepository {

  @CheckResult
  @Deprecated(forRemoval = true)
  Completable sendLocationWaypoint(WaypointRequest waypoint, Location location);

  Single<String> createIntent(LocationRecord createdAt,
      LocationRecord expectedPosition,
      Stop poi,
      List<ProximityReading> geofences,
      Map<String, String> factData);

  @Deprecated(forRemoval = true)
  @CheckResult
  Completable queueLocationWaypoint(WaypointRequest waypoint, Location location);

  @Deprecated(forRemoval = true)
  @CheckResult
  Completable submitLocationWaypoint(WaypointRequest waypoint, Location location);

  @CheckResult
  Completable submitTypedWaypoint(WaypointType waypointType,
      JourneyEndReason reason,
      Map<String, String> factData);

  Flowable<Instant> observeLastUpdate();

  /**
   * A Maybe may complete with no value as well as true or false, so callers must handle the empty
   * case.
   */
  Maybe<Boolean> hasSyncedSince(Instant instant);

  @CheckResult
  Completable stopTracking();

  @CheckResult
  Completable submitWaypoint(JourneyEndReason reason, Map<String, String> factData);

  @CheckResult
  Completable submitRoute(LocationRecord expectedPosition, List<ProximityReading> geofences);

  Flowable<Boolean> observeEnabled();

  /**
   * Absent state arrives as an empty Maybe, not as null, here and in getLatestState.
   */
  Maybe<UserStateWaypoint> getCurrentState();

  Maybe<UserStateWaypoint> getLatestState();

  Flowable<Boolean> observeSyncing();

  @CheckResult
  Completable flushPending();

  @CheckResult
  Completable deleteAll();

  @CheckResult
  Completable clearWaypoints();
}
