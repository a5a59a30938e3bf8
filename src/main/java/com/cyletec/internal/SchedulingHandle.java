package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/** A handle for managing delayed task execution, backed by RxJava. */
public final class SchedulingHandle {

  private static final String TAG = "xp";
  private final CompositeDisposable disposables = new CompositeDisposable();
  private volatile boolean finished;
  private volatile boolean cancelled;

  public SchedulingHandle(final Completable task, final long delayMillis) {
    // A delay of zero or less skips the timer and starts the task at once on the io scheduler.
    if (delayMillis > 0) {
      disposables.add(
          Completable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
              .andThen(task)
              .doFinally(this::markFinished)
              .subscribe(SchedulingHandle::onTimerComplete, SchedulingHandle::onTimerError));
    } else {
      // Fire immediately
      disposables.add(
          task.subscribeOn(Schedulers.io())
              .doFinally(this::markFinished)
              .subscribe(
                  SchedulingHandle::onSubscribeComplete, SchedulingHandle::onSubscribeError));
    }
  }

  private static void onTimerComplete() {
    // Scheduled task completed.
  }

  private static void onTimerError(final Throwable throwable) {
  }

  private static void onSubscribeComplete() {
    // Task completed.
  }

  private static void onSubscribeError(final Throwable throwable) {
  }

  /**
   * Runs through doFinally after completion, error or disposal. Disposal by cancel() lands here
   * too, so a cancelled handle also reports finished.
   */
  private synchronized void markFinished() {
    disposables.clear();
    finished = true;
  }

  /** Returns true if the scheduled action has been executed or cancelled. */
  public boolean isFinished() {
    return finished;
  }

  /** Cancels the scheduled action. */
  public synchronized void cancel() {
    // A run that has already ended is never marked cancelled afterwards.
    if (finished) {
      return;
    }
    disposables.clear();
    cancelled = true;
  }

  /** Returns true if the scheduled action was cancelled before execution. */
  public boolean isCancelled() {
    return cancelled;
  }
}
