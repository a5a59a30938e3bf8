/*
 * Room DAO for cached POI regions keyed by geohash and for the POIs stored under them. Region rows
 * carry an etag and a validity instant. Writes come as entity upsert, insert-or-ignore, update and
 * insert-or-replace. Reads look up one region, test whether a stored region prefixes a geohash,
 * list POIs for a geohash, or rank nearby POIs.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface PoiRegionDao {

    @CheckResult
    @Upsert
    Completable upsertAll(@NonNull List<PoiEntity> pois);

    @CheckResult
    @Query("INSERT OR IGNORE INTO poi_region (geohash, etag, validUntil) VALUES (:geohash, :etag, :validUntil)")
    Completable insertOrIgnore(@NonNull String geohash, @Nullable String etag, @NonNull Instant validUntil);

    @CheckResult
    @Query("UPDATE poi_region SET etag = :etag, validUntil = :validUntil WHERE geohash = :geohash")
    Completable updateRegion(@NonNull String geohash, @Nullable String etag, @NonNull Instant validUntil);

    @CheckResult
    @Query("INSERT OR REPLACE INTO poi_region (geohash, etag, validUntil) VALUES (:geohash, :etag, :validUntil)")
    Completable insertOrReplace(@NonNull String geohash, @Nullable String etag, @NonNull Instant validUntil);

    @CheckResult
    default Completable upsertRegion(@NonNull String region, @Nullable String etag, @NonNull Instant validUntil) {
        // Insert-or-ignore followed by update keeps any existing row in place, whereas SQLite's
        // INSERT OR REPLACE deletes the conflicting row and inserts a new one. The update runs
        // only after the insert completes.
        return insertOrIgnore(region, etag, validUntil)
                .andThen(updateRegion(region, etag, validUntil));
    }


    @Query("SELECT * FROM poi_region WHERE geohash = :geohash")
    Maybe<PoiRegionEntity> findByGeohash(@NonNull String geohash);

    /**
     * Returns true when any stored geohash is a prefix of the given one. For example, a stored abc
     * covers abcde.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM poi_region WHERE :maxPressionGeohash like geohash || '%' LIMIT 1)")
    Single<Boolean> hasRegionCovering(String maxPressionGeohash);


    @Query("SELECT * FROM poi WHERE geohash = :geohash")
    Single<List<PoiEntity>> findPoisByGeohash(@NonNull String geohash);

    @CheckResult
    @Query("DELETE FROM poi_region WHERE geohash = :geohash")
    Completable deleteByGeohash(String geohash);

    /** Deletes all POI regions. */
    @CheckResult
    @Query("DELETE FROM poi_region")
    Completable deleteAll();

  /**
   * Keeps POIs strictly inside a box of ±delta around the centre. It then ranks them by 300 ×
   * stopRank³ minus the degree offsets times 111320, with the longitude offset also scaled by
   * cosLat. For example, stopRank 2 scores 2400, and a POI 0.001° north loses 111.32 for a score
   * of 2288.68.
   */
  @Query("SELECT * FROM poi  WHERE ( lat > :centerLat - :deltaLatitude AND lat < :centerLat + :deltaLatitude AND lon > :centerLon - :deltaLongitude AND lon < :centerLon + :deltaLongitude) ORDER BY (stopRank * stopRank * stopRank * 300) - ((ABS(:centerLat - lat) * 111320) + (ABS(:centerLon - lon) * :cosLat * 111320)) DESC LIMIT :limit")
    Single<List<PoiEntity>> findNearby(double centerLat, double centerLon, double deltaLatitude, double deltaLongitude,
                                       double cosLat, int limit);


}
