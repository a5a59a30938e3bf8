/*
 * Room DAO over the step_count table: it inserts readings, marks a bounded batch at or before a
 * time for upload, reads and deletes rows, and counts them.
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
public interface VisitDao {

    /**
     * Conflicting rows are skipped instead of replacing the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insert10(StepCount countStep);

    @Query("SELECT * FROM step_count WHERE upload = 1")
    Single<List<StepCount>> getPendingUploads();

    /**
     * Flags at most limit rows stamped at or before beforeTime and emits how many were updated.
     */
    @Query("UPDATE step_count SET upload = 1 WHERE timestamp IN " +
            "(SELECT timestamp FROM step_count WHERE timestamp <= :beforeTime LIMIT :limit)")
    @CheckResult
    Single<Integer> markForUpload(int limit, Instant beforeTime);

    @Delete
    @CheckResult
    Single<Integer> deleteSteps(Collection<StepCount> oldSteps);

    @Query("SELECT * FROM step_count WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<StepCount>> getStepsBefore(int limit, Instant beforeTime);

    @Query("SELECT COUNT(*) FROM step_count")
    Single<Integer> count();
}
