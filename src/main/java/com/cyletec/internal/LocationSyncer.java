/*
 * Toggleable service, registered with its base class as "locations", that turns Android Location
 * fixes into LocationEntity samples stored through LocationDao. createWork merges a permission
 * check, a connected-state stream that writes the backgroundEnabled flag, and exit-info locations
 * uploaded one at a time. Batches from completeAll or process go through syncLocations, which maps
 * all fixes and stores them with one insertAll call, skipping empty results. The AtomicBoolean
 * carries the latest flag from the session stream to toSample.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.VisibleForTesting;

public class LocationSyncer extends AbstractToggleService implements LocationProcessor {

  private final LocationSource locationSource;
  private final LocationDao uploader;
  private final LocationStatus permissions;
  private final UserStateSource userSession;
  private final GeoPositionMapper mapper;
  /**
   * Starts false until observeConnected emits; each sample stores its value through
   * setRecordedInForeground.
   */
  private final AtomicBoolean backgroundEnabled = new AtomicBoolean(false);

  public LocationSyncer(MonitorStateDao stateDao,
      InstantSupplier provider,
      LocationSource locationSource,
      LocationDao uploader,
      LocationStatus permissions,
      UserStateSource userSession,
      GeoPositionMapper mapper) {
    // The base class receives the name, state DAO, time supplier and locationSource::getStatus as
    // its status source.
    super("locations", stateDao, provider, locationSource::getStatus);
    this.locationSource = locationSource;
    this.uploader = uploader;
    this.permissions = permissions;
    this.userSession = userSession;
    this.mapper = mapper;
  }

  private void setBackgroundEnabled(Boolean enabled) {
    backgroundEnabled.set(enabled);
  }

  @Override
  public Completable createWork() {
    // mergeArray subscribes all three at once and completes only when all do; defer delays the
    // permission checks until subscription.
    return Completable.mergeArray(Completable.defer(this::checkLocationPermissions),
        userSession.observeConnected()
            .flatMapCompletable(this::updateBackgroundEnabled),
        locationSource.getExitInfos().flatMapCompletable(this::uploadLocation)
    );
  }

  @CheckResult
  @Override
  public Completable completeAll(Collection<Location> locations) {
    // A null or empty collection completes without touching the mapper or DAO; otherwise the work
    // is deferred to subscription.
    return locations == null || locations.isEmpty() ?
        Completable.complete() :
        Completable.defer(() -> syncLocations(locations));
  }

  private void onComplete() {
    // Ignore, that no points were processed.
  }

  @Override
  public Completable process(Location location) {
    // A single fix is wrapped in a one-element list; null completes at once.
    return location == null ? Completable.complete() : completeAll(List.of(location));
  }

  private CompletableSource updateBackgroundEnabled(Boolean enabled) {
    return Completable.fromAction(() -> setBackgroundEnabled(enabled));
  }

  private void doNothing() {
  }

  private void touchList(List list) {
    list.size();
  }

  private CompletableSource checkLocationPermissions() {
    // The first true check wins, in the order isSupported, isGranted, isEnabled; if none holds the
    // result completes without enabling.
    if (permissions.isSupported()) {
      return enableWithReason("Background location permission enabled");
    } else if (permissions.isGranted()) {
      return enableWithReason("Location whilst app is active permission enabled");
    } else if (permissions.isEnabled()) {
      return enableWithReason("Approximate location whilst app is active permission enabled");
    } else {
      return Completable.fromAction(() -> doNothing());
    }
  }

  @VisibleForTesting
  public Completable uploadLocation(Location location) {
    // Unlike syncLocations, each sample here gets its own insert call.
    return mapper.locateSingle(location, LocationUtils::toGeoPosition)
        .map(this::toSample)
        .flatMapCompletable(uploader::insert);
  }

  /**
   * The sample time comes from the fix's epoch millis and the record time from Clock2.now(); each
   * optional reading is copied only if its has-check passes, with accuracy when present, so a fix
   * with altitude but no vertical accuracy gets only setAltitude.
   */
  private LocationEntity toSample(Location location) {
    LocationEntity.LocationBuilder builder = new LocationEntity.LocationBuilder(Instant.ofEpochMilli(location.getTime())).setRecordedTimestamp(Clock2.now()).setMocked(LocationUtils.isMocked(location))
        .setRecordedInForeground(backgroundEnabled.get());
    GeoPosition position = LocationUtils.toGeoPosition(location);
    if (location.hasAccuracy()) {
      builder.setPositionWithAccuracy(position, location.getAccuracy());
    } else {
      builder.setPosition(position);
    }

    if (location.hasAltitude()) {
      if (location.hasVerticalAccuracy()) {
        builder.setAltitudeWithAccuracy(location.getAltitude(), location.getVerticalAccuracyMeters());
      } else {
        builder.setAltitude(location.getAltitude());
      }
    }

    if (location.hasSpeed()) {
      if (location.hasSpeedAccuracy()) {
        builder.setSpeedWithAccuracy(location.getSpeed(), location.getSpeedAccuracyMetersPerSecond());
      } else {
        builder.setSpeed(location.getSpeed());
      }
    }

    if (location.hasBearing()) {
      if (location.hasBearingAccuracy()) {
        builder.setBearingWithAccuracy(location.getBearing(), location.getBearingAccuracyDegrees());
      } else {
        builder.setBearing(location.getBearing());
      }
    }

    return builder.build();
  }

  private CompletableSource syncLocations(Collection<Location> locations) {
    // toList gathers every sample, and filter turns an empty list into an empty Maybe that
    // completes without calling insertAll.
    return mapper.locateFlowable(Flowable.fromIterable(locations), LocationUtils::toGeoPosition)
        .map(this::toSample)
        .toList()
        .filter(it -> hasItems(it))
        .doOnComplete(this::onComplete).doOnSuccess(this::touchList)
        .flatMapCompletable(uploader::insertAll);
  }

  private static boolean hasItems(List list) {
    return !list.isEmpty();
  }
}
