/*
 * Room DAO for device_stationary rows, each a period with a start and a possibly null end. It
 * supports insert-or-replace, listing, reading the latest period, closing the latest open one and
 * pruning finished ones. `end` is backquoted because END is an SQL keyword.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface DeviceStationaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @CheckResult
    Completable insert(final DeviceStationary device);

    /**
     * Rows whose end is NULL never match the <= test, so open periods survive pruning.
     */
    @Query("DELETE FROM device_stationary WHERE `end` <= :timestamp")
    @CheckResult
    Completable deleteBefore(final Instant timestamp);

    @Query("SELECT * FROM device_stationary")
    Single<List<DeviceStationary>> getAll();

    @Query("SELECT * FROM device_stationary ORDER BY start DESC LIMIT 1")
    Maybe<DeviceStationary> getLatest();

    /**
     * Only the row with the latest start is touched, and only if its end is still NULL. If that
     * row is already closed, nothing changes.
     */
    @Query("UPDATE device_stationary SET `end` = :endTime WHERE `end` IS NULL AND start = (SELECT start FROM device_stationary ORDER BY start DESC LIMIT 1)")
    @CheckResult
    Completable closeOpenStationary(final Instant endTime);
}
