/*
 * Room DAO over the monitoring_region table of geohash strings, and over its row in the shared
 * synced table, keyed by the table name, which stores when the region set was last synced.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Data access object to manage monitoring regions.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Dao
public interface MonitoringRegionDao {

    String TABLE_NAME = "monitoring_region";

    /**
     * The single-value VALUES list assumes the table has exactly one column; a row that breaks a
     * constraint is skipped instead of failing.
     */
    @CheckResult
    @Query("INSERT OR IGNORE INTO " + TABLE_NAME + " VALUES (:geohash)")
    Completable insertGeohash(String geohash);

    @CheckResult
    @Query("DELETE FROM " + TABLE_NAME)
    Completable clear();

    @Query("SELECT COUNT(geohash) FROM " + TABLE_NAME)
    Single<Integer> count();

    @Query("SELECT geohash FROM " + TABLE_NAME)
    Single<List<String>> get();

    @CheckResult
    @Query("INSERT OR REPLACE INTO synced(data, timestamp) "
            + "VALUES ('" + TABLE_NAME + "', :lastModifiedAt)")
    Completable insertSyncTimestamp(Instant lastModifiedAt);

    @Query("SELECT EXISTS(SELECT data FROM synced WHERE data = '" + TABLE_NAME + "')")
    Single<Boolean> isSynced();

    /**
     * True only when the stored timestamp is at or after the argument; with no synced row it is
     * false.
     */
    @Query("SELECT EXISTS(SELECT * FROM synced "
            + "WHERE data = '" + TABLE_NAME + "' "
            + "AND timestamp >= :lastModifiedAt)")
    Single<Boolean> isSyncedSince(Instant lastModifiedAt);
}
