package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

import java.time.Duration;

/**
 * Schedule jobs to be executed in the future.
 */
public interface DelayedScheduler {

  /**
   * Schedule a job to be executed after given delay.
   *
   * @param job   the job to be executed
   * @param delay the delay before executing the job
   * @return a handle to the scheduled job
   * @see #schedule(Completable, Duration)
   */
  default SchedulingHandle schedule(Action job, Duration delay) {
    // The action is not run here; it runs each time the resulting Completable is subscribed.
    return schedule(Completable.fromAction(job), delay);
  }

  /**
   * Schedule a job to be executed after given delay.
   *
   * @param job   the job to be executed
   * @param delay the delay before executing the job
   * @return a handle to the scheduled job
   */
  SchedulingHandle schedule(Completable job, Duration delay);
}
