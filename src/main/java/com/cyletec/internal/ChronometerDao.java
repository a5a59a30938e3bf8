/*
 * Room data access interface for the chronometer_event table with RxJava results: inserting while
 * skipping conflicts, upserting, finding a row by tag, and deleting all rows or the rows with
 * listed tags.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

@Dao
public interface ChronometerDao {

  /**
   * On a conflict the new row is dropped and the stored one kept, whereas upsert below updates the
   * stored row.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  @CheckResult
  Completable insert(final ChronometerEvent... event);

  @Upsert
  @CheckResult
  Completable upsert(final ChronometerEvent... event);

  @Query("SELECT * FROM chronometer_event WHERE tag = :tag")
  Maybe<ChronometerEvent> findByTag(final String tag);

  @Query("DELETE FROM chronometer_event")
  @CheckResult
  Completable clear();

  @Query("DELETE FROM chronometer_event WHERE tag IN (:tags)")
  @CheckResult
  Completable deleteByTags(final String... tags);

}
