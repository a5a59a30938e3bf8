package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.VibeStateWarning;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Supplier;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Owns the background work behind sensing uploads and the server-timeout warning. At most one
 * forced upload runs at a time, shared through pendingUpload.
 */
public class SensingUploader implements SyncRequester {

  /** Debug tag for sensing uploads. */
  private static final String TAG = "cr";
  /**
   * Holds the subscriptions that live as long as this object, including the catch-up syncs started
   * by uploadIfStale.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Kept apart from subscriptions so that cancelling an upload run does not stop the constructor's
   * streams.
   */
  private final CompositeDisposable uploadDisposables = new CompositeDisposable();
  private final EventStore2 sensingSource;
  private final MonitoringConfig stateStore;
  private final CacheCleaner uploader;
  private final NetworkStateMonitor networkState;
  private final InstantSupplier clock;
  private final WorkJobScheduler syncer;
  /**
   * Guarded by this. It is null whenever no upload is in flight, so the next syncForced call
   * builds a fresh one.
   */
  private Completable pendingUpload;

  public SensingUploader(
      UserStateSource userState,
      EventStore2 sensingSource,
      RecordStore routingConfigSource,
      MonitoringConfig stateStore,
      EventSource2 eventSettingsSource,
      CacheCleaner uploader,
      WorkJobScheduler syncer,
      InstantSupplier clock,
      NetworkStateMonitor networkState) {
    this.sensingSource = sensingSource;
    this.stateStore = stateStore;
    this.uploader = uploader;
    this.syncer = syncer;
    this.clock = clock;
    this.networkState = networkState;
    // distinctUntilChanged makes the purge run only when the retention interval changes, not on
    // every settings or config emission.
    this.subscriptions.add(
        Flowable.combineLatest(
                eventSettingsSource.observe(), routingConfigSource.observeSnapshots(), SensingUploader::selectDelay)
            .distinctUntilChanged()
            .flatMapCompletable(sensingSource::deleteOlderThan)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe());
    this.subscriptions.add(userState
        .observeLikelyBeOutAt()
        .flatMapCompletable(outAt -> uploadAtInstant(clock, outAt))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .subscribe());
    this.subscriptions.add(userState
        .isActive()
        .flatMapCompletable(isActive -> runSync(syncer, isActive))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .subscribe());
    CompletableUtils
        .subscribeInBackground(
          userState.isActive()
                  .switchMapCompletable(isActive -> uploadWhenEnabled(
                      sensingSource, stateStore, routingConfigSource, clock, userState, isActive)),
            this.subscriptions);
  }

  /** Selects the configured interval for the given state. */
  private static Duration selectDelay(LocationServiceState state, RoutingConfig routing) {
    // A PASSIVE state keeps data for the longer maximum interval, ACTIVE for the minimum, and any
    // other state for zero.
    switch (state) {
      case PASSIVE:
        return routing.getMaxUploadInterval();
      case ACTIVE:
        return routing.getMinUploadInterval();
      default:
        return Duration.ZERO;
    }
  }

  /** Defers the given work, ignoring its errors. */
  private static CompletableSource deferSafely(Completable work) {
    return Completable.defer(() -> {
      Completable c = work;
      return c;
    })
        .onErrorComplete();
  }

  /** Builds a debug metric for unclassified immediate upload breakage. */
  private static Metric buildImmediateUploadError(Throwable error) {
    return ErrorFactory.toFailure(error, "Immediate upload failed")
        .asDebugMetric().build();
  }

  /** Reports unclassified immediate upload breakage to the error cache. */
  private static boolean reportImmediateUploadError(Throwable error) {
    // Builds the metric lazily through the cache.
    Caches.putValue((Callable<Metric>) () -> {
      Throwable error2 = error;
      return buildImmediateUploadError(error2);
    });
    // Returning true makes onErrorComplete swallow every error once it has been reported.
    return true;
  }

