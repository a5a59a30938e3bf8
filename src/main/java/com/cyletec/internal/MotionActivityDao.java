/*
 * Room DAO over four tables: user_motion, significant_motion, user_activity and
 * user_activity_transition. Each table gets the same operations: an insert that skips conflicting
 * rows, a bounded read of rows at or before a time, delete by entity, a row count, selection by
 * the upload column, and a bounded update that sets that column to 1. The bounded read and the
 * bounded update use the same timestamp-and-limit filter form.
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
public interface MotionActivityDao {

    /**
     * OnConflictStrategy.IGNORE makes SQLite skip a row that breaks a key or unique constraint;
     * the Completable still completes normally.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertUserMotion(UserMotionActivity userMotionActivity);

    /**
     * Returns at most limit rows with a timestamp at or before beforeTime; there is no ORDER BY,
     * so SQLite decides which matching rows fill the limit.
     */
    @Query("SELECT * FROM user_motion WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<UserMotionActivity>> getUserMotionBefore(int limit, Instant beforeTime);


    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertSignificantMotion(SignificantMotion significantMotion);

    @Query("SELECT * FROM significant_motion WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<SignificantMotion>> getSignificantMotionBefore(int limit, Instant beforeTime);


    /**
     * Inserts the whole collection; under IGNORE each conflicting element is skipped on its own
     * and the other elements are still written.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertUserActivities(Collection<UserActivity2> userActivity);

    @Query("SELECT * FROM user_activity WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<UserActivity2>> getUserActivitiesBefore(int limit, Instant beforeTime);


    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertUserActivityTransition(UserActivityTransition2 transition);

    @Query("SELECT * FROM user_activity_transition WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<UserActivityTransition2>> getActivityTransitionsBefore(int limit, Instant beforeTime);

    /**
     * Room deletes by primary key; the Single emits how many rows were actually removed, so
     * entities that are already gone count as zero.
     */
    @CheckResult
    @Delete
    Single<Integer> deleteUserMotion(Collection<UserMotionActivity> userMotion);

    @CheckResult
    @Delete
    Single<Integer> deleteSignificantMotion(Collection<SignificantMotion> significantMotion);

    @CheckResult
    @Delete
    Single<Integer> deleteUserActivities(Collection<UserActivity2> userActivities);

    @CheckResult
    @Delete
    Single<Integer> deleteUserActivityTransitions(Collection<UserActivityTransition2> transitions);

    @Query("SELECT COUNT(*) FROM user_motion")
    Single<Integer> countUserMotion();

    @Query("SELECT COUNT(*) FROM significant_motion")
    Single<Integer> countSignificantMotion();

    @Query("SELECT COUNT(*) FROM user_activity")
    Single<Integer> countUserActivities();

    @Query("SELECT COUNT(*) FROM user_activity_transition")
    Single<Integer> countUserActivityTransitions();

    // User motion queries

    @Query("SELECT * FROM user_motion WHERE upload = 1")
    Single<List<UserMotionActivity>> getUnuploadedUserMotion();

    /**
     * The subquery picks up to limit timestamps at or before beforeTime, and the outer UPDATE sets
     * upload = 1 on the rows with those timestamps. For example, with limit 2 and three matching
     * rows, two rows are updated and the Single emits 2.
     */
    @CheckResult
    @Query("UPDATE user_motion SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_motion WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markUserMotionUploaded(int limit, Instant beforeTime);

    // User activities queries

    @Query("SELECT * FROM user_activity WHERE upload = 1")
    Single<List<UserActivity2>> getUnuploadedUserActivities();

    /**
     * Same limit-then-update pattern as markUserMotionUploaded, applied to the user_activity
     * table.
     */
    @CheckResult
    @Query("UPDATE user_activity SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_activity WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markUserActivityUploaded(int limit, Instant beforeTime);

    // Significant motion queries

    @Query("SELECT * FROM significant_motion WHERE upload = 1")
    Single<List<SignificantMotion>> getUnuploadedSignificantMotion();

    /**
     * Same limit-then-update pattern as markUserMotionUploaded, applied to the significant_motion
     * table.
     */
    @CheckResult
    @Query("UPDATE significant_motion SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM significant_motion WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markSignificantMotionUploaded(int limit, Instant beforeTime);

    // User activity transition queries

    @Query("SELECT * FROM user_activity_transition WHERE upload = 1")
    Single<List<UserActivityTransition2>> getUnuploadedActivityTransitions();

    /**
     * Same limit-then-update pattern as markUserMotionUploaded, applied to the
     * user_activity_transition table.
     */
    @CheckResult
    @Query("UPDATE user_activity_transition SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_activity_transition WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markUserActivityTransitionsUploaded(int limit, Instant beforeTime);
}
