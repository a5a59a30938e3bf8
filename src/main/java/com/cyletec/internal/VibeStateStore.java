/*
 * Holds the SDK's state inputs in Rx subjects and synchronized sets and combines them into a
 * shared VibeState stream. These inputs are registration, server availability, monitoring
 * strategy, login, check-in flag, errors and warnings. The async setters return Completables that
 * push values into the subjects. The error and warning listeners change the sets and then emit a
 * heartbeat, because the sets are not observable themselves and the heartbeat makes combineLatest
 * build a new snapshot. A second stream, instantStream, emits the current time every 5 s while in
 * the foreground and otherwise relays the source given to setInstantSource. reset waits for the
 * first non-INITIALIZING state.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.VibeState;
import com.cyletec.model.api.VibeStateError;
import com.cyletec.model.api.VibeStateWarning;
import com.cyletec.model.api.data.MonitoringStrategy;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.reactivestreams.Publisher;

public class VibeStateStore implements UserStateSource, VibeStateErrorListener, VibeStateWarningListener {
    private static final String TAG = "bu";
    /**
     * Keeps the background subscriptions started by scheduleStateRefresh.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Heartbeat values are not used in the built state; each emission only forces combineLatest to
     * rebuild VibeState after a set changes.
     */
    private final PublishSubject<Instant> heartbeats = PublishSubject.create();

    // Starts available: updateServerAvailabilityAsync only reports a change, so the state no longer waits on it.
    private final BehaviorSubject<Boolean> serverAvailable = BehaviorSubject.createDefault(true);
    /**
     * Has no initial value, so VibeState stays INITIALIZING until setRegisteredAsync has run.
     */
    private final BehaviorSubject<Boolean> registered = BehaviorSubject.create();
    /**
     * Accepts one strategy only; applyStrategy rejects a later, different one.
     */
    private final SingleSubject<MonitoringStrategy> monitoringStrategy = SingleSubject.create();
    private final BehaviorSubject<Boolean> loggedIn = BehaviorSubject.create();

    /**
     * Both sets are guarded by locking on the set itself. buildVibeState takes errors before
     * warnings, so any code that needs both must use the same order.
     */
    private final Set<VibeStateError> errors = new HashSet<>();
    private final Set<VibeStateWarning> warnings = new HashSet<>();

    private final Flowable<VibeState> vibeStates;

    /**
     * Completed by setInstantSource; CompletableFuture ignores later completions, so the first
     * supplied source stays in use.
     */
    private final CompletableFuture<Flowable<Instant>> instantSourceFuture = new CompletableFuture<>();
    /**
     * replay(1).refCount shares one upstream among subscribers and hands a new subscriber the
     * latest instant. switchMap drops the previous branch whenever the foreground flag changes.
     */
    private final Flowable<Instant> instantStream =
            Flowable.defer(this::observeConnected)
                    .switchMap(this::instantStreamFor)
                    .replay(1).refCount();
    private final BehaviorSubject<Boolean> checkInRequested = BehaviorSubject.createDefault(false);
    /**
     * Cached reset result, shared by concurrent callers and cleared on error so that a later reset
     * builds a fresh one.
     */
    private Completable connectCompletable;

    /**
     * startWithItem(EPOCH) keeps the heartbeat input from holding back combineLatest, and the 50
     * ms debounce collapses bursts of set changes into one rebuild. The later 100 ms debounce
     * passes only the last state of a burst, distinctUntilChanged drops equal states, and
     * replay(1).refCount gives late subscribers the most recent state.
     */
    public VibeStateStore() {

        // INITIALIZING is emitted first and stays the only state until registered and
        // monitoringStrategy have each produced a value (serverAvailable starts with one), because
        // combineLatest waits for all of its inputs.
        vibeStates = Flowable.concat(
                        Single.just(VibeState.INITIALIZING)
                                .toFlowable(),
                        Observable.combineLatest(
                                registered.distinctUntilChanged()
                                        .doOnNext(VibeStateStore::onRegisteredChanged),
                                serverAvailable.distinctUntilChanged()
                                        .doOnNext(VibeStateStore::onServerAvailableChanged),
                                monitoringStrategy.toObservable()
                                        .doOnNext(VibeStateStore::onStrategyEmitted),
                                this.heartbeats
                                        .debounce(50, TimeUnit.MILLISECONDS)
                                        .startWithItem(Instant.EPOCH)
                                        .doOnNext(VibeStateStore::onTick),
                                this::buildVibeState)
                                .observeOn(Schedulers.io())
                                /* max 10 emissions per second */
                                .debounce(100, TimeUnit.MILLISECONDS)
                                .distinctUntilChanged()
                                .doOnNext(VibeStateStore::onVibeStateEmitted)
                                .toFlowable(BackpressureStrategy.LATEST))
                .replay(1).refCount();

    }

    private static void onRegisteredChanged(Boolean v) {
    }

    private static void onServerAvailableChanged(Boolean v) {
    }

    private static void onStrategyEmitted(MonitoringStrategy o) {
    }

    private static void onTick(Instant instant) {
    }

    private Publisher<Instant> instantStreamFor(Boolean connected) {
        // In the foreground it emits at once and then every 5 s, each tick mapped to the current
        // time cut to whole seconds, e.g. 7.842 s becomes 7 s.
        if (connected) {
            return Flowable.interval(5L, TimeUnit.SECONDS, Schedulers.io())
                    .startWithItem(0L)
                    .map(VibeStateStore::nowTruncated)
                    .doOnNext(VibeStateStore::onPollTick);
        } else {
            // This waits, without blocking, until setInstantSource completes the future. switchMap
            // drops this branch as soon as the app returns to the foreground.
            return Single.fromCompletionStage(instantSourceFuture)
                    .flatMapPublisher(f -> f)
                    .doOnNext(VibeStateStore::onFutureTick);
        }
    }

    private static void onVibeStateEmitted(VibeState state) {
    }

    private static void onPollTick(Instant instant) {
    }

    private static void onFutureTick(Instant instant) {
    }

    private static void applyState(final VibeState vibeState) {
    }

    @Override
    public Flowable<Boolean> observeRunning() {
        return registered
                .hide()
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public void onVibeStateError(final VibeStateError error) {
        synchronized (errors) {
            // Only a newly added error logs a metric and triggers a refresh; adding a duplicate
            // does nothing.
            if (errors.add(error)) {
                Caches.putValue((Callable<Metric>) () -> errorAddedMessage(error));
                scheduleStateRefresh();
            }
        }
    }

    @Override
    public void onVibeStateErrorRecovered(final VibeStateError error) {
        synchronized (errors) {
            // Removing an error that is not present changes nothing and triggers no refresh.
            if (errors.remove(error)) {
                Caches.putValue((Callable<Metric>) () -> errorRemovedMessage(error));
                scheduleStateRefresh();
            }
        }
    }

    @Override
    public VibeStateErrorListener getServiceState() {
        return this;
    }

    @Override
    public Flowable<Boolean> isActive() {
        return serverAvailable.hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Single<MonitoringStrategy> getMonitoringStrategy() {
        // Doesn't emit until a strategy is set; if the subject errors, NO_MONITORING is returned
        // instead.
        return monitoringStrategy.onErrorReturnItem(MonitoringStrategy.NO_MONITORING);
    }

    @Override
    public Flowable<Boolean> observeEnabled() {
        return loggedIn.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Boolean> observeConnected() {
        // The foreground flag from ActivityTracker2 selects which instantStream branch runs.
        return ActivityTracker2.observeForeground();
    }

    @Override
    public void onWarning(final VibeStateWarning warning) {
        synchronized (warnings) {
            if (warnings.add(warning)) {
                Caches.putValue((Callable<Metric>) () -> warningAddedMessage(warning));
                scheduleStateRefresh();
            }
        }
    }

    @Override
    public void onWarningCleared(final VibeStateWarning warning) {
        synchronized (warnings) {
            if (warnings.remove(warning)) {
                Caches.putValue((Callable<Metric>) () -> warningRemovedMessage(warning));
                scheduleStateRefresh();
            }
        }
    }

    @Override
    public VibeStateWarningListener getSettings() {
        return this;
    }

    @CheckResult
    public Completable setRegisteredAsync(final boolean registered) {
        return Completable.fromAction(() -> setRegistered(registered));
    }

    /**
     * Registering removes only NOT_REGISTERED. Unregistering drops every error except
     * MISSING_API_KEY and NOT_REGISTERED and then ensures NOT_REGISTERED is present. Example:
     * {MISSING_API_KEY, other} becomes {MISSING_API_KEY, NOT_REGISTERED}. The registered flag is
     * published every time, but a heartbeat is emitted only when the error set changed.
     */
    private void setRegistered(final boolean registered) {
        synchronized (errors) {
            boolean changed;
            if (registered) {
                changed = errors.remove(VibeStateError.NOT_REGISTERED);
            } else {
                changed = errors.removeIf(VibeStateStore::isRecoverable);
                if (changed) {
                    errors.add(VibeStateError.NOT_REGISTERED);
                    changed = true;
                } else {
                    changed = errors.add(VibeStateError.NOT_REGISTERED);
                }
            }
            this.registered.onNext(registered);
            if (changed) {
                scheduleStateRefresh();
            }
        }
    }

    private static boolean isRecoverable(VibeStateError e) {
        return e != VibeStateError.MISSING_API_KEY && e != VibeStateError.NOT_REGISTERED;
    }

    @CheckResult
    public Completable updateServerAvailabilityAsync(boolean serverAvailable) {
        return Completable.fromAction(() -> updateServerAvailability(serverAvailable));
    }

    private void updateServerAvailability(boolean serverAvailable) {
        // Going unavailable clears the SERVER_COMMUNICATION_TIMEOUT warning before the new
        // availability is published.
        if (!serverAvailable) {
            onWarningCleared(VibeStateWarning.SERVER_COMMUNICATION_TIMEOUT);
        }
        this.serverAvailable.onNext(serverAvailable);
    }

    /**
     * Whether a check-in was requested; false until one is published.
     */
    @CheckResult
    public Completable publishCheckInRequested(final boolean requested) {
        return Completable.fromAction(() -> checkInRequested.onNext(requested));
    }

    public Flowable<Boolean> observeCheckInRequested() {
        return checkInRequested.hide().distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST);
    }

    @CheckResult
    public Completable setLoggedInAsync(final boolean loggedIn) {
        return Completable.fromAction(() -> setLoggedIn(loggedIn));
    }

    private void setLoggedIn(final boolean loggedIn) {
        this.loggedIn.onNext(loggedIn);
    }

    @CheckResult
    public Completable switchMonitoringStrategyAsync(MonitoringStrategy monitoringStrategy) {
        // defer runs the strategy check when the Completable is subscribed, not when it is
        // created.
        return Completable.defer(() -> applyStrategy(monitoringStrategy));
    }

    private CompletableSource applyStrategy(MonitoringStrategy monitoringStrategy) {
        // Setting the same strategy again passes the check; SingleSubject ignores the second
        // onSuccess.
        if (this.monitoringStrategy.hasValue() && !monitoringStrategy.equals(this.monitoringStrategy.getValue())) {
            return Completable.error(new IllegalStateException("Not allowed to switch monitoring strategy"));
        }
        return Completable.fromAction(() -> setMonitoringStrategy(monitoringStrategy));
    }

    @Override
    public Flowable<VibeState> observeVibeState() {
        return this.vibeStates;
    }

    @Override
    public Flowable<Instant> observeLikelyBeOutAt() {
        return instantStream;
    }

    @Override
    public Completable reset() {
        synchronized (this) {
            if (connectCompletable == null) {
                // Waits for the first state that is not INITIALIZING and applies it. cache shares
                // that one result with every caller until an error clears it.
                connectCompletable = vibeStates
                        .filter(VibeStateStore::isInitialized)
                        .firstOrError()
                        .flatMapCompletable(VibeStateStore::applyStateCompletable)
                        .doOnError(this::resetPendingConnect)
                        .cache();
            }
            return connectCompletable;
        }
    }

    private void resetPendingConnect(Throwable e) {
        synchronized (this) {
            connectCompletable = null;
        }
    }

    private static CompletableSource applyStateCompletable(VibeState state) {
        return Completable.fromAction(() -> applyState(state));
    }

    private static boolean isInitialized(VibeState vibeState) {
        return vibeState != VibeState.INITIALIZING;
    }

    private void setMonitoringStrategy(MonitoringStrategy strategy) {
        this.monitoringStrategy.onSuccess(strategy);
    }

    public void setInstantSource(Supplier<Flowable<Instant>> instantSupplier) {
        // defer calls the supplier anew for each subscription to the relayed stream.
        instantSourceFuture.complete(Flowable.defer(instantSupplier::get));
    }

    private static Instant nowTruncated(Long tick) {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static Metric errorAddedMessage(VibeStateError error) {
        return new InfoMessage("VibeStateError added: %s", EnumConverter.toJsonString(error));
    }

    private static Metric errorRemovedMessage(VibeStateError error) {
        return new InfoMessage("VibeStateError removed: %s", EnumConverter.toJsonString(error));
    }

    private static Metric warningAddedMessage(VibeStateWarning warning) {
        return new InfoMessage("VibeStateWarning added: %s", EnumConverter.toJsonString(warning));
    }

    private static Metric warningRemovedMessage(VibeStateWarning warning) {
        return new InfoMessage("VibeStateWarning removed: %s", EnumConverter.toJsonString(warning));
    }

    /**
     * The heartbeat only triggers this call and is not stored. The locks ensure the sets are not
     * changed while VibeState is constructed from them.
     */
    private VibeState buildVibeState(Boolean isRegistered, Boolean isServerAvailable, MonitoringStrategy strategy, Instant heartbeat) {
        final VibeState result;
        synchronized (errors) {
            synchronized (warnings) {
                result = new VibeState(isRegistered, isServerAvailable, strategy, errors, warnings);
            }
        }
        return result;
    }

    private void scheduleStateRefresh() {
        // The heartbeat is emitted in the background, outside the lock held by the caller, and the
        // subscription is added to disposables.
        CompletableUtils2.subscribeInBackground(Completable.fromAction(this::emitCurrentInstant), disposables);
    }

    private void emitCurrentInstant() {
        heartbeats.onNext(Instant.now());
    }
}
