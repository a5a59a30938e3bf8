package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cyletec.internal.work.DelegatingWorker;
import com.cyletec.internal.work.ForegroundDelegatingWorker;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Schedules the SDK's background jobs through WorkManager. Each job is unique work whose tag
 * equals its unique name. One-shot variants add the ".SingleShot" suffix, and lookup strips that
 * suffix, so both variants resolve to the same registered handler.
 */
public class WorkJobScheduler {
    private static final String logTag = "tu";
    private static final String singleShotSuffix = ".SingleShot";

    private final WorkManager workManager;

    /**
     * Keyed by worker id, which cancelAllWorkers also uses as the WorkManager tag.
     * ConcurrentHashMap rejects null ids and null factories with a NullPointerException.
     */
    private final Map<String, Factory2<? extends Worker2>> workerRegistry = new ConcurrentHashMap<>();

    public WorkJobScheduler(final WorkManager workManager) {
        this.workManager = workManager;
        // Runs on every construction, so work enqueued under these three tags never survives
        // creating a scheduler.
        workManager.cancelAllWorkByTag("com.cyletec.jobs.JwtRotationInitiator");
        workManager.cancelAllWorkByTag("com.cyletec.jobs.DeviceConfigSyncWorker");
        workManager.cancelAllWorkByTag("com.cyletec.jobs.SensingDaemonWorker");
    }

    public void release() {
    }

