package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;

import java.time.Instant;
import java.util.List;

public interface EventStore {

  /**
   * Deletes all proximity events, which are older than a given timestamp
   *
   * @param timestamp the maximal timestamp of events to keep
   */
  @CheckResult
  Completable deleteBefore(@NonNull Instant timestamp);

  /**
   * Counterpart of deleteBefore, for events on the other side of the timestamp.
   */
  @CheckResult
  Completable deleteAfter(@NonNull Instant timestamp);

  /**
   * Inserts multiple events into the database
   *
   * @param readings the events to insert
   */
  @CheckResult
  Completable insertAll(List<ProximityReading> readings);
}