  /** Clears the in-flight upload operation on disposal. */
  private void onUploadDisposed() {
    synchronized(this) {
      this.pendingUpload = null;
    }
  }

  /** Clears the in-flight upload operation on completion or error. */
  private void onUploadTerminated() {
    synchronized(this) {
      this.pendingUpload = null;
    }
  }

  /** Returns the timestamp from which uploads should be executed. */
  @VisibleForTesting
  public Single<Instant> loadLastUploadTime() {
    // firstOrError fails if the store completes without emitting a state.
    return sensingSource.observeEvents().firstOrError()
            .map(UploadRetryState::readNextAttempt)
            .flatMap(this::filterAfter);
  }

  /** Schedules upload checks from the current time. */
  private CompletableSource uploadAtInstant(InstantSupplier clock, Instant testInstant) {
    return uploadSince(clock.getInstant()).onErrorComplete();
  }

  /** Schedules timeout and immediate upload checks from a reference time. */
  @CheckResult
  @VisibleForTesting
  public Completable uploadSince(Instant now) {
    return loadLastUploadTime().flatMapCompletable(lastUploadTime -> uploadAndRecord(now, lastUploadTime));
  }

  /** Performs sync scheduling when active flag changes. */
  private CompletableSource runSync(WorkJobScheduler worker, Boolean isActive) {
    return Completable.defer(() -> {
      Boolean flag = isActive;
      WorkJobScheduler scheduler = worker;
      return performSync(flag, scheduler);
    });
  }

  /** Performs sync scheduling when active flag changes. */
  private CompletableSource performSync(Boolean isActive, WorkJobScheduler worker) {
    // Unboxes isActive, so a null flag throws.
    if (!isActive) {
      // The periodic worker is cancelled before the single-shot job is scheduled, and the forced
      // sync runs last. A failed forced sync does not fail the chain.
      return Completable.defer(worker::cancelUploadWorker)
          .andThen(Completable.defer(() -> {
            WorkJobScheduler scheduler = worker;
            return scheduler.scheduleUploadSingleShot();
          }))
          .andThen(syncForced(true).onErrorComplete());
    } else {
      return Completable.defer(worker::scheduleUploadWorker);
    }
  }

  /** Caps the loaded time at the monitoring end time, if there is one. */
  private SingleSource filterAfter(Instant candidate) {
    // Yields the earlier of the two times. With candidate 12:00 and end 11:00 the result is 11:00;
    // with end 13:00 it is 12:00; with no end it is 12:00.
    return stateStore.getEndedAt().filter(candidate::isAfter).defaultIfEmpty(candidate);
  }

  /** Clears pending upload subscriptions. */
  private void clearPendingUploads() {
    this.uploadDisposables.clear();
  }

  /** Schedules a one-shot upload and runs the immediate catch-up check. */
  private CompletableSource uploadAndRecord(Instant now, Instant lastUploadTime) {
    // Both run concurrently. An error in either one ends the merged Completable.
    return Completable.mergeArray(
        syncer.scheduleUploadSingleShotAt(lastUploadTime),
        Completable.fromAction(() -> uploadIfStale(lastUploadTime, now)));
  }

  /** While active, watches upload state and updates the server timeout warning. */
  private static CompletableSource uploadWhenEnabled(
      EventStore2 sensingSource,
      MonitoringConfig stateStore,
      RecordStore routingConfigSource,
      InstantSupplier clock,
      UserStateSource userState,
      Boolean isActive) {
    Boolean active = isActive;
    EventStore2 src = sensingSource;
    MonitoringConfig cfg = stateStore;
    RecordStore routingCfg = routingConfigSource;
    InstantSupplier time = clock;
    UserStateSource state = userState;
    // While inactive, nothing is watched and the warning is left as it is.
    if (!active.booleanValue()) {
      return Completable.complete();
    }
    // combineLatest emits nothing until all three sources have emitted once.
    return Flowable.combineLatest(
            src.observeEvents().filter(SensingUploader::hasValidTimestamp),
            cfg.observeEvents()
                .map(SensingUploader::toOptionalTimestamp)
                .distinctUntilChanged(),
            routingCfg.observeSnapshots()
                .map(RoutingConfig::getMaxUploadDelay)
                .distinctUntilChanged(),
            (sInfo, activeStart, timeout) -> createTimeoutCheck(
                time, sInfo, activeStart, timeout, state))
        .flatMapCompletable(SensingUploader::deferSafely);
  }