    /**
     * Schedules an upload to be performed immediately (well, as soon as basic constraints are met)
     * for all pending processings.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleUploadSingleShot() {
        // Deferred, so the request is built and enqueued only on subscription, and again on every
        // subscription.
        return Completable.defer(this::enqueueUploadSingleShot);
    }

    /**
     * Schedules a repetitive upload of processings.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleUploadWorker() {
        // The request is built and enqueued when this method is called; subscribing only waits for
        // the result. Sixteen minutes stays above WorkManager's fifteen-minute minimum period.
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DelegatingWorker.class, // Worker factory
                16L, // repeatInterval (the period cycle)
                TimeUnit.MINUTES) // repeatIntervalTimeUnit (time unit for cycle)
                .setInitialDelay(0, TimeUnit.MINUTES)
                .addTag("com.cyletec.jobs.UploadWorker")
                .setInputData(new Data.Builder()
                        .putBoolean("forced", true)
                        .build())
                .setConstraints(networkConstraints())
                .build();

        // With KEEP, an already scheduled job keeps its old period, input and constraints. Changes
        // here take effect only after cancelUploadWorker.
        return toCompletable(workManager.enqueueUniquePeriodicWork(
                "com.cyletec.jobs.UploadWorker",// uniqueWorkName
                ExistingPeriodicWorkPolicy.KEEP, // Don't update already scheduled jobs.
                request));
    }

    /**
     * Enqueues a forced one-shot upload, replacing a pending one.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    private CompletableSource enqueueUploadSingleShot() {
        // The tag equals the unique name so cancelUploadWorker and cancelWorkerAndSingleShot can
        // cancel this one-shot by tag.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DelegatingWorker.class)
                .addTag("com.cyletec.jobs.UploadWorker" + singleShotSuffix)
                .setInputData(new Data.Builder()
                        .putBoolean("forced", true)
                        .build())
                .setConstraints(networkConstraints())
                .build();

        // REPLACE cancels any pending or running one-shot upload under this name before enqueuing
        // this one.
        return toCompletable(workManager.enqueueUniqueWork(
                        "com.cyletec.jobs.UploadWorker" + singleShotSuffix,
                        ExistingWorkPolicy.REPLACE,
                        request));
    }

    /**
     * Schedules an upload to be performed immediately (well, as soon as basic constraints are met)
     * for all pending processings, delaying before running for a certain amount of time.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleUploadSingleShotAt(final Instant when) {
        // A time at or before now gives no delay. For example, a time 90 seconds ahead gives 90000
        // ms.
        final long delayMs = Instant.now().isBefore(when) ?
                Duration.between(Instant.now(), when).toMillis() : 0;

        // Unlike enqueueUploadSingleShot, this request carries no input data.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DelegatingWorker.class)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .addTag("com.cyletec.jobs.UploadWorker" + singleShotSuffix)
                .setConstraints(networkConstraints())
                .build();

        // Shares its unique name with enqueueUploadSingleShot. Under KEEP, a pending one-shot
        // upload makes this request a no-op, and a later immediate upload replaces this delayed
        // one.
        return toCompletable(workManager.beginUniqueWork(
                        "com.cyletec.jobs.UploadWorker" + singleShotSuffix,
                        ExistingWorkPolicy.KEEP,
                        request)
                .enqueue());

    }

    /**
     * Schedules a periodic sync with the device settings.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleDeviceSettingsSync() {
        // A zero initial delay lets the first run start as soon as a network is connected.
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DelegatingWorker.class, // Worker factory
                6,
                TimeUnit.HOURS)
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .addTag("com.cyletec.jobs.DeviceSettingsSyncWorker")
                .setConstraints(networkConstraints())
                .build();

        return toCompletable(workManager.enqueueUniquePeriodicWork(
                "com.cyletec.jobs.DeviceSettingsSyncWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request));
    }

    /**
     * Schedules a periodic send of metrics.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleMetricsWorker() {
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DelegatingWorker.class, // Worker factory
                1,
                TimeUnit.HOURS
        )
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .addTag("com.cyletec.jobs.MetricsWorker")
                .setConstraints(networkConstraints())
                .build();

        return toCompletable(workManager.enqueueUniquePeriodicWork(
                "com.cyletec.jobs.MetricsWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request));
    }

    /**
     * Schedules a periodic sync of journey intent facts.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleJourneyIntentFactSync() {
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DelegatingWorker.class,
                60L,
                TimeUnit.MINUTES)
                .setInitialDelay(0, TimeUnit.MINUTES)
                .addTag("com.cyletec.jobs.JourneyIntentFactSyncWorker")
                .setConstraints(networkConstraints())
                .build();

        return toCompletable(workManager.enqueueUniquePeriodicWork(
                "com.cyletec.jobs.JourneyIntentFactSyncWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request));
    }

    /**
     * Schedules a periodic monitoring daemon.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleMonitorDaemon() {
        // Built without network constraints, so this job also runs offline. Enqueued at call time,
        // like the other periodic jobs.
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DelegatingWorker.class, // Worker factory
                16L,
                TimeUnit.MINUTES)
                .addTag("com.cyletec.jobs.MonitorDaemonWorker")
                .build();

        return toCompletable(workManager.enqueueUniquePeriodicWork(
                "com.cyletec.jobs.MonitorDaemonWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request));
    }

    /**
     * Cancels the task with all its recurrent instances.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelDeviceSettingsSync() {
        return cancelWorkByTag("com.cyletec.jobs.DeviceSettingsSyncWorker");
    }
    /**
     * Cancels the task with all its recurrent instances.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelUploadWorker() {
        // Cancels the periodic and the one-shot upload together. The first error terminates the
        // merge and disposes the other cancellation.
        return Completable.mergeArray(
                cancelWorkByTag("com.cyletec.jobs.UploadWorker"),
                cancelWorkByTag("com.cyletec.jobs.UploadWorker" + singleShotSuffix));
    }
    /**
     * Cancels the task with all its recurrent instances.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelJourneyIntentFactSync() {
        return cancelWorkByTag("com.cyletec.jobs.JourneyIntentFactSyncWorker");
    }
    /**
     * Cancels the task with all its recurrent instances.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelMonitorDaemon() {
        return cancelWorkByTag("com.cyletec.jobs.MonitorDaemonWorker");
    }
    /**
     * Cancels the task with all its recurrent instances.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelMetricsWorker() {
        return cancelWorkByTag("com.cyletec.jobs.MetricsWorker");
    }
    /**
     * Cancels the pending check-in state sync.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelCheckInStateSync() {
        return cancelWorkByTag("com.cyletec.jobs.CheckInStateSyncWorker");
    }
    /**
     * Cancels all registered workers except the metrics worker.
     * @return a {@link Completable} that completes when cancelled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable cancelAllWorkers() {
        // Only registered worker ids are cancelled, each used directly as a tag. Delay-error
        // merging lets every cancellation run before any error is reported. An empty registry
        // completes at once.
        return Completable.mergeArrayDelayError(
                workerRegistry.keySet().stream()
                        .filter(WorkJobScheduler::isNotMetricsWorker)
                        .map(this::cancelWorkerAndSingleShot)
                        .toArray(WorkJobScheduler::newCompletableArray));
    }

    private Completable cancelWorkerAndSingleShot(final String workerTag) {
        // Both predicates always return true, so any cancellation error here ends in completion.
        return Completable.mergeArray(
                cancelWorkByTag(workerTag).onErrorComplete(throwable -> isRecoverableError(workerTag, throwable)),
                cancelWorkByTag(workerTag + singleShotSuffix).onErrorComplete(throwable -> isSingleShotError(workerTag, throwable)));
    }

    private static boolean isRecoverableError(final String jobId, final Throwable throwable) { return true; }

    private static boolean isSingleShotError(final String jobId, final Throwable throwable) { return true; }

    /**
     * Schedules a sync of the check-in state. If a check in state sync was already pending,
     * it is replaced.
     * <p>
     * To schedule at a later moment use {@link #scheduleCheckInStateSyncAt(Instant)}.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleCheckInStateSync() {
        // Runs as a foreground worker. REPLACE drops any pending sync, including a delayed one
        // from scheduleCheckInStateSyncAt.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForegroundDelegatingWorker.class)
                .addTag("com.cyletec.jobs.CheckInStateSyncWorker")
                .setConstraints(networkConstraints())
                .build();
        return toCompletable(workManager.enqueueUniqueWork(
                "com.cyletec.jobs.CheckInStateSyncWorker",
                ExistingWorkPolicy.REPLACE,
                request));
    }

    /**
     * Schedules a sync of the check-in state, which will start after 'when'.
     * If a sync is already pending, it is kept and this request is ignored.
     * @return a {@link Completable} that emits when scheduled, and errors if the employed API fails.
     */
    @CheckResult
    public Completable scheduleCheckInStateSyncAt(final Instant when) {
        // A time at or before now gives a zero delay. This delayed request has no network
        // constraint, unlike scheduleCheckInStateSync.
        final long delayMs = Instant.now().isBefore(when) ?
                Duration.between(Instant.now(), when).toMillis() : 0;
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForegroundDelegatingWorker.class)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .addTag("com.cyletec.jobs.CheckInStateSyncWorker")
                .build();
        return toCompletable(workManager.enqueueUniqueWork(
                "com.cyletec.jobs.CheckInStateSyncWorker",
                ExistingWorkPolicy.KEEP,
                request));
    }

    /**
     * Registers a worker with the scheduler.
     * @param workerId worker id the other methods refers to
     * @param factory the factory to create the worker with the jobId
     * @param <T> type of the worker
     */
    public <T extends Worker2> void registerWorker(
            final String workerId,
            final Factory2<T> factory) {
        // Registering an existing id replaces its earlier factory.
        workerRegistry.put(workerId, factory);
    }

    /**
     * Finds worker from the registry.
     * @param jobIdCandidates worker ids to choose the worker by
     */
    @VisibleForTesting
    public Maybe<Worker2> findWorker(final String... jobIdCandidates) {
        // The lookup and factory.create() run at subscription, so each subscription gets a new
        // handler.
        return Maybe.create(emitter -> findFirstWorker(jobIdCandidates, emitter));
    }

    private void findFirstWorker(final String[] jobIdCandidates, final MaybeEmitter<Worker2> emitter) {
        // No candidates means no worker, so the Maybe completes empty.
        if (jobIdCandidates == null || jobIdCandidates.length == 0) {
            emitter.onComplete();
            return;
        }

        // Candidates are tried in order. Nulls are skipped, and the first id that is registered
        // after stripping the suffix wins.
        Arrays.stream(jobIdCandidates)
                .filter(Objects::nonNull)
                .map(WorkJobScheduler::stripSingleShotSuffix)
                .filter(workerRegistry::containsKey)
                .findFirst()
                .ifPresentOrElse(
                        workerId -> emitWorker(emitter, workerId),
                        emitter::onComplete
                );
    }


    /**
     * Run the worker which needs to be registered.
     */
    public Single<Boolean> runWorker(
            final Context context, final String jobId, final Bundle params) {
        // An unregistered id fails with IllegalArgumentException instead of completing empty.
        return findWorker(jobId)
                .switchIfEmpty(Single.defer(() -> noSuchWorkerError(jobId)))
                .flatMap(worker -> executeWorker(params, context, worker));
    }

    private static void onSyncComplete(final String ignore) {
        // no-op
    }

    @CheckResult
    public Completable cancelWorkByTag(final String tag) {
        // Unlike the schedule methods, the cancel request is issued only on subscription, and
        // again on each one.
        return Completable.defer(() -> cancelTagWork(tag));
    }

    private CompletableSource cancelTagWork(final String tag) {
        return Completable.create(emitter -> cancelTagAndNotify(tag, emitter))
                .doOnComplete(() -> onSyncComplete(tag));
    }

    private void cancelTagAndNotify(final String tag, final CompletableEmitter emitter) {
        final ListenableFuture<Operation.State.SUCCESS> stateFuture = workManager
                .cancelAllWorkByTag(tag).getResult();
        // Disposing the Completable cancels the pending result future.
        emitter.setDisposable(Disposable.fromAction(() -> cancelFutureIfPending(stateFuture, tag)));

        try {
            // The listener completes on any outcome of the future, failure and cancellation
            // included. The listener runs on the thread that completes the future.
            stateFuture.addListener(emitter::onComplete, Runnable::run);
        } catch (final RejectedExecutionException e) {
            if (emitter.isDisposed()) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        }
    }

    private static Completable[] newCompletableArray(final int size) {
        return new Completable[size];
    }

    private static String stripSingleShotSuffix(final String string) {
        // replace removes every occurrence, not just the trailing one. For example,
        // "x.SingleShot.SingleShot" becomes "x".
        return string.endsWith(singleShotSuffix) ? string.replace(singleShotSuffix, "") : string;
    }

    private static SingleSource<Worker2> noSuchWorkerError(final String jobId) {
        return Single.error(new IllegalArgumentException("Unexpected, no such worker"));
    }

    private static SingleSource<Boolean> executeWorker(
            final Bundle params, final Context context, final Worker2 worker) {
        return worker.process(context, ObjectFallbacks.getOrSupply(params, Bundle::new));
    }

    private void emitWorker(final MaybeEmitter<Worker2> emitter, final String workerId) {
        final var factory = workerRegistry.get(workerId);
        // A NullPointerException thrown inside Maybe.create is delivered to the subscriber as an
        // error.
        Objects.requireNonNull(factory);
        emitter.onSuccess(factory.create());
    }

    @CheckResult
    private Completable toCompletable(final Operation operation) {
        // awaitOperation blocks on Future.get, so the subscribing thread is held until WorkManager
        // finishes the operation.
        return Completable.create(emitter -> awaitOperation(operation, emitter));
    }

    private static boolean isNotMetricsWorker(final String tag) {
        return !"com.cyletec.jobs.MetricsWorker".equals(tag);
    }

    private static void cancelFutureIfPending(
            final ListenableFuture<Operation.State.SUCCESS> stateFuture, final String operationName) {
        if (!stateFuture.cancel(true) && !stateFuture.isDone() && !stateFuture.isCancelled()) {
            // no-op
        }
    }

    private static void forwardLongResult(final ListenableFuture<Long> future) {
        try {
            LongResultSink.accept(future.get());
        } catch (final ExecutionException | InterruptedException | CancellationException e) {
            // no-op
        }
    }

    private void observeWorkInfo(final String tag) {
        final ListenableFuture<List<WorkInfo>> workInfoFuture = workManager.getWorkInfosByTag(tag);
        // Reads the work infos once per call, for both the periodic tag and the one-shot tag.
        workInfoFuture.addListener(
                () -> handleWorkInfosFor(workInfoFuture, tag),
                Runnable::run);
        final ListenableFuture<List<WorkInfo>> singleShotWorkInfoFuture =
                workManager.getWorkInfosByTag(tag + singleShotSuffix);
        singleShotWorkInfoFuture.addListener(
                () -> handleSingleShotWorkInfosFor(singleShotWorkInfoFuture, tag),
                Runnable::run);
    }

    private static void handleWorkInfosFor(final ListenableFuture<List<WorkInfo>> future,
                                           final String ignored) {
        try {
            final List<WorkInfo> infos = future.get();
            infos.forEach(WorkJobScheduler::onWorkInfoUpdate);
        } catch (final ExecutionException | InterruptedException | CancellationException e) {
            // no-op
        }
    }

    private static void handleSingleShotWorkInfosFor(final ListenableFuture<List<WorkInfo>> future,
                                                     final String ignored) {
        try {
            final List<WorkInfo> infos = future.get();
            infos.forEach(WorkJobScheduler::onWorkInfo);
        } catch (final ExecutionException | InterruptedException | CancellationException e) {
            // no-op
        }
    }


    /**
     * Internal - awaits the completion of a {@link Operation}.
     * @param operation the operation awaited
     * @param emitter the operation emitter.
     */
    private static void awaitOperation(final Operation operation, final CompletableEmitter emitter) {
        final ListenableFuture<Operation.State.SUCCESS> stateFuture = operation.getResult();
        emitter.setDisposable(Disposable.fromAction(() -> cancelFuture(stateFuture)));

        try {
            // Blocks until the operation succeeds or fails.
            stateFuture.get();
            emitter.onComplete();
        } catch (final ExecutionException | InterruptedException | CancellationException e) {
            // After disposal the cancellation surfaces here. Completing instead of erroring keeps
            // the error from being routed to RxJavaPlugins as undeliverable.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                emitter.onComplete();
            }
        }
    }

    private static void cancelFuture(final ListenableFuture<Operation.State.SUCCESS> stateFuture) {
        stateFuture.cancel(true);
    }

    private static void onWorkInfoUpdate(final WorkInfo workInfo) {
    }

    private static void onWorkInfo(final WorkInfo workInfo) {
    }

    private static Constraints networkConstraints() {
        // CONNECTED accepts any working network, metered or not.
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
    }
}
