/*
 * Room access to completed visits, which carry an upload flag, and to a single current-visit row.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;

@Dao
public interface PedometerDao {

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertVisit(Visit visit);

    /**
     * On conflict, the existing current visit is kept.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertCurrentVisit(CurrentVisit visit);

    @Query("SELECT * FROM visit WHERE upload = 1")
    Single<List<Visit>> getVisitsToUpload();

    /**
     * Flags up to limit visits that arrived at or before beforeTime, chosen with no ORDER BY. Rows
     * are matched by arrival, so any other row that shares a chosen arrival value is flagged too,
     * and the returned count can exceed limit.
     */
    @CheckResult
    @Query("UPDATE visit SET upload = 1 WHERE arrival IN (SELECT arrival FROM visit " +
        " WHERE arrival <= :beforeTime LIMIT :limit)")
    Single<Integer> markVisitsUploaded(int limit, Instant beforeTime);

    @CheckResult
    @Delete
    Single<Integer> deleteVisits(Collection<Visit> visitCollection);

    @Query("SELECT * from current_visit LIMIT 1")
    Maybe<CurrentVisit> getCurrentVisit();

    @Query("SELECT * FROM visit WHERE arrival <= :beforeTime LIMIT :limit")
    Single<List<Visit>> getVisitsBefore(int limit, Instant beforeTime);

    @CheckResult
    @Query("DELETE FROM current_visit")
    Completable deleteCurrentVisit();

    @Query("SELECT COUNT(*) FROM visit")
    Single<Integer> count();
}
