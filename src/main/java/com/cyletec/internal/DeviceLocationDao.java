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

/**
 * Data access object of {@link com.cyletec.internal.DeviceLocation2}.
 */
@Dao
public interface DeviceLocationDao {
    /**
     * Insert a device location, replacing an existing entry on conflict
     *
     * @param deviceLocation to store
     * @return a {@link Completable} that encapsulates the operation.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(DeviceLocation2 deviceLocation);

    /**
     * Delete all device locations with a timestamp at or before the one passed in
     *
     * @param earlierThan the timestamp used as an upper bound.
     * @return a {@link Completable} that encapsulates the operation.
     */
    @CheckResult
    @Query("DELETE FROM device_location WHERE timestamp <= :earlierThan")
    Completable deleteOlderThan(Instant earlierThan);

    /**
     * Retrieve the latest device location
     *
     * @return a {@link Maybe} that encapsulates the operation.
     */
    @Query("SELECT * FROM device_location ORDER BY timestamp DESC LIMIT 1")
    Maybe<DeviceLocation2> getLatest();

    /**
     * Retrieve all device locations
     *
     * @return a {@link Single} that encapsulates the operation.
     */
    @Query("SELECT * FROM device_location ORDER BY timestamp ASC")
    Single<List<DeviceLocation2>> getAll();

    /**
     * Clear all device locations
     * @return a {@link Completable} that encapsulates the operation.
     */
    @CheckResult
    @Query("DELETE FROM device_location")
    Completable clear();
}
