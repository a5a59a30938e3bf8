/*
 * Room access to beacon ranging events, where a row with a null endTime is the ongoing event and
 * startTime identifies rows in updates and deletes. Events are closed by setting endTime, ended
 * events are read or flagged with upload = 1 in bounded batches, and rows can be deleted by start
 * time.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;

/**
 * Room mapping for {@code beacon_ranging_event}.
 */
@Dao
public interface BeaconRangingEventDao {
    @CheckResult
    @Upsert
    Completable upsert7(BeaconRangingEvent event);

    @CheckResult
    @Query("UPDATE beacon_ranging_event SET endTime = :endTime WHERE endTime IS NULL")
    Completable endOngoingEvents(Instant endTime);

    @Query("SELECT * FROM beacon_ranging_event WHERE upload = 1")
    @Transaction
    Single<List<BeaconSnapshot>> getUploadedEvents();

    /**
     * The subquery picks at most limit ended rows, so one call flags a bounded batch; the Single
     * reports how many rows changed.
     */
    @CheckResult
    @Query("UPDATE beacon_ranging_event SET upload = 1 WHERE startTime IN (SELECT startTime FROM beacon_ranging_event WHERE endTime <= :beforeTime LIMIT :limit)")
    Single<Integer> markUploadedBefore(int limit, Instant beforeTime);

    @CheckResult
    @Query("DELETE FROM beacon_ranging_event WHERE startTime IN (:eventStartTimes)")
    Single<Integer> deleteByStartTimes(List<Instant> eventStartTimes);

    /**
     * IGNORE skips rows that clash with an existing key instead of failing the whole insert.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertAll(Collection<BeaconInfo> beacons);

    /**
     * With several open rows, LIMIT 1 returns just one; with none, the Maybe completes empty.
     */
    @Query("SELECT `startTime` FROM beacon_ranging_event WHERE endTime IS NULL LIMIT 1")
    Maybe<Instant> getOngoingStartTime();

    @Query("SELECT * FROM beacon_ranging_event WHERE endTime <= :beforeTime LIMIT :limit")
    @Transaction
    Single<List<BeaconSnapshot>> getEventsBefore(int limit, Instant beforeTime);

    @Query("SELECT * FROM beacon_ranging_event WHERE endTime IS NULL LIMIT 1")
    @Transaction
    Maybe<BeaconSnapshot> getOngoingEvent();

    @Query("SELECT COUNT(*) FROM beacon_ranging_event WHERE endTime IS NOT NULL")
    Single<Integer> count();
}
