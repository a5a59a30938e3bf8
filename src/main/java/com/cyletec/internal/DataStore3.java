/*
 * Rx contract for saving step-count entities, flushing them and clearing the store, each returned
 * as a Completable the caller is expected to use.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

public interface DataStore3 {

  @CheckResult
  Completable save(StepCountEntity entity);

  @CheckResult
  Completable flush();

  @CheckResult
  Completable clear();
}
