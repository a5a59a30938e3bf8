/*
 * Room data access for the geofence_region table, mixing one-shot reads as Single, a live Flowable
 * of monitored regions, and bulk writes as Completable marked CheckResult, which run only once
 * subscribed. The monitored and inRegion flags are set by bulk updates keyed on id collections.
 * findNearestIds serves proximity lookups by coordinates, and the two bulk inserts differ only in
 * how they treat rows whose key already exists.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;

/**
 * Data Access Object for geofence regions.
 */
@Dao
public interface GeofenceRegionDao {
    /**
     * Every row is rewritten: rows whose id is in the collection become monitored and all others
     * are cleared, so an empty collection unmonitors the whole table.
     */
    @CheckResult
    @Query("UPDATE geofence_region SET monitored = id IN (:regionIds)")
    Completable updateMonitored(final Collection<String> regionIds);

    /**
     * Despite the name, rows currently in a region get dwellAt set to the given instant and every
     * other row gets NULL.
     */
    @CheckResult
    @Query("UPDATE geofence_region SET dwellAt = (CASE WHEN inRegion = 1 THEN :dwellAt ELSE NULL END)")
    Completable clearDwellAt(Instant dwellAt);

    @Query("SELECT id FROM geofence_region WHERE inRegion = 1")
    Single<List<String>> getInRegionIds();

    @Query("SELECT id FROM geofence_region")
    Single<List<String>> getAllIds();

    @Query("SELECT * FROM geofence_region")
    Single<List<GeofenceRegion2>> getAll();

    @Query("SELECT * FROM geofence_region WHERE monitored = 1")
    Single<List<GeofenceRegion2>> getMonitoredRegions();

    @Query("SELECT * FROM geofence_region WHERE id IN (:regionIds)")
    Single<List<GeofenceRegion2>> getByIds(final String ... regionIds);

    @Query("SELECT * FROM geofence_region WHERE type IN (:types)")
    Single<List<GeofenceRegion2>> getByTypes(final String ... types);

    @CheckResult
    @Query("DELETE FROM geofence_region WHERE type = :type")
    Completable deleteByType(final String type);

    /**
     * Keeps rows inside an open box of plus or minus the deltas around the centre, so rows exactly
     * on an edge are excluded. It then orders by squared latitude difference plus squared
     * longitude difference times cosLastSqr, the longitude scale the caller supplies; for example
     * centre (10, 20), region (10.1, 20.1) and cosLastSqr 0.97 give 0.01 + 0.0097 = 0.0197.
     */
    @Query(value = "SELECT id FROM geofence_region "
                   + " WHERE ( lat > :centerLat - :deltaLatitude "
                   + "AND lat < :centerLat + :deltaLatitude "
                   + "AND lon > :centerLon - :deltaLongitude "
                   + "AND lon < :centerLon + :deltaLongitude) "
                   + "ORDER BY ((:centerLat - lat) * (:centerLat - lat)) "
                   + "+ ((:centerLon - lon) * (:centerLon - lon) * :cosLastSqr) ASC LIMIT "
                   + ":limit")
    Single<List<String>> findNearestIds(
            final double centerLat, final double deltaLatitude,
            final double centerLon, final double deltaLongitude,
            final double cosLastSqr, final int limit);

    @Query("SELECT * FROM geofence_region WHERE monitored = 1")
    Flowable<List<GeofenceRegion2>> getMonitoredFlow();

    @CheckResult
    @Query("UPDATE geofence_region SET lastModified = :resetTime WHERE id IN (:regionIds)")
    Completable updateLastModified(final Instant resetTime, final Collection<String> regionIds);

    /**
     * Only rows still monitored get the new timestamp; rows already unmonitored keep their
     * lastModified.
     */
    @CheckResult
    @Query("UPDATE geofence_region SET monitored = 0, lastModified = :now WHERE monitored = 1") // Set monitored to false
    Completable resetMonitoredRegions(final Instant now);

    @CheckResult
    @Query("DELETE FROM geofence_region WHERE id IN (:regionIds)")
    Completable deleteByIds(final Collection<String> regionIds);

    @CheckResult
    @Query("UPDATE geofence_region "
           + "SET inRegion = :inRegion, lastModified = :lastModified "
           + " WHERE id IN (:regionIds)")
    Completable updateInRegion(final Collection<String> regionIds,
                               final boolean inRegion,
                               final Instant lastModified);

    /**
     * Rows whose key already exists are left unchanged, whereas upsertAll below updates them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insertAll(Collection<GeofenceRegion2> upToDateRegions);

    @CheckResult
    @Upsert
    Completable upsertAll(Collection<GeofenceRegion2> upToDateRegions);
}
