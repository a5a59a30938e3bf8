package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * State rows in beacon_visit_state are matched on id1, id2 and id3 only, while visit rows in
 * beacon_visit are also matched on type. insertState and insertStates ignore conflicting rows, so
 * an existing state keeps its counters. markUploaded flags up to limit visits ending at or before
 * beforeTime.
 */
@Dao
public interface BeaconVisitDao {
    /**
     * Begins a new visit for the specified beacon, initializing its state from the specified date/time.
     * <p>
     * Subsequent to this call, {@link #recordSighting(String, String, String, double, Instant)} can be used repeatedly
     * with further distance measurements.
     *
     * @param beacon   The beacon identifier.
     * @param dateTime The date/time of the beacon's appearance.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @CheckResult
    default Completable startVisit(final BeaconIdentifier beacon, final Instant dateTime) {
        // resetVisit is a plain UPDATE. Without an existing state row nothing changes and the
        // Completable still completes, so insertState must run first. lastSeenTime is left as it
        // was.
        return resetVisit(beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId(), dateTime);
    }

    /**
     * Updates the last-seen timestamp of the specified beacon.
     *
     * @param beacon   The beacon identifier.
     * @param dateTime The date/time value of the sighting.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @CheckResult
    default Completable updateLastSeen(final BeaconIdentifier beacon, final Instant dateTime) {
        // Touches only lastSeenTime; counters and startTime stay as they are. This is also a
        // silent no-op when no state row exists.
        return updateLastSeen(beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId(), dateTime);
    }

    /**
     * Determines whether a visit state for the specified beacon exists in the database.
     *
     * @param beacon The beacon identifier.
     * @return {@code true} if a state exists for the specified beacon, {@code false} otherwise.
     */
    default Single<Boolean> hasState(final BeaconIdentifier beacon) {
        // The identifier type is not part of the lookup, so beacons differing only in type share
        // one state.
        return stateExists(beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId());
    }

    /**
     * Records a sighting of the specified beacon. This includes updating last-seen date and incrementing internal
     * counters.
     * <p>
     * The beacon must first have a visit state for storing internal counters. Before that, call
     * {@link #startVisit(BeaconIdentifier, Instant)}.
     *
     * @param beacon   The beacon identifier.
     * @param distance The distance of the sighting.
     * @param dateTime The date/time of the sighting.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @CheckResult
    default Completable recordSightingById(final BeaconIdentifier beacon, final double distance, final Instant dateTime) {
        // Adds one to visitCount and adds the distance to distanceSum. After startVisit, sightings
        // at 1.5, 2.0 and 2.5 leave visitCount 3 and distanceSum 6.0. Without a state row the
        // update matches nothing and completes anyway.
        return recordSighting(beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId(), distance, dateTime);
    }

    /**
     * Deletes the explicitly specified beacon's state.
     *
     * @param beacon The beacon identifier.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @CheckResult
    default Completable deleteStateById(final BeaconIdentifier beacon) {
        // Removes only the state row; recorded visits in beacon_visit remain.
        return deleteState(beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId());
    }

    /**
     * Deletes all visits of the specified beacon.
     *
     * @param beacon The beacon identifier.
     * @return A single emitting the number of deleted visits.
     */
    @CheckResult
    default Single<Integer> deleteVisitsById(final BeaconIdentifier beacon) {
        // Unlike the state operations, this also matches on the identifier type.
        return deleteVisit(beacon.getIdentifierType(), beacon.getPrimaryId(), beacon.getSecondaryId(), beacon.getTertiaryId());
    }

