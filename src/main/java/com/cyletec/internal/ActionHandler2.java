/*
 * Declares Rx Completable actions for a Visit or a StationaryRegionEvent; performDefault passes
 * StationaryRegionEvent.EPOCH to performAction.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

public interface ActionHandler2 {

  @CheckResult
  Completable performRequest(Visit visit);

  @CheckResult
  Completable performAction(StationaryRegionEvent action);

  @CheckResult
  default Completable performDefault() {
    return performAction(StationaryRegionEvent.EPOCH);
  }
}
