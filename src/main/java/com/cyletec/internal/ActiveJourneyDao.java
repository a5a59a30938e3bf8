/*
 * Room data access for the active_journey table, returning RxJava types that do nothing until
 * subscribed, which is why every method carries @CheckResult. Inserts either keep or overwrite a
 * row whose key already exists. Reads page backwards from a cutoff time, newest first. Writes flag
 * one row as uploaded or prune all rows but one.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface ActiveJourneyDao {

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertJourney(ActiveJourney journey);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable upsertJourney(ActiveJourney journey);

    /**
     * Returns at most limit rows created at or before beforeTime whose uploaded flag equals the
     * given value, so a row created exactly at beforeTime is included.
     */
    @CheckResult
    @Query("SELECT * FROM active_journey WHERE createdAt <= :beforeTime AND uploaded = :uploaded ORDER BY createdAt DESC LIMIT :limit")
    Single<List<ActiveJourney>> findUploadedJourneysBefore(int limit, Instant beforeTime, boolean uploaded);

    @CheckResult
    @Query("SELECT * FROM active_journey WHERE createdAt <= :beforeTime ORDER BY createdAt DESC LIMIT :limit")
    Single<List<ActiveJourney>> findJourneysBefore(int limit, Instant beforeTime);

    @CheckResult
    @Query("UPDATE active_journey SET uploaded = 1 WHERE id = :id")
    Completable markJourneyUploaded(String id);

    /**
     * Deletes every row except the one with the given id; an id that matches no row empties the
     * table.
     */
    @CheckResult
    @Query("DELETE FROM active_journey WHERE id != :id")
    Completable deleteJourneysExcept(String id);
}
