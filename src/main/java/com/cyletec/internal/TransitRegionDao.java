package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Data Access Object to store transit regions.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Dao
public interface TransitRegionDao {

  /**
   * Get all transit regions of the transit_region table.
   *
   * @return all transit region geohashes of the table
   */
  @Query("SELECT geohash FROM transit_region")
  @NonNull
  Single<List<String>> getAll();

  /**
   * Get the amount of transit regions stored.
   *
   * @return number of regions
   */
  @Query("SELECT COUNT(geohash) FROM transit_region")
  @NonNull
  Single<Integer> countRegions();

  /**
   * Add a region to the transit_region table.
   *
   * @param geohash region geohash
   * @return a Completable which completes when the data is persisted
   */
  @CheckResult
  @Query("INSERT INTO transit_region VALUES (:geohash)")
  @NonNull
  Completable insertRegion(@NonNull String geohash);

  /**
   * Remove a region from the transit_region table.
   *
   * @param geohash region geohash
   * @return a Completable which completes when the data is removed
   */
  @CheckResult
  @Query("DELETE FROM transit_region WHERE geohash = :geohash")
  @NonNull
  Completable deleteRegion(@NonNull String geohash);

  /**
   * Remove all regions from the transit_region table.
   *
   * @return a Completable which completes when the data is removed
   */
  @CheckResult
  @Query("DELETE FROM transit_region")
  @NonNull
  Completable clear();

  /**
   * Returns whether a transit region exists in the transit_region table.
   *
   * @param regionGeohash the region geohash to look for
   * @return a Single with a boolean which indicates whether the region exists in the table.
   */
  @Query("SELECT EXISTS(SELECT 1 FROM transit_region WHERE geohash = :regionGeohash LIMIT 1);")
  @NonNull
  Single<Boolean> existsRegion(@NonNull final String regionGeohash);

  /**
   * Add a timestamp for last transit regions sync to the synced table.
   *
   * @param lastModifiedAt {@link Instant} when this item was added or changed last
   * @return a Completable which completes when the data is persisted
   */
  @CheckResult
  @Query("INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('transit_region', :lastModifiedAt)")
  @NonNull
  Completable insertSynced(@NonNull Instant lastModifiedAt);

  /**
   * Check whether the timestamp is the same as for the last transit regions sync.
   *
   * @param lastModifiedAt {@link Instant} when this item was added or changed last
   * @return a Single with a boolean which indicates whether the timestamp exist for the table.
   */
  @Query("SELECT EXISTS(SELECT * FROM synced WHERE data = 'transit_region' AND timestamp = :lastModifiedAt)")
  @NonNull
  Single<Boolean> existsSynced(@NonNull Instant lastModifiedAt);
}
