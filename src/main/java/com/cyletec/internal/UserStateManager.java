/*
 * Combines user states from the repository, a notification stream and direct publishState calls
 * into one BehaviorSubject. A scan merges each state with the previous one and drops repeats. Each
 * change then reschedules an expiry timer and saves the state. When the newest timer fires, the
 * state resets to IDLE_FALLBACK, which runs through the same pipeline. All subscriptions start in
 * the constructor.
 */
package com.cyletec.internal;

import android.util.Log;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.context.UserState;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.place.Poi;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.time.Duration;
import java.time.Instant;

import org.jetbrains.annotations.VisibleForTesting;

/** Coordinates the engine's user state and fallback expiry logic. */
public final class UserStateManager {
  private static final String TAG = "xs";

  private final CompositeDisposable disposables = new CompositeDisposable();
  private final BehaviorSubject<UserStateInfo> stateSubject = BehaviorSubject.create();
  /**
   * Serialized wrapper, so onNext calls from io threads and timer callbacks never overlap on the
   * subject.
   */
  private final Subject<UserStateInfo> serializedState = stateSubject.toSerialized();
  private final UserStateRepository2 stateHandler;
  private final DelayedScheduler scheduler;
  private final InstantSupplier clock;
  private SchedulingHandle pendingExpiry;
  /**
   * Raised on every reschedule. Timer callbacks capture the value current when they were
   * scheduled.
   */
  private long expiryGeneration;

  public UserStateManager(
      final UserStateRepository2 stateHandler,
      final VibeNotifications stateSource,
      final DelayedScheduler scheduler,
      final InstantSupplier clock) {
    this.stateHandler = stateHandler;
    this.scheduler = scheduler;
    this.clock = clock;

    disposables.add(
        stateHandler
            .getUserState()
            .subscribeOn(Schedulers.io())
            .subscribe(this::publishState, UserStateManager::onStateSourceError));

    disposables.add(
        stateSource
            .getUserStates()
            .observeOn(Schedulers.io())
            .subscribe(this::publishState, UserStateManager::onSecondarySourceError));

    // scan passes the first state through unchanged and merges each later one with the last
    // result. concatMapCompletable finishes one state's reschedule and save before starting the
    // next.
    disposables.add(
        stateSubject
            .subscribeOn(Schedulers.io())
            .scan((previous, incoming) -> mergeState(previous, incoming))
            .distinctUntilChanged()
            .concatMapCompletable(this::onStateChanged)
            .subscribe(UserStateManager::onStateFlowComplete, UserStateManager::onStateFlowError));
  }

  private static void onStateFlowComplete() {
    // State flow completed.
  }

  private static void onStateFlowError(final Throwable throwable) {
    Log.e(TAG, "User state flow error", throwable);
  }

  private static void onStateSourceError(final Throwable throwable) {
  }

  private static void onSecondarySourceError(final Throwable throwable) {
  }

  @VisibleForTesting
  public synchronized void reset() {
    // The handle is dropped without cancelling it. An older timer can still call expire, but it
    // does nothing once a reschedule has raised expiryGeneration.
    pendingExpiry = null;
    serializedState.onNext(UserStateInfo.IDLE_FALLBACK);
  }

  private synchronized void expire(final long generation) {
    // Only the most recently scheduled expiry may reset the state.
    if (generation == expiryGeneration) {
      // Example: a timer scheduled at generation 3 fires after a newer state moved the counter to
      // 4. Since 3 does not equal 4, no reset happens.
      reset();
    }
  }

  /** Publishes a new user state update. */
  @VisibleForTesting
  public void publishState(final UserStateInfo incomingState) {
    // A state that is already expired by the clock is replaced by IDLE_FALLBACK before it reaches
    // the subject.
    UserStateInfo stateToPublish =
        incomingState.isExpired(clock.getInstant()) ? UserStateInfo.IDLE_FALLBACK : incomingState;
    stateToPublish.getState();
    stateToPublish.getIdleReason();
    stateToPublish.getConfidenceScore();
    serializedState.onNext(stateToPublish);
  }

  private CompletableSource rescheduleExpiryCompletable(final UserStateInfo userState) {
    return Completable.fromAction(() -> rescheduleExpiry(userState));
  }

  public Flowable<UserStateInfo> observeState() {
    // Emits the raw published states, not the merged scan output. New observers get the latest
    // state at once. hide stops callers from casting back to the subject, and BUFFER keeps every
    // item for slow consumers.
    return stateSubject.hide().distinctUntilChanged().toFlowable(BackpressureStrategy.BUFFER);
  }

  @CheckResult
  private Completable onStateChanged(final UserStateInfo userState) {
    userState.getState();
    userState.getIdleReason();
    userState.getConfidenceScore();
    // defer delays the reschedule until concatMap subscribes, keeping it in order. A save error is
    // logged and then completed away, so one failed save does not end the state pipeline.
    Completable persisted = Completable.defer(() -> rescheduleExpiryCompletable(userState))
        .andThen(stateHandler.saveUserState(userState))
        .doOnError(UserStateManager::onStateFlowError)
        .onErrorComplete();
    return persisted;
  }

  private synchronized void rescheduleExpiry(final UserStateInfo userState) {
    // The counter is raised before the old handle is cancelled, so a callback already running sees
    // a stale generation.
    expiryGeneration++;
    if (pendingExpiry != null) {
      pendingExpiry.cancel();
      pendingExpiry = null;
    }

    // Schedule IDLE_FALLBACK reset if the state has an expiry.
    final long expires = userState.getExpires();
    // An expires value of 0 or less means no expiry, so no timer is set and the previous one stays
    // cancelled.
    if (expires > 0) {
      final Instant expiryInstant = Instant.ofEpochMilli(expires);
      final Duration duration = Duration.between(clock.getInstant(), expiryInstant);
      final long generation = expiryGeneration;
      pendingExpiry = scheduler.schedule(() -> expire(generation), duration);
    }
  }

  private UserStateInfo mergeState(
      final UserStateInfo currentState, final UserStateInfo incomingState) {
    // When the current state is expired, the incoming state wins without any equality check.
    if (currentState.isExpired(clock.getInstant())) {
      currentState.getState();
      incomingState.getState();
      return incomingState;
    }

    // Keep the process idempotent: ignore logically equal state updates.
    if (incomingState.equals(currentState)) {
      // Returning the current instance lets distinctUntilChanged drop this update.
      return currentState;
    }

    if (incomingState.getState() != currentState.getState()) {
      currentState.getState();
      incomingState.getState();
    }

    // The user has just arrived at a POI
    final Poi incomingPoi = incomingState.getPoi();
    if (incomingState.getState() == UserState.AT_POI
        && incomingState.getState() != currentState.getState()
        && incomingPoi != null) {
      incomingPoi.getSourceId();
      incomingPoi.getName();
    }

    // In every other case the incoming state replaces the current one; the checks above only read
    // values.
    return incomingState;
  }
}
