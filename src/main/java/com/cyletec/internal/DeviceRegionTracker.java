/*
 * Keeps two circular regions around the device: a 50 m one under DEVICE_REGION and a 100 m one
 * under DWELL_REGION, and records visits in a PresenceStore. onStart subscribes to two streams. On
 * each location update the stored regions are loaded, the ones to recreate at the new fix are
 * chosen and saved, and if the dwell region was among them a visit is recorded with the configured
 * region count plus two. On each visit-count emission a visit is recorded at the current location.
 * Both subscriptions sit in one CompositeDisposable cleared by onStop, and an error in either
 * stream is logged and ends that stream.
 */
package com.cyletec.internal;

import android.location.Location;
import android.util.Log;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DeviceRegionTracker extends ActivationController implements Marker2 {
  private static final String TAG = "na";
  private static final float DEVICE_RADIUS_METERS = 50f;
  private static final float DWELL_RADIUS_METERS = 100f;
  private final PresenceStore regionStore;
  private final LocationProvider locationProvider;
  private final InstantSupplier clock;
  private final DwellDetector dwellDetector;
  /**
   * Holds both stream subscriptions; clear() disposes them but leaves the container usable, so
   * onStart can subscribe again after onStop.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private static final String DEVICE_REGION_KEY = "DEVICE_REGION";
  private static final String DWELL_REGION_KEY = "DWELL_REGION";
  /**
   * Search radius used by every recordVisit call.
   */
  private static final double SEARCH_RADIUS_METERS = 3000d;

  public DeviceRegionTracker(
    final NetworkStateProvider stateProvider,
    final PresenceStore regionStore,
    final LocationProvider locationProvider,
    final InstantSupplier clock,
    final DwellDetector dwellDetector) {
    super(stateProvider);
    this.regionStore = regionStore;
    this.locationProvider = locationProvider;
    this.clock = clock;
    this.dwellDetector = dwellDetector;
  }

  @Override
  public void onStart() {
    // Location updates are handled concurrently by flatMapCompletable. An error from any handler
    // terminates the whole location stream, which is then logged and completed without
    // resubscribing.
    disposables.add(
      locationProvider.observeLocations()
        .flatMapCompletable(this::handleLocation)
        .onErrorComplete(DeviceRegionTracker::isIgnorableLocationError)
        .subscribe()
    );
    disposables.add(
      regionStore.observeVisitCount()
        .flatMapCompletable(ignore -> refreshDeviceRegion(ignore))
        .onErrorComplete(DeviceRegionTracker::isIgnorableDwellError)
        .subscribe()
    );
  }

  /**
   * Always returns true, so every error is swallowed after logging.
   */
  private static boolean isIgnorableLocationError(final Throwable throwable) {
    Log.w(TAG, "Location stream ended with an error", throwable);
    return true;
  }

  private static boolean isIgnorableDwellError(final Throwable throwable) {
    Log.w(TAG, "Visit stream ended with an error", throwable);
    return true;
  }

  @Override
  public void onStop() {
    disposables.clear();
  }

  @CheckResult
  private Completable handleLocation(final Location location) {
    return buildRegions(location).flatMapCompletable(regions -> updateRegions(location, regions));
  }

  /**
   * The emitted count is unused; each emission only triggers a fresh current-location lookup.
   */
  private Completable refreshDeviceRegion(final Long ignore) {
    return locationProvider.currentLocation()
                           .map(LocationUtils::toGeoPosition)
                           .flatMapCompletable(this::checkRegion);
  }

  private Completable registerRegion(final GeoPosition geoPosition,
                                    final MonitoringConfig2 monitoringConfig2) {
    return regionStore.recordVisit(geoPosition, SEARCH_RADIUS_METERS,
                                   monitoringConfig2.getMonitoredRegions());
  }

  private Completable checkRegion(final GeoPosition geoPosition) {
    return dwellDetector.getState()
                        .flatMapCompletable(monitoringConfig2 -> registerRegion(geoPosition, monitoringConfig2));
  }

  /**
   * An empty set means both stored regions still hold, so nothing is saved. Otherwise the rebuilt
   * regions are saved, and only if DWELL_REGION is among them is a device-region visit recorded
   * afterwards.
   */
  private Completable updateRegions(final Location device, final Set<GeofenceRegion2> regions) {
    if (regions.isEmpty()) {
      return Completable.complete();
    }

    return regionStore.saveVisits(regions)
      .andThen(Maybe.fromOptional(
              regions.stream()
                .map(GeofenceRegion2::getId)
                .filter(DWELL_REGION_KEY::equals)
                .findAny()
              ).flatMapCompletable(regionId -> checkDwell(device, regionId)))
      ;
  }

  /**
   * Records the visit with the configured monitored-region count plus two.
   */
  private Completable registerDeviceRegion(final Location location,
                                           final MonitoringConfig2 monitoringConfig2) {
    return regionStore.recordVisit(LocationUtils.toGeoPosition(location), SEARCH_RADIUS_METERS,
                                   monitoringConfig2.getMonitoredRegions() + 2);
  }

  private Completable checkDwell(final Location location, final String regionId) {
    return dwellDetector.getState()
                        .flatMapCompletable(monitoringConfig2 -> registerDeviceRegion(location, monitoringConfig2));
  }

  /**
   * Loads the stored visits for the DEVICE id as a map keyed by region key, then decides which
   * regions to rebuild.
   */
  private Single<Set<GeofenceRegion2>> buildRegions(final Location device) {
    return regionStore
      .getVisitsById(new String[]{"DEVICE"})
      .map(fences -> buildRegionSet(device, fences));
  }

  private Set buildRegionSet(final Location device, final Map fences) {
    final GeofenceRegion2 deviceRegion = (GeofenceRegion2) fences.get(DEVICE_REGION_KEY);
    boolean needsNewDeviceRegion = true;
    boolean needsNewDwellRegion = true;
    // With no stored device region, or a device region but no dwell region, both flags stay true
    // and both regions are rebuilt.
    if (deviceRegion != null) {
      final double distanceToPosition = LocationUtils.distanceToPosition(device, deviceRegion.getPosition());
      final GeofenceRegion2 dwellRegion = (GeofenceRegion2) fences.get(DWELL_REGION_KEY);
      if (dwellRegion != null) {
        // Worked case: accuracy 20 m against the 50 m radius, distance 40 m gives 60 > 50, so this
        // branch runs and the device region is kept. If the fix is 40 m from the dwell centre, 40
        // + 20 = 60 is not above 100, so the dwell region is kept as well.
        if (device.hasAccuracy() && device.getAccuracy() < deviceRegion.getRadius()
            && isWithinRegion(device, deviceRegion)) {
          // accurate fix reaching past the device region: the dwell region is renewed
          // only if the fix also reaches past it
          needsNewDwellRegion = isWithinRegion(device, dwellRegion);
        } else {
          // otherwise both regions are renewed when the device left the device region
          // or the fix reaches past the dwell region
          needsNewDeviceRegion = distanceToPosition > deviceRegion.getRadius()
            || isWithinRegion(device, dwellRegion);
          needsNewDwellRegion = needsNewDeviceRegion;
        }
      }
    }
      final HashSet<GeofenceRegion2> regions = new HashSet<>();
    if (needsNewDeviceRegion) {
      // The new device region is stamped with the fix's own time, Location.getTime in epoch
      // milliseconds.
      regions.add(new GeofenceRegion2.Builder(DEVICE_REGION_KEY, "DEVICE")
        .setCoordinates(device.getLatitude(), device.getLongitude(), DEVICE_RADIUS_METERS)
        .enableMonitoring()
        .setLastModified(Instant.ofEpochMilli(device.getTime()))
        .build()
      );
    }
    if (needsNewDwellRegion) {
      regions.add(new GeofenceRegion2.Builder(DWELL_REGION_KEY, "DEVICE")
        .setPosition(LocationUtils.toGeoPosition(device), DWELL_RADIUS_METERS)
        .setLastModified(clock.getInstant())
        .enableMonitoring()
        .setLastModified(Instant.ofEpochMilli(device.getTime()))
        .build()
      );
    }
    return regions;
  }

  /**
   * True when the fix's uncertainty circle reaches past the region edge. Distance 30 m and
   * accuracy 25 m against a 50 m radius gives 55 > 50, so true; distance 10 m and accuracy 20 m
   * gives 30, so false.
   */
  private boolean isWithinRegion(final Location device, final GeofenceRegion2 region) {
    final double distanceToPosition = LocationUtils.distanceToPosition(device, region.getPosition());
    final float accuracy = device.getAccuracy();
    final float radius = region.getRadius();
    return (distanceToPosition + accuracy) > radius;
  }
}
