/*
 * Room data-access interface for the pedometer and pedometer_step_count tables, returning RxJava
 * types that run their statement when subscribed. Step records are selected, flagged and deleted
 * in batches bounded by an end-time cutoff and a row limit, and step counts are read in timestamp
 * order.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface CurrentVisitDao {
    /**
     * IGNORE skips rows that conflict with an existing key instead of failing the whole insert.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertRecords(List<StepRecord> stepRecords);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertStepCount(StepCountEntity stepCountEntity);

    @Query("SELECT * FROM pedometer WHERE upload = 1")
    Single<List<StepRecord>> getPendingUploads();

    /**
     * At most limit end times are picked, but every row sharing a picked endTime is flagged, so
     * the returned count of changed rows can exceed limit. The subquery has no ORDER BY, so SQLite
     * decides which qualifying rows fall within the limit.
     */
    @CheckResult
    @Query("UPDATE pedometer SET upload = 1 WHERE endTime IN "
            + "(SELECT endTime FROM pedometer WHERE endTime <= :beforeTime LIMIT :limit)")
    Single<Integer> markUploaded(int limit, Instant beforeTime);

    @Query("SELECT * FROM pedometer_step_count ORDER BY timestamp ASC")
    Single<List<StepCountEntity>> getAllStepCounts();

    @Query("SELECT * FROM pedometer WHERE endTime <= :beforeTime LIMIT :limit")
    Single<List<StepRecord>> getRecordsBefore(int limit, Instant beforeTime);

    @CheckResult
    @Delete
    Single<Integer> deleteRecords(List<StepRecord> stepRecords);

    @CheckResult
    @Query("DELETE FROM pedometer_step_count")
    Completable deleteAllStepCounts();

    @CheckResult
    @Delete
    Completable deleteStepCounts(List<StepCountEntity> entities);

    @Query("SELECT COUNT(*) FROM pedometer_step_count")
    Single<Integer> countStepCounts();

    @Query("SELECT COUNT(*) FROM pedometer")
    Single<Integer> countRecords();
}
