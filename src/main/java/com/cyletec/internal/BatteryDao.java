/*
 * Declares Room queries for the battery_status and battery_level tables, which mirror each other.
 * For each table rows can be inserted, read and marked in batches at or before a cutoff time,
 * deleted, counted and listed by their upload flag.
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
import java.util.Collection;
import java.util.List;

@Dao
public interface BatteryDao {

    /**
     * With IGNORE, inserting a row whose key already exists is skipped without an error.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertStatus(BatteryStatus status);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertLevel(BatteryLevel level);

    /**
     * There is no ORDER BY, so SQLite decides which rows fill the limit.
     */
    @Query("SELECT * FROM battery_status WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<BatteryStatus>> getStatusesBefore(int limit, Instant beforeTime);

    @Query("SELECT * FROM battery_level WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<BatteryLevel>> getLevelsBefore(int limit, Instant beforeTime);

    /**
     * Matches rows by timestamp against the same limited subselect, so any row that shares a
     * timestamp with a selected row is marked too, and the returned count can exceed limit.
     */
    @CheckResult
    @Query("UPDATE battery_status SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM battery_status WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markStatusesUploaded(int limit, Instant beforeTime);

    @CheckResult
    @Query("UPDATE battery_level SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM battery_level WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markLevelsUploaded(int limit, Instant beforeTime);

    @CheckResult
    @Delete
    Single<Integer> deleteStatuses(Collection<BatteryStatus> statuses);

    @CheckResult
    @Delete
    Single<Integer> deleteLevels(Collection<BatteryLevel> levels);

    @Query("SELECT COUNT(*) FROM battery_status")
    Single<Integer> countStatuses();

    @Query("SELECT COUNT(*) FROM battery_level")
    Single<Integer> countLevels();

    /**
     * Returns the rows with upload = 1, which are the ones markLevelsUploaded has flagged.
     */
    @Query("SELECT * FROM battery_level WHERE upload = 1")
    Single<List<BatteryLevel>> getUnuploadedLevels();

    @Query("SELECT * FROM battery_status WHERE upload = 1")
    Single<List<BatteryStatus>> getUnuploadedStatuses();
}