  /** Emits true if forced or if the last upload time has been reached. */
  private Maybe<Boolean> isUploadNeeded(boolean force) {
    // A forced upload skips the due-time check.
    if (force) {
      return Maybe.just(Boolean.TRUE);
    } else {
      return loadLastUploadTime().flatMapMaybe(this::createUploadCheck);
    }
  }

  /** Reports a failed immediate upload with network diagnostics. */
  private void scheduleImmediateUpload(Throwable error) {
    Caches.putSupplier((Supplier<MaybeSource<? extends Metric>>) () -> immediateUploadFallback(error));
  }

  /** Returns whether the last attempt time is set. */
  private static boolean hasValidTimestamp(UploadRetryState nextSync) {
    return Instant.EPOCH != nextSync.getLastAttempt();
  }

  /** Wraps the active interval start in an Optional. */
  private static Optional toOptionalTimestamp(AppConfig2 settings) {
    return Optional.ofNullable(settings.getActiveIntervalStart());
  }

  /** Wraps the server timeout check in a Completable. */
  private static Completable createTimeoutCheck(
      InstantSupplier clock, UploadRetryState nextSync, Optional activeStart, Duration timeout, UserStateSource state) {
    return Completable.fromAction(() -> checkServerTimeout(clock, nextSync, activeStart, timeout, state));
  }

  /** Raises or clears the server communication timeout warning. */
  private static void checkServerTimeout(
      InstantSupplier clock, UploadRetryState nextSync, Optional activeStart, Duration timeout, UserStateSource state) {
    Instant now = clock.getInstant();
    // The warning is cleared when there are no failures, no active interval, or a non-positive
    // timeout.
    if (nextSync.getFailureCount() == 0
        || activeStart.isEmpty()
        || timeout.compareTo(Duration.ZERO) <= 0    ) {
      Duration noSyncDuration = Duration.between(nextSync.getLastSuccess(), now);
      noSyncDuration.toMillis();
      state.getSettings().onWarningCleared(VibeStateWarning.SERVER_COMMUNICATION_TIMEOUT);
      return;
    }
    // Leaves the warning unchanged while the last success predates the active interval or the
    // timeout has not yet passed. With last success 10:00 and a 30-minute timeout, 10:29 returns
    // here and 10:31 falls through to add the warning.
    if (!nextSync.getLastSuccess().isAfter((Instant) activeStart.get())
        || !now.isAfter(nextSync.getLastSuccess().plus(timeout))    ) {
      Duration withinDuration = Duration.between(nextSync.getLastSuccess(), now);
      withinDuration.toMillis();
      return;
    }
    Duration noSyncDuration = Duration.between(nextSync.getLastSuccess(), now);
    noSyncDuration.toMillis();
    state.getSettings().onWarning(VibeStateWarning.SERVER_COMMUNICATION_TIMEOUT);
  }

  /** Starts a sync unless the next upload time is still ahead. */
  private void uploadIfStale(Instant nextEpoch, Instant now) {
    // Runs only when the due time is at or before now. Due 09:00 with now 09:05 syncs; due 09:10
    // does not.
    if (nextEpoch.isAfter(now)    ) {
      return;
    }
    CompositeDisposable subscriptions = this.subscriptions;
    CompletableUtils
        .subscribeInBackground(
            sync()
                .onErrorComplete(SensingUploader::reportImmediateUploadError),
            subscriptions);
  }

  /** Builds the immediate-upload gate: emits true when due, otherwise completes empty. */
  private MaybeSource createUploadCheck(Instant dueAt) {
    return Maybe.create((MaybeEmitter<Boolean> emitter) -> emitUploadCheck(dueAt, emitter));
  }

