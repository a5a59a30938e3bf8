/*
 * Reactive contract for stored ProximityReading samples: streams of the enabled flag, the
 * SyncStatus3 state and reading lists (unsent, pending, or within a time window), a batch save,
 * and a one-shot enabled check over a window.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface LocationSampleStore {
  Flowable<Boolean> observeEnabled();
  Flowable<SyncStatus3> observeState();

  Flowable<List<ProximityReading>> observeUnsent();

  Flowable<List<ProximityReading>> observePending();

  Flowable<List<ProximityReading>> observeSamplesWithin(final long duration, final TimeUnit unit);

  /**
   * The Maybe may complete without emitting a TripContext.
   */
  Maybe<TripContext> saveBatch(final List<ProximityReading> samples);

  Single<Boolean> isEnabledWithin(final long duration, final TimeUnit unit);
}