    /**
     * Inserts or updates the specified visit.
     *
     * @param visit The entity to be inserted or updated.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Upsert
    @CheckResult
    Completable upsertVisit(BeaconVisit visit);

    /**
     * Initializes the state of the underlying visited beacon.
     *
     * @param state The entity storing the beacon state.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insertState(BeaconVisitState state);

    /**
     * Updates the state of the visited beacon, given the current distance.
     *
     * @param id1          The primary identifier.
     * @param id2          The secondary identifier.
     * @param id3          The tertiary identifier.
     * @param distance     The latest distance measurement corresponding to the current beacon visit.
     * @param lastSeenTime The date/time of the sighting.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Query("UPDATE beacon_visit_state SET visitCount = visitCount + 1, " +
            "distanceSum = (distanceSum + :distance), lastSeenTime = :lastSeenTime " +
            "WHERE id1 = :id1 AND id2 = :id2 AND id3 = :id3")
    @CheckResult
    Completable recordSighting(
            final String id1,
            final String id2,
            final String id3,
            final double distance,
            final Instant lastSeenTime);

    /**
     * Resets the state of the visited beacon.
     *
     * @param id1       The primary identifier.
     * @param id2       The secondary identifier.
     * @param id3       The tertiary identifier.
     * @param startTime The starting date/time of the specified beacon visit period.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Query("UPDATE beacon_visit_state SET visitCount = 0, " +
            "distanceSum = 0, startTime = :startTime " +
            "WHERE id1 = :id1 AND id2 = :id2 AND id3 = :id3")
    @CheckResult
    Completable resetVisit(final String id1, final String id2, final String id3, final Instant startTime);

    /**
     * Persists the specified beacon states to the underlying database. Any conflicting entities will be ignored.
     *
     * @param states The visited beacon states.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insertStates(List<BeaconVisitState> states);

    /**
     * Gets all beacon visits marked for upload.
     *
     * @return A list of the marked beacon visits.
     */
    @Query("SELECT * FROM beacon_visit WHERE upload = 1")
    @Transaction
    Single<List<BeaconVisit>> getPendingVisits();

    /**
     * Lists all visit states existing in the database.
     *
     * @return A list of all beacon visit states.
     */
    @Query("SELECT * FROM beacon_visit_state")
    Single<List<BeaconVisitState>> getAllStates();

    /**
     * Marks beacon visits for upload.
     *
     * @param limit      The maximum number of visits to mark.
     * @param beforeTime Visits ending at or before this date/time will be marked.
     * @return A single emitting number of marked beacon visits.
     */
    @Query("UPDATE beacon_visit SET upload = 1 WHERE rowid IN (SELECT rowid FROM beacon_visit WHERE endTime <= :beforeTime LIMIT :limit)")
    @CheckResult
    Single<Integer> markUploaded(int limit, Instant beforeTime);

    /**
     * Deletes all visits for the specified beacon.
     *
     * @param type The type of the beacon identifier.
     * @param id1  The primary identifier.
     * @param id2  The secondary identifier.
     * @param id3  The tertiary identifier.
     * @return A single emitting the number of deleted entities.
     */
    @Query("DELETE FROM beacon_visit WHERE type = :type AND id1 = :id1 AND id2 = :id2 AND id3 = :id3")
    @CheckResult
    Single<Integer> deleteVisit(
            final BeaconType type,
            final String id1,
            final String id2,
            final String id3);

    /**
     * Determines whether a visit state for the specified beacon exists in the database.
     *
     * @param id1 The primary identifier.
     * @param id2 The secondary identifier.
     * @param id3 The tertiary identifier.
     * @return {@code true} if a state exists for the specified beacon, {@code false} otherwise.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM beacon_visit_state WHERE id1 = :id1 AND id2 = :id2 AND id3 = :id3 LIMIT 1)")
    Single<Boolean> stateExists(final String id1, final String id2, final String id3);

    /**
     * Deletes the explicitly specified beacon's state.
     *
     * @param id1 The primary identifier.
     * @param id2 The secondary identifier.
     * @param id3 The tertiary identifier.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Query("DELETE FROM beacon_visit_state WHERE id1 = :id1 AND id2 = :id2 AND id3 = :id3")
    @CheckResult
    Completable deleteState(final String id1, final String id2, final String id3);

    /**
     * Updates the last-seen date field of the specified beacon.
     *
     * @param id1          The primary identifier.
     * @param id2          The secondary identifier.
     * @param id3          The tertiary identifier.
     * @param lastSeenTime The date/time value of the beacon sighting.
     * @return The {@code Completable}, which indicates success only when completion is reached.
     */
    @Query("UPDATE beacon_visit_state SET lastSeenTime = :lastSeenTime WHERE id1 = :id1 AND id2 = :id2 AND id3 = :id3")
    @CheckResult
    Completable updateLastSeen(final String id1, final String id2, final String id3, final Instant lastSeenTime);

    /**
     * Counts all beacon visits.
     *
     * @return the number of beacon visits.
     */
    @Query("SELECT COUNT(*) FROM beacon_visit")
    Single<Integer> count();
}
