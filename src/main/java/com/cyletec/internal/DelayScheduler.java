/*
 * Supplies a Completable for a given Duration; @CheckResult flags callers that drop it.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import java.time.Duration;

@FunctionalInterface
public interface DelayScheduler {
  @CheckResult
  Completable schedule(Duration delay);
}
