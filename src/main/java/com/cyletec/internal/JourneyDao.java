/*
 * Room data access for journeys, journey bookmarks, journey intents with their legs, and the
 * bookmark cache expiry row in synced. Wherever a journey's time is compared, the actual arrival
 * or departure is used and the planned one is the fallback when the actual is NULL. Bookmarks are
 * soft-deleted through the deleted flag, so reads of live bookmarks filter deleted = 0.
 * @Transaction wraps queries whose result types carry relations that Room loads with extra
 * queries, and REPLACE inserts overwrite rows with an existing primary key.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

@Dao
public interface JourneyDao {
    /**
     * Answers true or false without loading the row.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM journey WHERE id = :id LIMIT 1)")
    Single<Boolean> journeyExists(final String id);

    @Transaction
    @Query("SELECT * FROM journey")
    Single<List<JourneyWithWaypoints>> getAllJourneys();

    /**
     * Collects the given journey plus every journey reached through a chain of overlapping
     * effective spans, where two spans overlap when each arrival is strictly after the other's
     * departure. Example: A 10:00–11:00, B 10:30–12:00, C 11:30–13:00; starting at A yields A, B,
     * then C through B, though C never overlaps A. UNION drops repeated rows, so the recursion
     * stops once nothing new is found; an unknown id gives an empty list.
     */
    @Query("WITH RECURSIVE intersecting_journey AS ("
            + "    SELECT"
            + "        id,"
            + "        (CASE WHEN arrivalTimeActual IS NOT NULL THEN arrivalTimeActual ELSE arrivalTimePlanned END) AS arrivalTime,"
            + "        (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) AS departureTime"
            + "    FROM journey"
            + "    WHERE id = :journeyId"
            + "    UNION"
            + "    SELECT"
            + "        js.id,"
            + "        (CASE WHEN js.arrivalTimeActual IS NOT NULL THEN js.arrivalTimeActual ELSE js.arrivalTimePlanned END) AS arrivalTime,"
            + "        (CASE WHEN js.departureTimeActual IS NOT NULL THEN js.departureTimeActual ELSE js.departureTimePlanned END) AS departureTime"
            + "    FROM journey js"
            + "            INNER JOIN intersecting_journey ji ON ((CASE WHEN js.arrivalTimeActual IS NOT NULL THEN js.arrivalTimeActual ELSE js.arrivalTimePlanned END) > ji.departureTime AND (CASE WHEN js.departureTimeActual IS NOT NULL THEN js.departureTimeActual ELSE js.departureTimePlanned END) < ji.arrivalTime))"
            + " SELECT id FROM intersecting_journey")
    Single<List<String>> getIntersectingJourneyIds(final String journeyId);


    /**
     * Bounds are strict: for a 10:00–12:00 window, a journey departing 11:50 is included, one
     * arriving exactly at 10:00 is not.
     */
    @Query("SELECT id FROM journey WHERE (CASE WHEN arrivalTimeActual IS NOT NULL THEN arrivalTimeActual ELSE arrivalTimePlanned END) > :earliestArrivalTime AND (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) < :latestDepartureTime")
    Single<List<String>> getJourneyIdsInTimeWindow(final Instant earliestArrivalTime, final Instant latestDepartureTime);


    @Query("SELECT * FROM journey_bookmark WHERE deleted = 0")
    Single<List<JourneyBookmarkEntity>> getActiveBookmarks();

    /**
     * Uses planned times only, keeping journeys that depart within the range or depart earlier but
     * arrive at or after startTime, provided they depart by endTime.
     */
    @Query("SELECT * FROM journey WHERE (departureTimePlanned >= :startTime OR arrivalTimePlanned >= :startTime) AND departureTimePlanned <= :endTime ORDER BY departureTimePlanned ASC")
    @Transaction
    Single<List<JourneyWithWaypoints>> getJourneysBetween(final Instant startTime, final Instant endTime);

    @Transaction
    @Query("SELECT * FROM journey WHERE id = :id LIMIT 1")
    Maybe<JourneyWithWaypoints> getJourneyById(final String id);

    @Query("UPDATE journey_intent SET invalidated = :invalidated, lastInvalidatedDate = :date WHERE id = :journeyIntentId")
    @CheckResult
    Completable updateJourneyIntentInvalidation(final String journeyIntentId, final boolean invalidated, final LocalDate date);

    /**
     * An invalidation only holds for the date it was recorded, so intents invalidated on an
     * earlier day count as stale again. Rows with invalidated = 1 and a NULL date are left out,
     * since != against NULL is never true.
     */
    @Transaction
    @Query("SELECT * FROM journey_intent WHERE (invalidated = 0 OR (invalidated = 1 AND lastInvalidatedDate != :date))")
    Single<List<JourneyIntentWithRelations>> getStaleJourneyIntents(final LocalDate date);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @CheckResult
    Completable insertJourneys(final JourneyEntity... journeys);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @CheckResult
    Completable insertJourneyIntents(final JourneyIntentEntity... journeyIntents);

    @Transaction
    @Query("SELECT * FROM journey_intent WHERE id = :id LIMIT 1")
    Maybe<JourneyIntentWithRelations> getJourneyIntentById(final String id);

    @Query("SELECT * FROM journey_intent")
    @Transaction
    Single<List<JourneyIntentWithRelations>> getAllJourneyIntents();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insertIntentLeg(final JourneyIntentLegEntity legEntity);

    /**
     * Not reactive: runs synchronously on the calling thread, which Room rejects on the main
     * thread by default.
     */
    @Query("SELECT * FROM journey_intent_leg WHERE journeyIntentId = :journeyIntentId")
    List<JourneyIntentLegEntity> getIntentLegs(final String journeyIntentId);

    /**
     * The subquery picks only the single journey with the earliest effective departure at or after
     * earliestDeparture; if it has no live bookmark, the result is empty even when later journeys
     * are bookmarked.
     */
    @Query("SELECT * FROM journey_bookmark WHERE deleted = 0 AND journeyId IN (SELECT id FROM journey WHERE (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) >= :earliestDeparture ORDER BY (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) ASC LIMIT 1)")
    @Transaction
    Maybe<JourneyBundle> getFirstBookmarkAfter(final Instant earliestDeparture);

    /**
     * Room expands the collection into the IN list; an empty collection matches nothing.
     */
    @Query("SELECT * FROM journey_bookmark WHERE deleted = 0 AND journeyId IN (:journeyIds)")
    @Transaction
    Single<List<JourneyBundle>> getBookmarksByJourneyIds(final Collection<String> journeyIds);

    @Query("SELECT * FROM journey_bookmark WHERE journey_bookmark.id = :bookmarkId AND deleted = 0")
    @Transaction
    Maybe<JourneyBundle> getBookmarkById(final String bookmarkId);

    @Query("SELECT * FROM journey_bookmark WHERE deleted = 1")
    Single<List<JourneyBookmarkEntity>> getDeletedBookmarks();

    @Query("SELECT id FROM journey_bookmark WHERE deleted = 1")
    Single<List<String>> getDeletedBookmarkIds();

    @Transaction
    @Query("SELECT * FROM journey WHERE id IN (:ids)")
    Single<List<JourneyWithWaypoints>> getJourneysByIds(final List<String> ids);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertBookmarks(final JourneyBookmarkEntity... bookmarks);

    /**
     * Returns the number of rows flagged, 0 for an unknown id.
     */
    @CheckResult
    @Query("UPDATE journey_bookmark SET deleted = 1 WHERE id = :id")
    Single<Integer> markBookmarkDeleted(final String id);

    /**
     * Deletes the journey the bookmark points to, not the bookmark; for an unknown bookmark id the
     * subquery yields NULL and nothing is deleted.
     */
    @CheckResult
    @Query("DELETE FROM journey WHERE journey.id = (SELECT journeyId FROM journey_bookmark WHERE id = :id LIMIT 1)")
    @Transaction
    Completable deleteJourneyByBookmarkId(final String id);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertIntentLegs(final List<JourneyIntentLegEntity> legEntities);

    @CheckResult
    @Query("INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('journey_bookmarks_cache_expiry', :cacheExpirationTimestamp)")
    Completable setBookmarksCacheExpiry(final Instant cacheExpirationTimestamp);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertJourneyEntities(final List<JourneyLegEntity> journeys);

    /**
     * Completes empty until setBookmarksCacheExpiry has stored a value under the same fixed key.
     */
    @Query("SELECT timestamp FROM synced WHERE data = 'journey_bookmarks_cache_expiry'")
    Maybe<Instant> getBookmarksCacheExpiry();
}
