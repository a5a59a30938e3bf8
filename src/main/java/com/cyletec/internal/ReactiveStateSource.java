package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Extends the {@link NetworkStateProvider} by the ability of observing the {@link SensingState}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ReactiveStateSource extends NetworkStateProvider {
  /**
   * Returns a Flowable of SensingState values, so consumers can apply backpressure.
   */
  Flowable<SensingState> observeState();
}
