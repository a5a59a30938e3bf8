/*
 * Room data-access interface for the region_event table. It covers counting, batched selection by
 * timestamp cutoff and row limit, inserts that skip conflicting rows, deletes, and flagging rows
 * through the upload column.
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
public interface RegionEventDao {
    @Query("SELECT COUNT(*) FROM region_event")
    Single<Integer> count();

    @Query("SELECT * FROM region_event WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<RegionEvent>> getEventsBefore(int limit, Instant beforeTime);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertEvents(Collection<RegionEvent> events);

    @CheckResult
    @Delete
    Single<Integer> deleteEvents(Collection<RegionEvent> events);

    /**
     * Up to limit timestamps at or before the cutoff are picked, and every row sharing one of them
     * is flagged; the result is the number of rows updated.
     */
    @CheckResult
    @Query("UPDATE region_event SET upload = 1 WHERE timestamp IN "
            + "(SELECT timestamp FROM region_event WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markUploaded(int limit, Instant beforeTime);

    @Query("SELECT * FROM region_event WHERE upload = 1")
    Single<List<RegionEvent>> getPendingUploads();
}