  /** Emits due upload check state to the supplied maybe emitter. */
  private void emitUploadCheck(Instant dueAt, MaybeEmitter emitter) {
    // An empty result makes the upload chain complete without uploading. Emission happens once the
    // due time is reached or passed.
    if (clock.getInstant().isBefore(dueAt)    ) {
      emitter.onComplete();
    } else {
      emitter.onSuccess(Boolean.TRUE);
    }
  }

  @Override
  @CheckResult
  public Completable syncForced(boolean force) {
    // The check and the assignment happen under one lock, so concurrent callers share one cached
    // upload.
    synchronized(this) {
      if (this.pendingUpload == null) {
        // The 10-minute timeout turns a stalled upload into an error, which doOnError reports.
        // Termination or disposal resets pendingUpload.
        this.pendingUpload = Completable.create((CompletableEmitter emitter) -> runUpload(force, emitter))
              .timeout(
                  10L,
                  TimeUnit.MINUTES,
                  AxonExecutors.getTimeoutScheduler())
              .doOnError(this::scheduleImmediateUpload)
              .doOnTerminate(this::onUploadTerminated)
              .doOnDispose(this::onUploadDisposed)
              .cache();
      }
      return this.pendingUpload;
    }
  }

  /** Runs upload gate and dispatch against a Completable emitter. */
  private void runUpload(boolean force, CompletableEmitter emitter) {
    CompositeDisposable uploadDisposables = this.uploadDisposables;
    uploadDisposables.add(isUploadNeeded(force)
        .flatMapCompletable(this::uploadAfterSync)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .subscribe(emitter::onComplete, (Throwable errorx) -> forwardError(emitter, errorx)));
    // Disposing the emitter clears every subscription in uploadDisposables, which cancels the
    // inner upload.
    emitter.setDisposable(Disposable.fromAction(this::clearPendingUploads));
  }

  /** Clears the uploader, then deletes the stored sensing data. */
  private CompletableSource uploadAfterSync(Boolean isForced) {
    // Defer keeps clearAll from running until subscription. deleteAll runs only after clearAll
    // completes, so if clearAll fails nothing is deleted.
    return Completable.defer(uploader::clearAll).andThen(sensingSource.deleteAll());
  }

  /** Forwards upload error only when emitter is still active. */
  private static void forwardError(CompletableEmitter emitter, Throwable error) {
    // Calling onError on a disposed emitter would route the error to the RxJava global error
    // handler. Completing avoids that.
    if (emitter.isDisposed()    ) {
      emitter.onComplete();
    } else {
      emitter.onError(error);
    }
  }

  /** Builds the diagnostic for a failed immediate upload from the current network state. */
  private MaybeSource immediateUploadFallback(Throwable error) {
    // The result always holds one metric; without network info it falls back to a generic message.
    return networkState
        .getCurrentNetworkInfo()
        .map((NetworkStateEntity info) -> buildUploadError(error, info))
        .defaultIfEmpty(ErrorFactory.toFailure(
            error,
            "Failed to do immediate upload of sensing data, unexpected lack of network state data")
          .asDebugMetric()
        .build())
        .toMaybe();
  }

  /** Builds the upload failure diagnostic for the given network state. */
  private static ErrorDetails buildUploadError(Throwable error, NetworkStateEntity network) {
    // The message differs depending on whether internet was available when the upload failed.
    if (network.isInternetAvailable()    ) {
      return new ErrorDetails.UnclassifiedErrorBuilder(error)
              .asDebugMetric()
                .withComment("Unexpected failure to do immediate upload of sensing data while internet connectivity available using network: "
                    + network.getNetworkType())
                .build();
    }
    return ErrorFactory.toFailure(
            error,
            "Failed to do immediate upload of sensing data due to lack of internet connectivity?")
          .asDebugMetric()
        .build();
  }
}
