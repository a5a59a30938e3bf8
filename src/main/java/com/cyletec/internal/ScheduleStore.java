/*
 * Declares access to the stored NetworkConfig, both as a live stream and as a single read, plus
 * commands that toggle activity or sleep for a duration.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Duration;

public interface ScheduleStore {

  Flowable<NetworkConfig> observeSettings();

  Single<NetworkConfig> getSettings();

  /**
   * The Completable does nothing until it is subscribed, so its result must be used.
   */
  @CheckResult
  Completable setActive(boolean active);

  @CheckResult
  Completable sleepFor(Duration sleepDuration);
}
