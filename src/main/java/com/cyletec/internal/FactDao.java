/*
 * Room access to cached facts grouped by label, plus bookkeeping rows in the synced table keyed by
 * the label with a suffix: one row for cache expiry and one for a ready marker.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface FactDao {
  @CheckResult @Upsert Completable upsert(FactEntity... facts);

  @Query("SELECT * FROM fact WHERE label = :label") Single<List<FactEntity>> getByLabel(String label);

  @Query("SELECT * FROM fact WHERE id = :id") Maybe<FactEntity> getById(String id);

  @CheckResult @Query("DELETE FROM fact WHERE label = :label") Completable deleteByLabel(String label);

  /**
   * Replaces any earlier expiry for the label, so only the latest expiration time is kept.
   */
  @CheckResult @Query("INSERT OR REPLACE INTO synced(data, timestamp) VALUES (:label || '_fact_cache_expiry', :expirationTime)") Completable insertExpiry(String label, Instant expirationTime);

  @Query("SELECT EXISTS(SELECT * FROM synced WHERE data = :label || '_fact_cache_expiry' AND timestamp > :now)") Single<Boolean> isExpiryValid(String label, Instant now);

  /**
   * Room re-runs this query and emits again whenever the synced table changes.
   */
  @Query("SELECT EXISTS(SELECT data FROM synced WHERE data = :label || '_fact_ready')") Flowable<Boolean> observeReady(String label);

  /**
   * OR IGNORE keeps the first ready time. The value joins the whole seconds with the three
   * millisecond digits of %f, so seconds 1000 and a %f of '07.042' give '1000042'.
   */
  @CheckResult @Query("INSERT OR IGNORE INTO synced(data, timestamp) VALUES (:label || '_fact_ready', (STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4)))") Completable insertReady(String label);
}
