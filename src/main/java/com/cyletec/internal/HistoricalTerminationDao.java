/*
 * Gives Room access to the historical_app_termination_event table, with reads, inserts and pruning
 * exposed as RxJava types.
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
public interface HistoricalTerminationDao {

    /**
     * Deletes rows at or before the cutoff, except the row with the highest terminatedAt. So even
     * when every row is older than the cutoff, the newest event is kept.
     */
    @CheckResult
    @Query("DELETE FROM historical_app_termination_event WHERE terminatedAt <= :earlierThan " +
            "AND terminatedAt <> (SELECT MAX(terminatedAt) FROM historical_app_termination_event)")
    Completable deleteOlderThan(Instant earlierThan);

    @Query("SELECT * FROM historical_app_termination_event ORDER BY terminatedAt ASC")
    Single<List<TerminationEvent>> getAll();

    @Query("SELECT * FROM historical_app_termination_event ORDER BY terminatedAt DESC LIMIT 1")
    Maybe<TerminationEvent> getLatest();

    /**
     * Rows that clash with an existing key are skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insert2(TerminationEvent... events);
}
