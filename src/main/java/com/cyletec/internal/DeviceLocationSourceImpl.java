/*
 * Each fix from the location watcher is written to the location table, rows older than a day are
 * pruned, and the fix is then emitted as a DeviceLocation. Availability and region events come
 * straight from the stationary-region source, and the enabled flag from the watcher. The history
 * is read back from the same table the pruning trims, so it holds about the last day of fixes. The
 * region DAO is only stored.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.place.DeviceLocation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

/**
 * {@link DeviceLocationSource} over the location watcher and the stationary-region source. Every
 * location seen is kept in the device location table for a day, which getLocationHistory reads.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DeviceLocationSourceImpl implements DeviceLocationSource {

    /**
     * The age is measured from the clock's current instant, not from the fix time. If now is 12:00
     * on day 2, the cutoff passed to the DAO is 12:00 on day 1.
     */
    private static final Duration HISTORY_AGE = Duration.ofDays(1);

    private final InstantSupplier clock;
    private final Repository locationWatcher;
    private final ToRepository stationarySource;
    private final DeviceLocationDao locationDao;
    private final GeofenceRegionDao regionDao;

    public DeviceLocationSourceImpl(final InstantSupplier clock, final Repository locationWatcher,
                                    final ToRepository stationarySource, final DeviceLocationDao locationDao,
                                    final GeofenceRegionDao regionDao) {
        this.clock = clock;
        this.locationWatcher = locationWatcher;
        this.stationarySource = stationarySource;
        this.locationDao = locationDao;
        this.regionDao = regionDao;
    }

    @Override
    public Flowable<Boolean> observeAvailability() {
        return stationarySource.isAvailable();
    }

    @Override
    public Flowable<Boolean> observeEnabled() {
        return locationWatcher.isAvailable();
    }

    @Override
    public Completable clearLocations() {
        return locationDao.clear();
    }

    @Override
    public Flowable<DeviceLocation> observeLocation() {
        // concatMapSingle handles one fix at a time and keeps their order. A fix is emitted only
        // after its store step has finished, whether that step succeeded or failed.
        return locationWatcher.getExitInfos()
                .concatMapSingle(location -> store(location).toSingleDefault(LocationUtils.toDeviceLocation(location)));
    }

    @Override
    public Flowable<StationaryRegionEvent> observeLocationUpdates() {
        return stationarySource.getExitInfos();
    }

    @Override
    public Single<List<DeviceLocation>> getLocationHistory() {
        // Only the coordinate, horizontal accuracy and timestamp survive the mapping. Altitude,
        // speed and bearing are stored but not returned here.
        return locationDao.getAll()
                .map(locations -> locations.stream()
                        .map(DeviceLocationSourceImpl::toDeviceLocation)
                        .collect(Collectors.toList()));
    }

    /**
     * Saving errors are dropped: a location that could not be kept is still emitted.
     */
    private Completable store(final Location location) {
        // Read when store is called, which is once per incoming fix.
        final Instant now = clock.getInstant();
        return locationDao.insert(new DeviceLocation2(Instant.ofEpochMilli(location.getTime()),
                        LocationUtils.toGeoPosition(location), location.getAccuracy(), location.getAltitude(),
                        location.getVerticalAccuracyMeters(), location.getSpeed(), location.getSpeedAccuracyMetersPerSecond(),
                        location.getBearing(), location.getBearingAccuracyDegrees()))
                .andThen(locationDao.deleteOlderThan(now.minus(HISTORY_AGE)))
                .onErrorComplete();
    }

    /**
     * The builder gets only three fields, so the rebuilt DeviceLocation has none of the other
     * stored values.
     */
    private static DeviceLocation toDeviceLocation(final DeviceLocation2 location) {
        return new DeviceLocation.Builder()
                .withCoordinates(location.getCoordinate())
                .withHorizontalAccuracy(location.getHorizontalAccuracy())
                .atTimestamp(location.getTimestamp())
                .build();
    }
}
