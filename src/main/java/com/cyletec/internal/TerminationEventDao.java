/*
 * Room DAO for app_termination_event rows; Room generates the implementation from these
 * annotations, returning RxJava types that touch the database when subscribed.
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
public interface TerminationEventDao {
    /**
     * A conflicting row is skipped silently and the Completable still completes.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertEvent(AppTerminationEvent event);

    @Query("SELECT * FROM app_termination_event WHERE upload = 1")
    Single<List<AppTerminationEvent>> unuploadedEvents();

    /**
     * Flags every row whose terminatedAt is among at most limit matching timestamps at or before
     * beforeTime; the Single emits the number of rows updated.
     */
    @CheckResult
    @Query("UPDATE app_termination_event " +
            "SET upload = 1 " +
            "WHERE terminatedAt IN (" +
            "SELECT terminatedAt " +
            "FROM app_termination_event " +
            "WHERE terminatedAt <= :beforeTime " +
            "LIMIT :limit)")
    Single<Integer> markEventsUploaded(int limit, Instant beforeTime);

    /**
     * Room matches each event by primary key and emits the total number of rows removed.
     */
    @CheckResult
    @Delete
    Single<Integer> deleteEvents(Collection<AppTerminationEvent> events);

    @Query("SELECT * FROM app_termination_event WHERE terminatedAt <= :beforeTime LIMIT :limit")
    Single<List<AppTerminationEvent>> eventsBefore(int limit, Instant beforeTime);

    /**
     * COUNT(*) yields one row even for an empty table, so this emits 0 rather than failing.
     */
    @Query("SELECT COUNT(*) FROM app_termination_event")
    Single<Integer> count();
}
