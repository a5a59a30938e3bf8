/*
 * Room DAO over the user_state_waypoint table. It reads and counts CHECK_IN rows and CHECK_OUT or
 * BE_OUT rows, and updates the likely-be-out instant. It can expire the check-in and test whether
 * the check-in has passed its validUntil at a given instant. Queries return RxJava Maybe and
 * Flowable; Flowable queries re-emit when the table changes.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;

@Dao
public interface UserStateWaypointDao {

    /**
     * LIMIT 1 without ORDER BY, so which row is returned is unspecified if several check-ins
     * exist. The same subquery is used by expireCheckIn and updateLikelyBeOutAt.
     */
    @Query("SELECT * FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1")
    Maybe<UserStateWaypoint> findCheckIn();

    /**
     * Sets validUntil to the epoch, so isExpiredAt then reports true for any later instant.
     */
    @CheckResult
    @Query("UPDATE user_state_waypoint SET validUntil = '1970-01-01T00:00:00Z' WHERE id = (SELECT id FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)")
    Completable expireCheckIn();

    @Query("SELECT * FROM user_state_waypoint WHERE waypointType = 'CHECK_OUT' OR waypointType = 'BE_OUT' LIMIT 1")
    Maybe<UserStateWaypoint> findCheckOutOrBeOut();

    @CheckResult
    @Upsert
    Completable upsert(UserStateWaypoint waypoint);

    @CheckResult
    @Delete
    Completable delete(UserStateWaypoint waypoint);

    @Query("SELECT COUNT(id) FROM user_state_waypoint WHERE waypointType = 'CHECK_IN'")
    Flowable<Integer> countCheckIns();

    @Query("SELECT COUNT(id) FROM user_state_waypoint WHERE waypointType = 'CHECK_OUT' OR waypointType = 'BE_OUT'")
    Flowable<Integer> countCheckOutOrBeOut();

    @CheckResult
    @Query("DELETE FROM user_state_waypoint")
    Completable deleteAll();

    /**
     * Passing null clears likelyBeOutAt, which getLikelyBeOutAt then reports as the epoch.
     */
    @CheckResult
    @Query("UPDATE user_state_waypoint SET likelyBeOutAt = :beOutLikelyInstant WHERE id = (SELECT id FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)")
    Completable updateLikelyBeOutAt(@Nullable Instant beOutLikelyInstant);

    /**
     * COALESCE returns the epoch when there is no check-in or its likelyBeOutAt is NULL, so the
     * Flowable always has a value to emit.
     */
    @Query("SELECT COALESCE((SELECT likelyBeOutAt FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1), '1970-01-01T00:00:00Z')")
    Flowable<Instant> getLikelyBeOutAt();

    /**
     * Compares the given instant with the check-in's validUntil. With no check-in row the subquery
     * is NULL, and the comparison yields NULL rather than true or false.
     */
    @Query("SELECT :instant > (SELECT validUntil FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)")
    Maybe<Boolean> isExpiredAt(Instant instant);
}
