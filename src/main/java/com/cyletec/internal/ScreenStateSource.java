/*
 * Contract for a source that streams an enabled flag, offers a reset whose Completable callers
 * must use, and exposes its latest TerminationEvent and last update time.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface ScreenStateSource {

  int DEFAULT_DELAY_MS = 1000;

  Flowable<Boolean> observeEnabled();

  @CheckResult
  Completable reset();

  Maybe<TerminationEvent> latest();

  Single<Instant> lastUpdateTime();

}
