/*
 * Room DAO for a routing search history table kept in timestamp order, with RxJava results.
 * Inserts replace conflicting rows. The two update queries fill POIs only on the newest row, only
 * while those columns are still null, and convert Poi values with PoiTypeConverter. Reads return
 * the newest entries first. The deletes remove departure entries, rows with one exact timestamp,
 * or routing entries outside the newest limit.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.place.Poi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface RoutingSearchHistoryDao {
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertEntry(RoutingSearchHistory entry);

    /**
     * If several rows share the newest timestamp, every one of them whose departurePoi is null
     * gets updated.
     */
    @TypeConverters(PoiTypeConverter.class)
    @Query("UPDATE routing_search_history SET departurePoi = :departurePoi WHERE departurePoi IS NULL"
            + " AND timestamp = (SELECT timestamp FROM routing_search_history"
            + " ORDER BY timestamp DESC LIMIT 1)")
    Completable setDeparturePoi(Poi departurePoi);

    @TypeConverters(PoiTypeConverter.class)
    @Query("UPDATE routing_search_history SET departurePoi = :departurePoi, arrivalPoi = :arrivalPoi"
            + " WHERE departurePoi IS NULL AND arrivalPoi IS NULL"
            + " AND timestamp = (SELECT timestamp FROM routing_search_history"
            + " ORDER BY timestamp DESC LIMIT 1)")
    Completable setRoutePois(Poi departurePoi, Poi arrivalPoi);

    @Query("SELECT * FROM routing_search_history ORDER BY timestamp DESC")
    Single<List<RoutingSearchHistory>> getAllEntries();

    @Query("SELECT * FROM routing_search_history WHERE routingRequest IS NOT NULL ORDER BY timestamp DESC LIMIT :limit")
    Single<List<RoutingSearchHistory>> getRecentRoutingEntries(int limit);

    @Query("DELETE FROM routing_search_history WHERE departureRequest IS NOT NULL")
    Completable deleteDepartureEntries();

    /**
     * Deletes only rows whose timestamp equals the argument exactly, so rows with earlier
     * timestamps remain.
     */
    @Query("DELETE FROM routing_search_history WHERE timestamp = :timestamp")
    Completable deleteBefore(Instant timestamp);

    /**
     * The NOT IN subquery takes the newest limit rows of the whole table, not only routing rows.
     * For example, with limit 2 and the two newest rows both departure entries, every routing row
     * whose timestamp differs from theirs is deleted.
     */
    @Query("DELETE FROM routing_search_history WHERE routingRequest IS NOT NULL AND timestamp NOT IN"
            + " (SELECT timestamp FROM routing_search_history ORDER BY timestamp DESC LIMIT :limit)")
    Completable deleteOldEntries(int limit);
}
