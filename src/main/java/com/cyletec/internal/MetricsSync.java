/*
 * Keeps a buffered metrics store in step with configuration through constructor subscriptions that
 * watch server configuration, login state and routing snapshots; they are never disposed here.
 * When the chosen base URL is configured, syncWithMode schedules the metrics worker and starts
 * forwarding pipeline metrics through a config filter into the primary store. Otherwise it cancels
 * the worker and disposes those forwarders. execute flushes the store that selectMetricsUrl last
 * chose by deleting its rows when it holds any, and shares one run among concurrent callers.
 * Errors from uploads, worker scheduling and settings updates are completed rather than
 * propagated.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.VisibleForTesting;

public class MetricsSync implements CompletableTask {

    private static final String TAG = "qe";

    /**
     * Holds only the two forwarders started by toggleSync(true); clear disposes them while the
     * container stays usable for the next start.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Metric types that matchesState rejects, unless the metric is a NetworkLatency.
     */
    private final Set<Metric.EventType2> ignoredStates = Set.of(Metric.EventType2.STATE);
    /**
     * The last mode passed to syncWithMode, read by isSyncing.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Store chosen by selectMetricsUrl on each configuration or login change; it stays null until
     * the first combined value arrives.
     */
    private final AtomicReference<TimestampStore> currentSource = new AtomicReference<>();
    private final TimestampStore primarySource;
    private final TimestampStore fallbackSource;
    private final ScheduleStore uploader;
    private final UserStateSource profileSource;
    private final WorkJobScheduler stateStore;
    /**
     * Shared in-flight flush, guarded by synchronized(this), and null when no flush is running.
     */
    private Completable cachedSync;

    public MetricsSync(
            final TimestampStore primarySource,
            final TimestampStore fallbackSource,
            final ScheduleStore uploader,
            final UserStateSource profileSource,
            final WorkJobScheduler stateStore,
            final UserStateSource2 metricsUrlChecker,
            final RecordStore recordStore
    ) {
        this.primarySource = primarySource;
        this.fallbackSource = fallbackSource;
        this.uploader = uploader;
        this.profileSource = profileSource;
        this.stateStore = stateStore;

        // combineLatest re-evaluates on each change of either input and sets currentSource as a
        // side effect, even when distinctUntilChanged then suppresses the boolean. Because of
        // distinctUntilChanged, start and stop alternate, so toggleSync never starts its
        // forwarders twice in a row.
        RxOperators.debounceFiltered(Flowable.combineLatest(metricsUrlChecker.observeState(), profileSource.observeRunning(), this::selectMetricsUrl),
                                     MetricsSync::isFalse, 1L, TimeUnit.SECONDS).distinctUntilChanged()
                .flatMapCompletable(this::syncWithMode)
                .subscribeOn(Schedulers.io())
                .subscribe();

        // Changes of the debug-metrics flag go to uploader.setActive, and equal consecutive values
        // are skipped.
        recordStore.observeSnapshots().map(RoutingConfig::getDebugMetricsEnabled).distinctUntilChanged()
                   .flatMapCompletable(this::syncSettings)
                   .subscribeOn(Schedulers.io())
                   .subscribe();

        // Each new latency trigger interval is handed to uploader.sleepFor; flatMapCompletable
        // does not cancel an earlier call when the interval changes.
        CompletableUtils.subscribeInBackground(
                recordStore.observeSnapshots().map(RoutingConfig::getNetworkLatencyMetricTriggerInterval).distinctUntilChanged()
                           .flatMapCompletable(this::syncAfter));
    }

    @Override
    public Completable execute() {
        synchronized (this) {
            if (cachedSync == null) {
                // cache() lets callers that arrive during a run share one count-and-delete.
                // doFinally runs when that shared run ends and nulls cachedSync, so the next call
                // builds a new one. Nothing runs until the returned Completable is subscribed.
                cachedSync = RxOperators.toMaybe(currentSource::get).flatMapCompletable(MetricsSync::countAndSync)
                                                        .doFinally(this::clearSyncTask)
                                                        .cache();
            }
            return cachedSync;
        }
    }

    private static CompletableSource countAndSync(final TimestampStore target) {
        // A count of zero empties the Maybe, so the store is untouched and the Completable just
        // completes; a positive count only decides that deleteAll runs.
        return target.count()
                     .filter(MetricsSync::hasItems)
                     .doOnSuccess(MetricsSync::logCount)
                     .doOnComplete(MetricsSync::noop)
                     .flatMapCompletable(count -> syncSource(target, count));
    }

    private static boolean hasItems(final Integer count) {
        return count > 0;
    }

    private static CompletableSource syncSource(final TimestampStore source, final Integer count) {
        return source.deleteAll();
    }

    private static void noop() {}

    private static void logCount(final Integer count) {}

    private static boolean isFalse(final Boolean value) {
        return !value;
    }

    private boolean selectMetricsUrl(final ServerConfig settings, final boolean authenticated) {
        // Logged-in users get the primary store and need the metrics base URL; otherwise the
        // fallback store and the app base URL are used. The return value says whether the chosen
        // URL is configured, which decides whether syncing runs.
        if (authenticated) {
            currentSource.set(primarySource);
            return settings.hasBaseUrl("http://metrics_url_base");
        }
        currentSource.set(fallbackSource);
        return settings.hasBaseUrl("http://metrics_app_url_base");
    }

    private void clearSyncTask() {
        synchronized (this) {
            cachedSync = null;
        }
    }

    private static boolean isIgnorable(final Throwable error) {
        return true;
    }

    private CompletableSource resumeSync(final Boolean started) {
        return Completable.defer(this::retrySync);
    }

    private CompletableSource retrySync() {
        // Flushes when connectivity comes back, and every error is completed.
        return execute().onErrorComplete(MetricsSync::isNetworkRecoverable);
    }

    private void toggleSync(final boolean start) {
        if (start) {
            // Both subscriptions go into disposables so the else branch stops them together. The
            // connectivity one reacts only to changes to connected, because distinctUntilChanged
            // comes before the filter.
            RxUtils.subscribeInBackground(MetricPipeline.getInstance()
                                                .getMetrics()
                                                .flatMapCompletable(this::syncState),
                                  disposables);
            RxUtils.subscribeInBackground(profileSource.observeConnected()
                                               .distinctUntilChanged()
                                               .filter(MetricsSync::asBoolean)
                                               .observeOn(Schedulers.io())
                                               .flatMapCompletable(this::resumeSync),
                                  disposables);
        } else {
            disposables.clear();
        }
    }

    private static boolean asBoolean(final Boolean value) {
        return value;
    }

    private CompletableSource syncState(final Metric state) {
        // The metric is saved before any forced flush, so the flush starts only after the save has
        // finished.
        return uploadState(state).andThen(flushPending(state));
    }

    @CheckResult
    @VisibleForTesting
    public Completable uploadState(final Metric metric) {
        // Metrics rejected by matchesState give an empty Maybe and are not saved. Accepted ones
        // are always written to primarySource, whichever store currentSource holds, and save
        // errors are completed.
        return findState(metric)
                .doOnSuccess(MetricsSync::recordState)
                .flatMapCompletable(primarySource::save)
                .onErrorComplete(MetricsSync::ignoreUploadError);
    }

    // if the metric is set to force flush, we do our best to get it out
    @CheckResult
    private Completable flushPending(final Metric metric) {
        // Any error from the forced flush is completed through isIgnorable.
        return metric.isForceFlush() ? execute().onErrorComplete(MetricsSync::isIgnorable) : Completable.complete();
    }

    private static boolean isNetworkRecoverable(final Throwable error) {
        return true;
    }

    private static boolean ignoreUploadError(final Throwable error) {
        return true;
    }

    private static boolean ignoreOnFailure(final boolean desired, final Throwable error) {
        return true;
    }

    private static void recordState(final Metric state) {}

    private void setRunning(final boolean desired) {
        running.set(desired);
    }

    private static boolean ignoreFailure(final boolean desired, final Throwable error) {
        return true;
    }

    @CheckResult
    @VisibleForTesting
    public Completable syncWithMode(final boolean enabled) {
        // mergeArray subscribes the three in order: running is set first, then the worker request
        // is subscribed, then toggleSync runs. A failure of the worker step is completed on its
        // own and does not stop toggleSync.
        return Completable.mergeArray(Completable.fromAction(() -> setRunning(enabled)),
                                      Completable.defer(() -> refreshStore(enabled)).onErrorComplete(),
                                      Completable.fromAction(() -> toggleSync(enabled)))
                          .onErrorComplete(error -> ignoreOnFailure(enabled, error));
    }

    @CheckResult
    private Completable syncSettings(final boolean enabled) {
        return uploader.setActive(enabled).onErrorComplete(error -> ignoreFailure(enabled, error));
    }

    private CompletableSource refreshStore(final boolean enabled) {
        return enabled ? stateStore.scheduleMetricsWorker() : stateStore.cancelMetricsWorker();
    }

    private static boolean ignoreDurationError(final Duration interval, final Throwable error) {
        Objects.toString(interval);
        return true;
    }

    @CheckResult
    private Completable syncAfter(final Duration interval) {
        return uploader.sleepFor(interval).onErrorComplete(error -> ignoreDurationError(interval, error));
    }

    @VisibleForTesting
    public Maybe<Metric> findState(final Metric metric) {
        // The metric passes through unchanged when the current settings accept it; if getSettings
        // yields nothing or the filter rejects it, the result is empty.
        return uploader.getSettings()
                .filter(config -> matchesState(metric, config))
                .map(config -> selectState(metric, config));
    }

    private static Metric selectState(final Metric source, final NetworkConfig config) {
        return source;
    }

    private boolean matchesState(final Metric state, final NetworkConfig config) {
        // A disabled type is rejected first, then a debug metric while debug is off. A
        // NetworkLatency is rejected below the minimum: 150 ms against a 200 ms minimum fails,
        // while exactly 200 ms passes. Other metrics are rejected when their type is in
        // ignoredStates.
        if (config.isDisabled(state.getType())) {
            state.getType();
            return false;
        }
        if (state.isDebug() && !config.isDebugEnabled()) {
            state.getType();
            return false;
        }
        // latency metrics below the configured minimum are dropped
        if (state instanceof NetworkLatency) {
            if (((NetworkLatency) state).getTotalTime()
                    < config.getMinNetworkLatency().toMillis()) {
                return false;
            }
        } else if (ignoredStates.contains(state.getType())) {
            state.getType();
            return false;
        }
        return true;
    }

    @VisibleForTesting
    public boolean isSyncing() {
        return running.get();
    }
}
