/*
 * Tracks a rider's check-in/check-out (CiXo) state and serves check-in, check-out, be-out and
 * cancellation requests against a waypoint repository. Auth status, waypoint sync flags and the
 * last check-in start time are combined into a CiXoState, pushed into ciXoStateSubject and shared,
 * debounced, through ciXoStateFlow. Each new state clears and restarts background work such as
 * expiry scheduling, location flushing and retry loops. While checked out and connected, device
 * settings and live locations or beacon trip contexts become CheckInReadyState values listing
 * nearby stops. Requests are cached in fields guarded by synchronized(this), so callers share one
 * request and a running request of one kind blocks the other.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.domain.cixo.CheckInReadyState;
import com.cyletec.model.domain.cixo.CheckInReadyStateType;
import com.cyletec.model.domain.cixo.CheckOutReason;
import com.cyletec.model.domain.cixo.CiXoEvent;
import com.cyletec.model.domain.cixo.CiXoEventType;
import com.cyletec.model.domain.cixo.CiXoState;
import com.cyletec.model.domain.cixo.CiXoStateType;
import com.cyletec.model.domain.cixo.StateCheckedIn;
import com.cyletec.model.domain.cixo.StateCheckedOut;
import com.cyletec.model.domain.cixo.StateDisabled;
import com.cyletec.model.domain.cixo.StateProcessingCheckIn;
import com.cyletec.model.domain.cixo.StateProcessingCheckOut;
import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.place.DeviceLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.timeline.WaypointType;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.jcip.annotations.Immutable;

import org.apache.commons.collections4.queue.CircularFifoQueue;
import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

/**
 * The constructor subscribes its init chain at once, so a built instance already reacts to auth
 * and waypoint changes. Request methods build cached Rx chains; apart from analytics flags
 * recorded up front, their work runs only once the returned type is subscribed.
 */
public final class CheckInOutManager implements CheckInApi, DelayScheduler {

    private static final String TAG = "g4";
    /**
     * Shared placeholder for an unknown position. buildLocationSnapshot falls back to it when no
     * location has arrived, readyPublisher starts both location branches with it, and
     * LocationSnapshot marks a snapshot unusable when its location equals it.
     */
    private static final Location EMPTY_LOCATION = new Location("");

    // Pending requests
    private String lastWaypointId;
    /**
     * In-flight check-in, cached so repeated startCheckIn or checkInAtWaypoint calls share one
     * result. While non-null it blocks new check-out requests, and the doFinally hooks reset it to
     * null. Read and written only inside synchronized(this).
     */
    private Single<String> checkInRequest;
    /**
     * In-flight check-out or be-out chain. A non-null value makes new check-in requests fail,
     * while schedule appends to it instead of replacing it. The doFinally or terminate hooks of
     * whichever chain was stored clear it.
     */
    private Completable checkOutRequest;
    /**
     * Cached result of ensureCheckOutCompletable, kept while the wait is active so callers join
     * one wait. The completion, error and disposal hooks of its processing branch set it back to
     * null.
     */
    private Completable pendingCheckOutWait;
    /**
     * Cached completeCheckIn chain, shared by concurrent callers and reset by its own terminal
     * hooks so the next call builds a fresh one.
     */
    private Completable pendingCheckOutFlow;
    /**
     * Location of the last stop query whose result is held in cachedStops. nearbyStopsFor measures
     * new positions against it to decide whether to reuse the cache, and sendCheckIn passes it to
     * createIntent.
     */
    private LocationRecord lastReadyLocation;
    /**
     * Shared in-flight nearby-stops query. queryStops returns it to every caller until doFinally
     * clears it, so overlapping lookups reach the stop repository once.
     */
    private Flowable<List<Stop>> nearbyStopsFlow;

    // Lifecycle
    private final CompositeDisposable initSubscriptions = new CompositeDisposable();
    /**
     * Work tied to being checked in: expiry syncs, timeout watchers, the check-out retry loop and
     * readiness prewarming. checkOutCleanup clears it on every state emitted by
     * monitorCheckInState.
     */
    private final CompositeDisposable checkInSubscriptions = new CompositeDisposable();
    /**
     * Holds the connected-flag listener started by startCheckOutListener; cleared when the CiXo
     * state leaves CHECKED_OUT or when ready-state monitoring stops.
     */
    private final CompositeDisposable checkOutSubscriptions = new CompositeDisposable();
    /**
     * Holds the location state stream from startCompletableRun and the check-out location watch;
     * cleared on state changes, when the app goes to the background, when the connected listener
     * is disposed and when a check-out is cancelled.
     */
    private final CompositeDisposable stateSubscriptions = new CompositeDisposable();

    // State
    private final BehaviorSubject<Instant> lastCheckInTime = BehaviorSubject.createDefault(Instant.EPOCH);
    /**
     * Raw CiXo state written by pushCiXoState. It starts without a value, which
     * requireCheckedInState and requireCancelCheckOut report as an error, and handleReadyState
     * reads its current value synchronously.
     */
    private final BehaviorSubject<CiXoState> ciXoStateSubject = BehaviorSubject.create();
    /**
     * Latest readiness published by handleReadyState; startCheckIn reads its current value to
     * decide whether a check-in may proceed.
     */
    private final BehaviorSubject<CheckInReadyState> readyStateSubject = BehaviorSubject.createDefault(
            CheckInReadyState.notReady(CheckInReadyStateType.STOPPED));

    /**
     * Latest location that passed the accuracy and age checks in monitorCheckIn, or any location
     * given directly to addLocations; read by buildLocationSnapshot and readyPublisher.
     */
    private final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    /**
     * Latest trip context derived from proximity reading batches; reset to EMPTY when a batch
     * yields none and after a successful check-in.
     */
    private final BehaviorSubject<TripContext> locationStateSubject = BehaviorSubject.createDefault(
            TripContext.EMPTY);

    /**
     * Fires to abort an in-flight check-in: the tick branch in sendCheckInRequest wins the amb and
     * ends the request with a TimeoutException.
     */
    private final PublishSubject<Instant> checkInTickSubject = PublishSubject.create();
    /**
     * Fires when a check-out is cancelled, letting the waiting branch of ensureCheckOutCompletable
     * complete and dispose the waypoint-processing branch.
     */
    private final PublishSubject<Instant> checkOutTickSubject = PublishSubject.create();

    /**
     * Bounded buffer of recent locations for flushLocations. CircularFifoQueue drops the oldest
     * entry once 1000 are held, so a long wait keeps only the latest 1000. Mutated under
     * synchronized(this).
     */
    private final Queue<Location> locationQueue = new CircularFifoQueue<>(1000);
    /**
     * Same bounded buffer for proximity reading batches, each stored as an unmodifiable copy by
     * offerLocationBatch and drained by flushMeasuredLocations.
     */
    private final Queue<List<ProximityReading>> locationBatchQueue = new CircularFifoQueue<>(1000);

    /**
     * Stops from the last nearby query. A synchronized list because cacheStops replaces its
     * content and nearbyStopsFor copies it from work running on other schedulers.
     */
    private final List<Stop> cachedStops = Collections.synchronizedList(new ArrayList<>());

    // Data sources and sinks
    private final UserStateSource authRepository;
    private final LocationProvider locationProvider;
    private final StatusStream motionProvider;
    private final SyncRequester foregroundController;
    private final LocationProcessor locationStore;
    private final EventBatchSender locationUploader;
    private final JourneyStateSource deviceStateProvider;
    private final WaypointRepository waypointRepository;
    private final TimedStateStore analyticsEvents;
    private final MonitoringConfig preferences;
    private final RecordStore configProvider;
    private final PlaceDataSource stopRepository;
    private final WorkJobScheduler journeyManager;
    /**
     * Source of the current instant for expiry checks, sync queries, duration windows and flush
     * cut-offs.
     */
    private final InstantSupplier clock;
    private final LocationSampleStore nearbyStopsProvider;

    // Flows
    private final Flowable<CiXoState> ciXoStateFlow;
    private final Flowable<CheckInReadyState> readyStateFlow;
    private final Flowable<CheckInReadyState> distinctReadyStateFlow;

    /**
     * Stores the collaborators, builds the three shared state flows and starts monitoring. The
     * flows stay cold until first subscribed, but the init chain runs immediately on the io
     * scheduler.
     */
    public CheckInOutManager(
            final UserStateSource provider,
            final LocationProvider locationProvider,
            final StatusStream motionsProvider,
            final SyncRequester foregroundController,
            final LocationProcessor locationStore, final EventBatchSender uploadClient,
            final JourneyStateSource activityStateProvider,
            final WaypointRepository locationWaypointRepository,
            final TimedStateStore analyticsEventsProvider,
            final MonitoringConfig monitoringConfig,
            final LocationSampleStore locationSampleStore,
            final RecordStore configProvider, final PlaceDataSource stopRepository,
            final WorkJobScheduler journeyManager, final InstantSupplier clock
    ) {

        this.authRepository = provider;
        this.locationProvider = locationProvider;
        this.motionProvider = motionsProvider;
        this.foregroundController = foregroundController;
        this.locationStore = locationStore;
        this.locationUploader = uploadClient;
        this.deviceStateProvider = activityStateProvider;
        this.waypointRepository = locationWaypointRepository;
        this.analyticsEvents = analyticsEventsProvider;
        this.preferences = monitoringConfig;
        this.configProvider = configProvider;
        this.stopRepository = stopRepository;
        this.journeyManager = journeyManager;
        this.clock = clock;
        this.nearbyStopsProvider = locationSampleStore;

        // replay(1).refCount(1) shares one subscription to the subject among all observers, hands
        // late subscribers the last state, and drops the upstream when the last observer leaves;
        // BUFFER keeps every state that survives the debounce.
        this.ciXoStateFlow = Flowable.create(this::observeStateDebounced, BackpressureStrategy.BUFFER)
                                     .replay(1)
                                     .refCount(1);

        // Ready states are produced by bindEmitterToState; LATEST lets a slow consumer skip
        // intermediate readiness values and see only the newest.
        this.readyStateFlow = Flowable.create(this::bindEmitterToState, BackpressureStrategy.LATEST)
                                      .replay(1)
                                      .refCount(1);

        // Wraps readyStateFlow with analytics timing for each checked-out phase;
        // distinctUntilChanged suppresses repeats so observeReadyState sees only changes.
        this.distinctReadyStateFlow = Flowable.create(
                                                      (FlowableEmitter<CheckInReadyState> emitter) ->
                                                              observeAnalytics(analyticsEventsProvider, emitter),
                                                      BackpressureStrategy.LATEST)
                                              .distinctUntilChanged()
                                              .replay(1)
                                              .refCount(1);

        // getMonitoringStrategy is deferred so it is read only after reset completes. Every error
        // is completed away, so a failed reset or strategy lookup leaves state monitoring
        // unstarted instead of surfacing an error.
        this.initSubscriptions.add(
                provider.reset()
                        .andThen(Single.defer(provider::getMonitoringStrategy))
                        .flatMapCompletable(this::monitorStrategy)
                        .onErrorComplete(throwable -> true)
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> { })
        );
    }

    /**
     * doFinally hook of the checkInAtWaypointFor chain: logs the end and frees the slot so later
     * requests are not blocked.
     */
    private void onCheckOutDone() {
        synchronized (this) {
            Caches.putValue(() -> new InfoMessage("Check-out request doFinally"));
            this.checkOutRequest = null;
        }
    }

    private void resetCheckOutRequest() {
        synchronized (this) {
            this.checkOutRequest = null;
        }
    }

    /**
     * Asks the repository whether a sync happened since the current instant; used after
     * likely-be-out signals before finishing a check-out.
     */
    private Maybe<Boolean> fetchSyncedSinceNow() {
        return this.waypointRepository.hasSyncedSince(this.clock.getInstant());
    }

    /**
     * Started on entering PROCESSING_CHECK_OUT and registered in checkInSubscriptions, so the next
     * state change ends the loop through checkOutCleanup.
     */
    private void startCheckOutRetryLoop() {
        // Never completes on error, so the check-out processing is retried until it succeeds
        CompletableUtils2.subscribeInBackground(
                Completable.defer(this::checkInOnceReady)
                           .onErrorComplete(throwable -> false)
                           .retry(),
                this.checkInSubscriptions);
    }

    /**
     * Each debounced state runs through checkOutCleanup via flatMapCompletable, so handlers for
     * successive states may overlap; an error ends the subscription silently.
     */
    private void monitorCheckInState() {
        this.initSubscriptions.add(
                combineStates().compose(CheckInOutManager::debounceStates)
                               .flatMapCompletable(this::handleStateDuringCheckOut)
                               .subscribeOn(Schedulers.io())
                               .subscribe(() -> { }, throwable -> { })
        );
    }

    /**
     * Pushes a DISABLED state with reason NOT_SUPPORTED; used when the monitoring strategy is not
     * CHECK_IN.
     */
    private Completable disableNotSupported() {
        return checkOutForState(StateDisabled.withReason(StateDisabled.Reason.NOT_SUPPORTED));
    }

    /**
     * Runs the location state stream until stateSubscriptions is cleared.
     */
    private void startCompletableRun() {
        CompletableUtils2.subscribeInBackground(createStateStream(), this.stateSubscriptions);
    }

    /**
     * Called when the connected flag turns false: stops location processing at once, drops
     * buffered locations and readings so they are not flushed later, and reports
     * APP_IN_BACKGROUND, which handleReadyState publishes only while checked out.
     */
    private Completable onAppInBackground() {
        this.stateSubscriptions.clear();
        synchronized (this) {
            this.locationQueue.clear();
            this.locationBatchQueue.clear();
        }
        return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.APP_IN_BACKGROUND));
    }

    private void clearStateSubscriptions() {
        this.stateSubscriptions.clear();
    }

    /**
     * Schedules a state sync, then waits for the check-out waypoint flow; errors from that wait
     * are dropped, but a scheduling error still fails the chain.
     */
    private Completable resetThenCheckOut() {
        return this.journeyManager.scheduleCheckInStateSync()
                                  .andThen(completeCheckIn().onErrorComplete());
    }

    /**
     * Fails fast before the first state exists; otherwise takes the first state from the shared
     * flow, the replayed one if any.
     */
    private Single<CiXoState> requireCheckedInState() {
        if (this.ciXoStateSubject.hasValue()) {
            return this.ciXoStateFlow.firstOrError();
        }
        return Single.error(new IllegalStateException(
                "Check-out only possible when checked-in, CiXo state not yet initialised"));
    }

    private void refreshCheckInState() {
        Caches.putSupplier(this::buildReadyStateSnapshot);
    }

    /**
     * Checked out: start listening to the connected flag so location and readiness processing can
     * run. Any other state: stop that listener and publish STOPPED.
     */
    private Completable handleReadyStateForCiXoState(final CiXoState ciXoState) {
        if (ciXoState instanceof StateCheckedOut) {
            return Completable.fromAction(this::startCheckOutListener);
        }
        this.checkOutSubscriptions.clear();
        return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.STOPPED));
    }

    private Completable clearCheckOutExpiry() {
        return this.preferences.edit().setStartTime(null).apply();
    }

    private static Metric checkOutTimeoutLog(final Throwable throwable) {
        return ErrorFactory.toFailure(
                throwable, "Check-out request timed out").build();
    }

    private void clearPendingCheckOut() {
        synchronized (this) {
            this.pendingCheckOutWait = null;
        }
    }

    /**
     * A timeout with a stored waypoint logs the failure and keeps the TimeoutException; a timeout
     * with no waypoint completes, because the empty branch just finishes the Maybe. Other errors
     * pass through unchanged.
     */
    private Completable handleCheckOutTimeout(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            return this.waypointRepository.getLatestState()
                                          .switchIfEmpty(Completable.defer(() -> Completable.fromAction(() -> { }))
                                                                    .toMaybe())
                                          .flatMapCompletable(waypoint -> Completable.defer(
                                                  () -> logCheckOutTimeout(throwable)));
        }
        return Completable.error(throwable);
    }

    private void clearPendingCheckOutFlow() {
        synchronized (this) {
            this.pendingCheckOutFlow = null;
        }
    }

    /**
     * Runs when a stop query returns nothing: forgets the shared query, the cache location and the
     * cached stops so the next lookup queries again.
     */
    private void clearStopsCache() {
        synchronized (this) {
            clearNearbyStopsFlow();
            this.lastReadyLocation = null;
            this.cachedStops.clear();
        }
    }

    /**
     * observeLocationsState does not complete on its own, so this runs until disposed; its errors
     * are swallowed.
     */
    @CheckResult
    private Completable createStateStream() {
        return Completable.create(this::observeLocationsState)
                          .onErrorComplete(throwable -> true);
    }

    private void clearNearbyStopsFlow() {
        synchronized (this) {
            this.nearbyStopsFlow = null;
        }
    }

    /**
     * Waits for a check-out or be-out waypoint to be processed, or for a check-out cancellation.
     */
    @CheckResult
    private Completable ensureCheckOutCompletable() {
        // Two branches race. The first processes the current waypoint if it is a check-out or
        // be-out, and completes at once when there is none or it has another type; the second
        // completes on the next cancellation tick. Whichever finishes first disposes the other,
        // and cache shares that outcome with every caller of this instance.
        synchronized (this) {
            if (this.pendingCheckOutWait == null) {
                this.pendingCheckOutWait =
                        Completable.ambArray(
                                           this.waypointRepository.getCurrentState()
                                                                  .filter(CheckInOutManager::isCheckOutOrBeOut)
                                                                  .doOnSuccess(waypoint -> { })
                                                                  .switchIfEmpty(Completable.fromAction(() -> { }).toMaybe())
                                                                  .flatMapCompletable(this::processCheckOutWaypointDeferred)
                                                                  .doOnComplete(this::clearPendingCheckOut)
                                                                  .doOnError(throwable -> clearPendingCheckOut())
                                                                  .doOnDispose(this::clearPendingCheckOut),
                                           this.checkOutTickSubject.firstOrError()
                                                                   .flatMapCompletable(instant -> Completable.fromAction(() -> { })))
                                   .cache();
            }
            return this.pendingCheckOutWait;
        }
    }

    @Override
    public Flowable<CiXoEvent> observeEvents() {
        // Each distinct non-EPOCH last-update instant becomes a BE_OUT_LIKELY event; EPOCH serves
        // as the no-update value and is skipped.
        return this.waypointRepository.observeLastUpdate()
                                      .filter(instant -> !Instant.EPOCH.equals(instant))
                                      .distinctUntilChanged()
                                      .map(instant -> new CiXoEvent(instant, CiXoEventType.BE_OUT_LIKELY));
    }

    @Override
    public Flowable<Boolean> observeCheckInEnabled() {
        // True while a check-in has started (lastCheckInTime after EPOCH) or the repository
        // reports syncing. False values match the predicate passed to RxOperators.debounceFiltered
        // with a 5 second window, and distinctUntilChanged then drops repeats.
        return RxOperators.debounceFiltered(
                                  Flowable.combineLatest(
                                          this.lastCheckInTime.toFlowable(BackpressureStrategy.LATEST)
                                                              .map(Instant.EPOCH::isBefore),
                                          this.waypointRepository.observeSyncing(),
                                          (self, other) -> self || other),
                                  input -> !input, 5L, TimeUnit.SECONDS)
                          .distinctUntilChanged();
    }

    @CheckResult
    @VisibleForTesting
    public Completable listenForCheckOut() {
        // Each change of the connected flag starts or stops the location state stream through
        // checkOutFlag; disposing this listener also clears stateSubscriptions, so no location
        // processing outlives it.
        return this.authRepository.observeConnected()
                                  .distinctUntilChanged()
                                  .flatMapCompletable(this::checkOutOnFlag)
                                  .onErrorComplete(throwable -> true)
                                  .doOnDispose(this::clearStateSubscriptions);
    }

    @CheckResult
    @VisibleForTesting
    public Completable checkInOnceReady() {
        // With no current waypoint nothing happens; otherwise handleCheckOutRequest either
        // searches for a check-out position or finishes the check-out.
        final Maybe<UserStateWaypoint> currentState = this.waypointRepository.getCurrentState();

        return ActionMaybes.switchIfEmptyAction(() -> { }, currentState)
                           .flatMapCompletable(this::processCheckOut);
    }

    @VisibleForTesting
    public void flushStateKeys() {
        // Every BookingState key is removed, so the next request starts its timings and counts
        // from an empty store; called while building each metric.
        final String[] stateKeys = Arrays.stream(BookingState.values())
                                         .map(BookingState::getValue)
                                         .toArray(String[]::new);

        CompletableUtils.subscribeInBackground(this.analyticsEvents.removeKeys(stateKeys));
    }

    /**
     * Wins the amb in sendCheckInRequest, cancelling a pending checkInAtWaypoint send.
     */
    private void signalCheckInCancel() {
        this.checkInTickSubject.onNext(Instant.now());
    }

    private void clearLocationQueue() {
        synchronized (this) {
            this.locationQueue.clear();
        }
    }

    /**
     * retry resubscribes only on error, and listenForCheckOut already completes on errors, so this
     * chain ends when checkOutSubscriptions is cleared or the connected stream terminates.
     */
    private void startCheckOutListener() {
        CompletableUtils2.subscribeInBackground(
                listenForCheckOut().doOnComplete(() -> { })
                                   .doOnDispose(() -> { })
                                   .doOnError(throwable -> { })
                                   .retry(),
                this.checkOutSubscriptions);
    }

    /**
     * Resets the current trip context; called whenever a batch yields no context.
     */
    private void resetLocationState() {
        this.locationStateSubject.onNext(TripContext.EMPTY);
    }

    /**
     * Backs readyStateFlow: reacts to each CiXo state through handleReadyStateForCiXoState and
     * forwards distinct values of readyStateSubject. Disposing the emitter stops both and resets
     * readiness to STOPPED.
     */
    private void bindEmitterToState(final FlowableEmitter<CheckInReadyState> emitter) {
        final CompositeDisposable subscriptions = new CompositeDisposable();
        CompletableUtils2.subscribeInBackground(
                this.ciXoStateFlow.flatMapCompletable(this::handleReadyStateForCiXoState), subscriptions);
        subscriptions.add(this.readyStateSubject.hide()
                                                .distinctUntilChanged()
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(emitter::onNext));
        emitter.setDisposable(Disposable.fromAction(() -> stopReadyStateMonitoring(subscriptions)));
    }

    private static Metric checkInTimeoutLog(final Throwable throwable) {
        return ErrorFactory.toFailure(
                throwable, "Check-in request timed out").build();
    }

    private Single<CiXoState> requireCancelCheckOut() {
        if (this.ciXoStateSubject.hasValue()) {
            return this.ciXoStateFlow.firstOrError();
        }
        return Single.error(new IllegalStateException(
                "Cancelling Check-out only possible while processing checked-out, CiXo state not yet initialised"));
    }

    private void logCheckOutCancelled() {
        Caches.putSupplier(this::resolveCheckOutRequested);
    }

    /**
     * Emits true when the user is authenticated and not checked in yet.
     */
    private Maybe<Boolean> canCheckIn() {
        // Only the first value of each source is taken, so this answers once per subscription; an
        // empty result means check-in is not allowed, which checkInAtWaypoint turns into an error.
        return this.authRepository.observeEnabled()
                                  .firstElement()
                                  .zipWith(this.waypointRepository.observeSyncing().firstElement(),
                                           (authenticated, checkedIn) -> authenticated && !checkedIn)
                                  .filter(allowed -> allowed);
    }

    /**
     * Resetting lastCheckInTime to EPOCH drops PROCESSING_CHECK_IN in combineStates and the
     * started flag in observeCheckInEnabled.
     */
    private void onCheckInCancelled() {
        this.lastCheckInTime.onNext(Instant.EPOCH);
        synchronized (this) {
            Caches.putValue(() -> new InfoMessage("Cancelling check-in"));
            this.checkInRequest = null;
        }
    }

    private void onCheckInFinally() {
        this.lastCheckInTime.onNext(Instant.EPOCH);
        synchronized (this) {
            Caches.putValue(() -> new InfoMessage("Check-in request doFinally"));
            this.checkInRequest = null;
        }
    }

    /**
     * A non-EPOCH time makes combineStates report PROCESSING_CHECK_IN until a waypoint state takes
     * precedence or the time is reset.
     */
    private void markCheckInNow() {
        this.lastCheckInTime.onNext(Instant.now());
    }

    /**
     * doFinally of startCheckIn: resets the check-in start, which ends PROCESSING_CHECK_IN unless
     * the repository now reports a checked-in waypoint, and frees the request slot.
     */
    private void markCheckInEnded() {
        this.lastCheckInTime.onNext(Instant.EPOCH);
        synchronized (this) {
            this.checkInRequest = null;
        }
    }

    @Override
    public Flowable<CiXoState> observeState() {
        return this.ciXoStateFlow;
    }

    @VisibleForTesting
    public Maybe<? extends Metric> buildReadyStateSnapshot() {
        // Zip yields a metric only if all four values exist: the waypoint id (lastWaypointId or,
        // failing that, the latest stored waypoint), two counts and the check-out request duration
        // in millis. Any empty source makes the whole result empty, and building the metric also
        // flushes the state keys.
        final String readyRequested = BookingState.READY_STATE_REQUESTED.getValue();
        final String readyAvailable = BookingState.READY_STATE_AVAILABLE.getValue();
        final String checkInRequested = BookingState.CHECKIN_STATE_REQUESTED.getValue();
        final String checkInCompleted = BookingState.CHECKIN_STATE_DONE.getValue();
        final String checkOutRequested = BookingState.CHECKOUT_STATE_REQUESTED.getValue();

        return Maybe.zip(
                RxOperators.fromValue(this.lastWaypointId)
                           .switchIfEmpty(this.waypointRepository.getLatestState()
                                                                 .map(UserStateWaypoint::getWaypointId)),
                this.analyticsEvents.getCount(readyRequested, readyAvailable),
                this.analyticsEvents.getCount(checkInRequested, checkInCompleted),
                this.analyticsEvents.getDuration(checkOutRequested).map(Duration::toMillis),
                this::buildCheckInEventTimes
        );
    }

    private Completable checkOutIfRequested(final Boolean ignored) {
        return completeCheckIn();
    }

    /**
     * Stops the check-out location watch and fires the tick that ends the wait in
     * ensureCheckOutCompletable.
     */
    private void signalCheckOutCancelled() {
        this.stateSubscriptions.clear();
        this.checkOutTickSubject.onNext(this.clock.getInstant());
    }

    @CheckResult
    private Completable checkInWaypoint(final UserStateWaypoint waypoint) {
        // Only CHECK_IN waypoints pass; expiryOf reads updatedAt and isBeforeNow keeps it only
        // when already past. Example: updatedAt 10:00 with clock 10:05 triggers an expired
        // check-out, while updatedAt 10:10 does nothing. Failures of the resulting check-out are
        // swallowed.
        final Maybe<UserStateWaypoint> checkInWaypoint =
                RxOperators.fromValue(waypoint)
                           .filter(CheckInOutManager::isCheckInWaypoint)
                           .doOnSuccess(ignored -> { });

        final Maybe<Instant> expiry =
                ActionMaybes.switchIfEmptyAction(() -> { }, checkInWaypoint)
                            .flatMap(CheckInOutManager::expiryOf)
                            .filter(this::isBeforeNow);

        return ActionMaybes.switchIfEmptyAction(() -> { }, expiry)
                           .flatMapCompletable(this::checkOutDeferred)
                           .onErrorComplete(throwable -> true);
    }

    private static Metric checkOutCancelFailedLog(final Throwable throwable) {
        return ErrorFactory.toFailure(
                throwable, "Check-out cancellation failed").asDebugMetric().build();
    }

    /**
     * Status with flag true and the millis between ready requested and ready available;
     * readyStateEnded builds the false variant.
     */
    private static CheckInStatus readyStateTimeout(final Duration duration) {
        return new CheckInStatus(true, duration.toMillis(), "Ready to check-in state duration");
    }

    private Completable handleStateDuringCheckOut(final CiXoState ciXoState) {
        return Completable.defer(() -> checkOutCleanup(ciXoState));
    }

    private static Maybe<Instant> expiryOf(final UserStateWaypoint waypoint) {
        final Maybe<Instant> expiry = RxOperators.toMaybe(waypoint::getUpdatedAt);
        return ActionMaybes.switchIfEmptyAction(() -> { }, expiry);
    }

    @Override
    public Completable resetCheckIn() {
        // Records the cancel request before the state is checked, so the key is set even when the
        // cancellation then fails.
        sendStateKey(BookingState.CANCEL_CHECKOUT_STATE_REQUESTED, true);

        return Single.defer(this::requireCancelCheckOut)
                     .flatMapCompletable(this::checkOutState);
    }

    private static CheckInStatus readyStateEnded(final Duration duration) {
        return new CheckInStatus(false, duration.toMillis(), "Ready to check-in state ended without being ready");
    }

    /**
     * Ignores the instant; if the repository synced since now, runs completeCheckIn. Errors are
     * dropped so one failed attempt does not end the observeLikelyBeOutAt stream.
     */
    private Completable checkOutAfterTimeout(final Instant instant) {
        return Maybe.defer(this::fetchSyncedSinceNow)
                    .filter(synced -> synced)
                    .flatMapCompletable(this::checkOutIfRequested)
                    .onErrorComplete(throwable -> true);
    }

    /**
     * Only while checked out do config, activity, location settings and motion states feed
     * checkReadiness; flatMapSingle subscribes each readiness check, and distinctUntilChanged
     * passes only flips between ready and not ready. Other states publish STOPPED and emit
     * nothing.
     */
    private Publisher<Boolean> combineCheckedOutState(final CiXoState ciXoState) {
        if (ciXoState instanceof StateCheckedOut) {
            return Flowable.combineLatest(
                                   this.configProvider.observeSnapshots(),
                                   this.deviceStateProvider.observeActivities(),
                                   this.locationProvider.observeStatus(),
                                   this.motionProvider.observeStates(),
                                   this::checkReadiness)
                           .flatMapSingle(single -> single)
                           .distinctUntilChanged();
        }
        return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.STOPPED))
                .andThen(Flowable.empty());
    }

    private Completable checkOutOnFlag(final Boolean connected) {
        return Completable.defer(() -> checkOutFlag(connected));
    }

    @Override
    public Flowable<CheckInReadyState> observeReadyState() {
        return this.distinctReadyStateFlow.hide();
    }

    /**
     * Used by startCheckIn, which has no debounced values: passing EMPTY_LOCATION and
     * TripContext.EMPTY as the debounced halves makes the snapshot usable whenever a real location
     * exists, and keeps the trip context only if its timestamp is after staleBefore.
     */
    private LocationSnapshot buildLocationSnapshot(final Instant staleBefore) {
        final TripContext context = this.locationStateSubject.getValue();
        return new LocationSnapshot(
                Optional.ofNullable(this.locationSubject.getValue()).orElse(EMPTY_LOCATION),
                EMPTY_LOCATION,
                context.getLocation().getTimestamp().isAfter(staleBefore) ? context : TripContext.EMPTY,
                TripContext.EMPTY);
    }

    /**
     * Opposite of handleCheckOutTimeout: a timeout with a stored waypoint completes, while a
     * timeout with no waypoint logs and rethrows. Non-timeout errors pass through.
     */
    private Completable handleCheckInTimeout(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            return this.waypointRepository.getLatestState()
                                          .switchIfEmpty(Completable.defer(() -> logCheckInTimeout(throwable))
                                                                    .toMaybe())
                                          .flatMapCompletable(waypoint -> {
                                              waypoint.getWaypointId();
                                              return Completable.complete();
                                          });
        }
        return Completable.error(throwable);
    }

    private static boolean isCheckInWaypoint(final UserStateWaypoint waypoint) {
        return WaypointType.CHECK_IN == waypoint.getType();
    }

    /**
     * Requests a check-out with reason SDK_CHECKIN_EXPIRED, schedules a state sync, then waits for
     * the check-out waypoint to be processed or cancelled; fails when a check-in request is in
     * progress.
     */
    private Completable checkInAfterExpired(final Instant expiry) {
        return requestCheckOut2(JourneyEndReason.SDK_CHECKIN_EXPIRED, null)
                .andThen(Completable.defer(this.journeyManager::scheduleCheckInStateSync))
                .andThen(Completable.defer(this::ensureCheckOutCompletable));
    }

    private Completable checkOutDeferred(final Instant expiry) {
        return Completable.defer(() -> checkInAfterExpired(expiry));
    }

    /**
     * Resetting the trip context keeps beacon data from this check-in out of the next readiness
     * computation or check-in.
     */
    private void markCheckInDoneState(final String waypointId) {
        sendStateKey(BookingState.CHECKIN_STATE_DONE, true);
        this.locationStateSubject.onNext(TripContext.EMPTY);
    }

    /**
     * Each new state first cancels check-in work and location processing, then is pushed to
     * ciXoStateSubject before the work tied to that state starts.
     */
    private Completable checkOutCleanup(final CiXoState ciXoState) {
        this.checkInSubscriptions.clear();
        this.stateSubscriptions.clear();
        return checkOutForState(ciXoState).andThen(
                Completable.defer(() -> handleStateTransition(ciXoState)));
    }

    private boolean isBeforeNow(final Instant instant) {
        return instant.isBefore(this.clock.getInstant());
    }

    /**
     * A burst of pushes within 10 ms yields only the last one, and distinctUntilChanged drops a
     * state equal to the one just emitted.
     */
    private void observeStateDebounced(final FlowableEmitter<CiXoState> emitter) {
        final Disposable subscription = this.ciXoStateSubject.debounce(10L, TimeUnit.MILLISECONDS)
                                                             .observeOn(Schedulers.io())
                                                             .distinctUntilChanged()
                                                             .subscribe(emitter::onNext);
        emitter.setDisposable(Disposable.fromAction(subscription::dispose));
    }

    private static Completable logCheckOutTimeout(final Throwable throwable) {
        Caches.putValue(() -> checkOutTimeoutLog(throwable));
        return Completable.error(throwable);
    }

    /**
     * Metric of the time between the check-out request and its cancellation, tied to the latest
     * waypoint; empty when the waypoint or the duration is missing.
     */
    @VisibleForTesting
    public Maybe<Metric> resolveCheckOutRequested() {
        final String checkOutRequested = BookingState.CHECKOUT_STATE_REQUESTED.getValue();
        final String cancelRequested = BookingState.CANCEL_CHECKOUT_STATE_REQUESTED.getValue();

        return this.waypointRepository.getLatestState()
                                      .map(UserStateWaypoint::getWaypointId)
                                      .flatMap(waypointId -> cancellationMetric(checkOutRequested,
                                                                                cancelRequested,
                                                                                waypointId));
    }

    /**
     * Ignores the tick instant and clears the check-in request and start time.
     */
    private Completable checkOutAtRequestedTime(final Instant instant) {
        return Completable.fromAction(this::onCheckInCancelled);
    }

    private static Completable logCheckInTimeout(final Throwable throwable) {
        Caches.putValue(() -> checkInTimeoutLog(throwable));
        return Completable.error(throwable);
    }

    private static boolean isCheckOutOrBeOut(final UserStateWaypoint waypoint) {
        return WaypointType.CHECK_OUT == waypoint.getType()
               || WaypointType.BE_OUT == waypoint.getType();
    }

    @CheckResult
    private Completable checkOutAfterDuration(final Duration duration) {
        return Completable.defer(() -> persistDuration(duration));
    }

    /**
     * With prewarming enabled, holds a subscription to readyStateFlow in checkInSubscriptions,
     * keeping readiness computed while checked out even without an outside observer; the next
     * state change clears it.
     */
    private void onStateFlag(final Boolean prewarmingEnabled) {
        if (prewarmingEnabled) {
            CompletableUtils2.subscribeInBackground(
                    this.readyStateFlow.flatMapCompletable(
                            state -> Completable.fromAction(() -> state.getType())),
                    this.checkInSubscriptions);
        }
    }

    /**
     * Failed sends fall back to revertCheckOut, so only a failure to queue or schedule reaches the
     * caller.
     */
    private Completable checkInWithRequest(final WaypointRequest request) {
        return this.waypointRepository.sendLocationWaypoint(request, null)
                                      .onErrorResumeNext(throwable -> Completable.defer(
                                              () -> revertCheckOut(throwable, request)));
    }

    /**
     * Positive durations store a window from now, e.g. PT10M at 12:00 stores a window starting
     * 12:00 lasting 10 minutes; null, zero or negative clears the start time.
     */
    private Completable persistDuration(final Duration duration) {
        if (duration != null && !duration.isNegative() && !duration.isZero()) {
            duration.toString();
            return this.preferences.edit()
                                   .setWindow(this.clock.getInstant(), duration)
                                   .apply();
        }
        return this.preferences.edit()
                               .setStartTime(null)
                               .apply();
    }

    @Override
    public Completable cancelCheckIn() {
        // Ends the check-in with reason SDK_CHECKIN_CANCELLED, then handles the current waypoint
        // as checkInOnceReady does.
        return requestCheckOut2(JourneyEndReason.SDK_CHECKIN_CANCELLED, null)
                .andThen(Completable.defer(this::checkInOnceReady));
    }

    private static boolean isPositive(final Duration duration) {
        return duration.compareTo(Duration.ZERO) > 0;
    }

    /**
     * Converting the Completable to a Maybe yields empty on success, so setCheckInParams has no
     * waypoint to process and simply completes.
     */
    private Maybe<UserStateWaypoint> sendCheckOutEvent(final Map<String, String> params) {
        return requestCheckOut2(JourneyEndReason.SDK_APP_CHECKOUT, params).toMaybe();
    }

    private Maybe<Optional<UserStateWaypoint>> currentWaypointIfTrue(final Boolean pending) {
        if (pending) {
            return this.waypointRepository.getCurrentState().map(Optional::of);
        }
        return Maybe.empty();
    }

    /**
     * Stores the be-out window from now, then clears stored waypoints.
     */
    private Completable persistCheckInDuration(final Duration duration) {
        return this.preferences.edit()
                               .setWindow(this.clock.getInstant(), duration)
                               .apply()
                               .andThen(this.waypointRepository.clearWaypoints());
    }

    private Completable triggerCheckOutFlag(final Boolean flag) {
        return Completable.fromAction(() -> onStateFlag(flag));
    }

    private Completable checkOutFlag(final Boolean connected) {
        if (connected) {
            return Completable.fromAction(this::startCompletableRun);
        }
        return Completable.defer(this::onAppInBackground);
    }

    /**
     * Runs when the readyStateFlow emitter is disposed: stops the check-out listener and this
     * emitter's subscriptions, forgets cached stops, and republishes STOPPED for later
     * subscribers.
     */
    private void stopReadyStateMonitoring(final CompositeDisposable subscriptions) {
        this.checkOutSubscriptions.clear();
        subscriptions.clear();
        this.lastReadyLocation = null;
        this.cachedStops.clear();
        this.readyStateSubject.onNext(CheckInReadyState.notReady(CheckInReadyStateType.STOPPED));
    }

    /**
     * False, or no stored latest waypoint, maps to Optional.empty, so each sync flag yields a
     * value for combineLatest.
     */
    private Single<Optional<UserStateWaypoint>> latestWaypointIfTrue(final Boolean checkedIn) {
        return Maybe.defer(() -> latestWaypointOptional(checkedIn))
                    .defaultIfEmpty(Optional.empty());
    }

    private Publisher<Boolean> startCiXoStream(final CiXoState ciXoState) {
        return Flowable.defer(() -> combineCheckedOutState(ciXoState));
    }

    private void pushCiXoState(final CiXoState ciXoState) {
        this.ciXoStateSubject.onNext(ciXoState);
    }

    @Override
    public Flowable<Boolean> observeCheckInAllowed() {
        // Emits isCheckedIn of each CiXo state, suppressing repeats.
        return observeState().map(CiXoState::isCheckedIn).distinctUntilChanged();
    }

    /**
     * User check-outs force a sync, keep the previous ended-at time (EPOCH if none) for rollback,
     * then persist a new expiry and delete waypoints; the false predicate lets errors through. App
     * check-outs force a sync and delete; other origins delete without a forced sync. Both of the
     * latter refresh the metric snapshot and clear the stored start time.
     */
    private Completable processCheckOutWaypoint(final UserStateWaypoint waypoint) {
        if (JourneyEndReason.SDK_USER_CHECKOUT == waypoint.getOrigin()) {
            return this.foregroundController.syncForced(true)
                                            .andThen(this.preferences.getEndedAt()
                                                                     .defaultIfEmpty(Instant.EPOCH))
                                            .flatMapCompletable(expiry -> checkInWithTime(waypoint, expiry))
                                            .onErrorComplete(throwable -> false);
        }
        if (JourneyEndReason.SDK_APP_CHECKOUT == waypoint.getOrigin()) {
            return this.foregroundController.syncForced(true)
                                            .andThen(this.waypointRepository.deleteAll())
                                            .doOnComplete(this::refreshCheckInState)
                                            .andThen(Completable.defer(this::clearCheckOutExpiry));
        }
        waypoint.getOrigin();
        return Completable.defer(this.waypointRepository::deleteAll)
                          .doOnComplete(this::refreshCheckInState)
                          .andThen(Completable.defer(this::clearCheckOutExpiry));
    }

    private Completable processCheckOutWaypointDeferred(final UserStateWaypoint waypoint) {
        return Completable.defer(() -> processCheckOutWaypoint(waypoint));
    }

    /**
     * Marks the state PROCESSING_CHECK_OUT as a user check-out at the waypoint's creation time,
     * without a device location.
     */
    private Completable checkOutProcessing(final UserStateWaypoint waypoint) {
        return checkOutForState(StateProcessingCheckOut.withReason(
                toCheckOutReason(JourneyEndReason.SDK_USER_CHECKOUT), waypoint.getCreatedAt(), null));
    }

    /**
     * CHECKED_IN arms expiry handling for the latest waypoint, then flushes buffered locations and
     * readings newer than now minus the maximum location age. CHECKED_OUT starts readiness
     * prewarming if configured. PROCESSING_CHECK_OUT starts the retry loop. Other states need no
     * work.
     */
    private Completable handleStateTransition(final CiXoState ciXoState) {
        switch (ciXoState.getType()) {
            case CHECKED_IN: {
                final Maybe<UserStateWaypoint> latestState = this.waypointRepository.getLatestState();
                return ActionMaybes.switchIfEmptyAction(() -> { }, latestState)
                                   .flatMapCompletable(this::cancelCheckInTimeoutFlow)
                                   .andThen(flushLocations(this.clock.getInstant()))
                                   .andThen(flushMeasuredLocations(this.clock.getInstant()));
            }
            case CHECKED_OUT:
                return this.configProvider.getSnapshot()
                                          .map(RoutingConfig::getCheckInAutoPrewarmingEnabled)
                                          .flatMapCompletable(this::triggerCheckOutFlag);
            case PROCESSING_CHECK_OUT:
                return Completable.fromAction(this::startCheckOutRetryLoop);
            default:
                return Completable.complete();
        }
    }

    /**
     * Persists the earlier of the waypoint's updatedAt and now plus the grace period as the new
     * start time.
     */
    private Completable processWaypointRecord(final UserStateWaypoint waypoint) {
        return this.configProvider.getSnapshot()
                                  .map(configuration -> computeCheckInInstant(waypoint, configuration))
                                  .flatMapCompletable(this::persistInstant);
    }

    /**
     * Background restore of the previous time; EPOCH stands for no earlier value and is stored as
     * null.
     */
    private void persistCheckInTime(final Instant expiry) {
        this.preferences.edit()
                        .setStartTime(Instant.EPOCH.equals(expiry) ? null : expiry)
                        .apply()
                        .onErrorComplete()
                        .subscribe();
    }

    @CheckResult
    @VisibleForTesting
    public Completable checkOutForState(final CiXoState ciXoState) {
        // Only pushes the given state into ciXoStateSubject; observers of ciXoStateFlow see it
        // after the 10 ms debounce.
        return Completable.fromAction(() -> pushCiXoState(ciXoState));
    }

    private Completable clearDisposables(final CompositeDisposable subscriptions) {
        return Completable.fromAction(() -> clearCheckOutState(subscriptions));
    }

    /**
     * A user check-out waypoint with no device state yet, whose updatedAt is missing or still
     * ahead, starts a search for a check-out position. Anything else stops location processing and
     * finishes through resetThenCheckOut.
     */
    private Completable handleCheckOutRequest(final UserStateWaypoint waypoint) {
        if (waypoint.getType() == WaypointType.CHECK_OUT
            && waypoint.getOrigin() == JourneyEndReason.SDK_USER_CHECKOUT
            && waypoint.getDeviceState() == null
            && (waypoint.getUpdatedAt() == null || waypoint.getUpdatedAt().isAfter(this.clock.getInstant()))) {
            return this.configProvider.getSnapshot()
                                      .flatMapCompletable(config -> checkOutInstantLog(waypoint, config));
        }
        this.stateSubscriptions.clear();
        return Completable.defer(this::resetThenCheckOut);
    }

    private Publisher<CheckInReadyState> flowForSettings(final RoutingConfig cfg) {
        return Flowable.defer(() -> readyPublisher(cfg));
    }

    /**
     * Expired check-in handling runs first, then pending waypoints are flushed; a flush failure is
     * ignored.
     */
    private Completable checkOutWithWaypoint(final UserStateWaypoint waypoint) {
        return Completable.concatArray(
                checkInWaypoint(waypoint),
                this.waypointRepository.flushPending().onErrorComplete()
        );
    }

    /**
     * After each distinct CHECKED_OUT state settles for 50 ms, READY_STATE_REQUESTED is set and
     * READY_STATE_AVAILABLE removed, restarting the ready timing. Ready states from readyStateFlow
     * are forwarded; disposal marks READY_STATE_ENDED and records the duration metric.
     */
    private void observeAnalytics(
            final TimedStateStore analytics, final FlowableEmitter<CheckInReadyState> emitter) {

        final CompositeDisposable subscriptions = new CompositeDisposable();
        CompletableUtils2.subscribeInBackground(
                this.ciXoStateFlow.distinctUntilChanged()
                                  .filter(StateCheckedOut.class::isInstance)
                                  .debounce(50L, TimeUnit.MILLISECONDS)
                                  .flatMapCompletable(ciXoState -> requestReadyState(analytics, ciXoState)),
                subscriptions);
        subscriptions.add(
                this.readyStateFlow.subscribeOn(Schedulers.io())
                                   .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));

        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(subscriptions, analytics)));
    }

    /**
     * Clears the stored start time before handing back the new waypoint id.
     */
    private Single<String> saveThenReturn(final String waypointId) {
        return this.preferences.edit()
                               .setStartTime(null)
                               .apply()
                               .andThen(Single.just(waypointId));
    }

    private Completable monitorReadyStateSafe(final CheckInReadyState readyState) {
        return monitorReadyState(readyState).onErrorComplete(throwable -> true);
    }

    @Override
    @CheckResult
    public Completable completeCheckIn() {
        // Concurrent callers get the same cached chain: wait for the check-out waypoint to be
        // processed or cancelled, then run expiry handling and a flush for the latest waypoint, if
        // any.
        synchronized (this) {
            if (this.pendingCheckOutFlow == null) {
                this.pendingCheckOutFlow =
                        Completable.defer(this::ensureCheckOutCompletable)
                                   .andThen(this.waypointRepository.getLatestState()
                                                                   .switchIfEmpty(Completable.fromAction(() -> { }).toMaybe())
                                                                   .flatMapCompletable(this::checkOutWithWaypoint))
                                   .doOnDispose(this::clearPendingCheckOutFlow)
                                   .doOnComplete(this::clearPendingCheckOutFlow)
                                   .doOnError(throwable -> clearPendingCheckOutFlow())
                                   .cache();
            }
            return this.pendingCheckOutFlow;
        }
    }

    /**
     * Sends the check-in waypoint; a check-out request in the meantime cancels it with a timeout.
     */
    private Completable sendCheckInRequest(final WaypointRequest request) {
        // The send branch also clears the stored start time on success. A cancellation tick first
        // resets the check-in state, then fails with TimeoutException so handleCheckInTimeout
        // treats it like the 30 second timeout.
        return Completable.ambArray(
                this.waypointRepository.sendLocationWaypoint(request, null)
                                       .andThen(this.preferences.edit().setStartTime(null).apply()),
                this.checkInTickSubject.firstOrError()
                                       .flatMapCompletable(this::checkOutAtRequestedTime)
                                       .andThen(Completable.error(new TimeoutException())));
    }

    private void pushLocationState(final TripContext context) {
        this.locationStateSubject.onNext(context);
    }

    /**
     * Upload failures are dropped; the caller clears the batch queue either way.
     */
    private Completable uploadBatches(final List<List<ProximityReading>> batches) {
        return this.locationUploader.send(batches)
                                    .onErrorComplete(throwable -> true);
    }

    /**
     * Example: clock 12:00 and grace 15 min give 12:15; updatedAt 12:10 is earlier and wins, while
     * updatedAt 12:30 or null yields 12:15.
     */
    private Instant computeCheckInInstant(final UserStateWaypoint waypoint, final RoutingConfig cfg) {
        final Instant standardTimeout = this.clock.getInstant().plus(cfg.getCheckOutGracePeriod());
        if (waypoint.getUpdatedAt() != null && waypoint.getUpdatedAt().isBefore(standardTimeout)) {
            return waypoint.getUpdatedAt();
        }
        return standardTimeout;
    }

    /**
     * Keeps the location only if its age is below the configured maximum; older fixes give an
     * empty Maybe.
     */
    private Maybe<Location> monitorLocationDuration(final Location location) {
        return this.configProvider.getSnapshot()
                                  .map(RoutingConfig::getCheckInMaximumLocationAge)
                                  .filter(duration -> LocationUtils.locationAgeMillis(location) < duration.toMillis())
                                  .map(duration -> location);
    }

    private Single<Optional<UserStateWaypoint>> mapOptionalFlag(final Boolean pending) {
        return Maybe.defer(() -> currentWaypointIfTrue(pending))
                    .defaultIfEmpty(Optional.empty());
    }

    /**
     * The batch is buffered for later upload even if saving fails. A batch yielding no trip
     * context resets the context to EMPTY, and save errors are completed away so the reading
     * stream continues.
     */
    @CheckResult
    private Completable handleLocationBatch(final List<ProximityReading> batch) {
        final Completable storeBatch = Completable.fromAction(() -> offerLocationBatch(batch));
        final Maybe<TripContext> context = this.nearbyStopsProvider.saveBatch(batch);
        return storeBatch.andThen(
                ActionMaybes.switchIfEmptyAction(this::resetLocationState, context)
                            .flatMapCompletable(this::pushLocationState2)
                            .onErrorComplete(throwable -> true));
    }

    private Completable persistInstant(final Instant checkOutExpiry) {
        return this.preferences.edit()
                               .setStartTime(checkOutExpiry)
                               .apply();
    }

    @Override
    public Completable setCheckInParams(final Map<String, String> params) {
        // With a current waypoint, the params go through checkOutFromWaypoint; without one, an app
        // check-out carrying the params is requested.
        return this.waypointRepository.getCurrentState()
                                      .switchIfEmpty(Maybe.defer(() -> sendCheckOutEvent(params)))
                                      .flatMapCompletable(waypoint -> Completable.defer(
                                              () -> checkOutFromWaypoint(waypoint, params)));
    }

    private Completable processCheckOut(final UserStateWaypoint waypoint) {
        return Completable.defer(() -> handleCheckOutRequest(waypoint));
    }

    /**
     * Starts a new ready timing: sets READY_STATE_REQUESTED and removes the previous available
     * mark.
     */
    private static Completable requestReadyState(final TimedStateStore analytics, final CiXoState ciXoState) {
        return analytics.setFlag(BookingState.READY_STATE_REQUESTED.getValue(), true)
                        .andThen(analytics.removeKeys(BookingState.READY_STATE_AVAILABLE.getValue()));
    }

    /**
     * Feeds a fresh and accurate location into the location stream.
     */
    @CheckResult
    private Completable monitorCheckIn(final Location location) {
        // Locations that fail the accuracy or age check give an empty Maybe and are dropped before
        // reaching locationSubject or the queue.
        return this.configProvider.getSnapshot()
                                  .flatMapMaybe(cfg -> freshAccurateLocation(location, cfg))
                                  .flatMapCompletable(this::addLocations);
    }

    private Completable checkOutState(final CiXoState ciXoState) {
        return Completable.defer(() -> cancelCheckOutRequest(ciXoState));
    }

    /**
     * Runs on emitter disposal: stops the subscriptions, marks READY_STATE_ENDED and then hands
     * the readiness metric to Caches.
     */
    private static void disposeAll(final CompositeDisposable subscriptions, final TimedStateStore analytics) {
        subscriptions.dispose();
        CompletableUtils.subscribeInBackground(
                analytics.setFlag(BookingState.READY_STATE_ENDED.getValue(), true)
                         .andThen(Caches.cacheSupplier(() -> readyStateMaybe(analytics))));
    }

    @CheckResult
    @VisibleForTesting
    public Completable monitorStrategy(final MonitoringStrategy strategy) {
        return Completable.defer(() -> monitorForStrategy(strategy));
    }

    @CheckResult
    @VisibleForTesting
    public Completable monitorReadyState(final CheckInReadyState readyState) {
        return Completable.fromAction(() -> handleReadyState(readyState));
    }

    private Completable cancelCheckInTimeoutFlow(final UserStateWaypoint waypoint) {
        return Completable.fromAction(() -> onWaypointReceived(waypoint));
    }

    private Completable pushLocationState2(final TripContext context) {
        return Completable.fromAction(() -> pushLocationState(context));
    }

    /**
     * Prefers the requested-to-available duration when positive (flag true); otherwise reports
     * requested-to-ended (flag false). Example: requested at 0 s and available at 4 s gives 4000
     * ms marked true; with no available mark, requested 0 s and ended 9 s gives 9000 ms marked
     * false.
     */
    private static Maybe<CheckInStatus> readyStateMaybe(final TimedStateStore analytics) {
        final BookingState requested = BookingState.READY_STATE_REQUESTED;
        return analytics.getDuration(requested.getValue(), BookingState.READY_STATE_AVAILABLE.getValue())
                        .filter(CheckInOutManager::isPositive)
                        .map(CheckInOutManager::readyStateTimeout)
                        .switchIfEmpty(analytics.getDuration(requested.getValue(),
                                                                    BookingState.READY_STATE_ENDED.getValue())
                                                .map(CheckInOutManager::readyStateEnded));
    }

    private Maybe<Optional<UserStateWaypoint>> latestWaypointOptional(final Boolean checkedIn) {
        if (checkedIn) {
            return this.waypointRepository.getLatestState().map(Optional::of);
        }
        return Maybe.empty();
    }

    /**
     * States reach readyStateSubject only while checked out, or when they are STOPPED; an allowed
     * state also sets READY_STATE_AVAILABLE with flag false. All other states are dropped.
     */
    private void handleReadyState(final CheckInReadyState readyState) {
        if ((this.ciXoStateSubject.hasValue() && this.ciXoStateSubject.getValue() instanceof StateCheckedOut)
            || CheckInReadyStateType.STOPPED == readyState.getType()) {
            if (readyState.isCheckInAllowed()) {
                sendStateKey(BookingState.READY_STATE_AVAILABLE, false);
            }
            this.readyStateSubject.onNext(readyState);
            return;
        }
        if (this.ciXoStateSubject.hasValue()) {
            this.ciXoStateSubject.getValue();
        }
    }

    private static DeviceLocation toDeviceLocation(final LocationRecord record) {
        return new DeviceLocation.Builder().withCoordinates(record.getPosition())
                                           .withHorizontalAccuracy(record.getAccuracy())
                                           .atTimestamp(record.getTimestamp())
                                           .build();
    }

    @Override
    public Single<String> startCheckIn(final Stop stop, final Map<String, String> attributes) {
        // When idle: sets the requested key, marks the check-in start, then reads the current
        // readiness and fails with "Not ready to check-in" unless it allows check-in. While a
        // check-out runs the call fails; while a check-in runs the existing request is returned,
        // so a second call with another stop gets the first call's result.
        synchronized (this) {
            if (this.checkInRequest == null && this.checkOutRequest == null) {
                sendStateKey(BookingState.CHECKIN_STATE_REQUESTED, true);

                this.checkInRequest = Completable
                        .fromAction(this::markCheckInNow)
                        .andThen(
                                this.readyStateSubject
                                        .firstElement()
                                        .filter(CheckInReadyState::isCheckInAllowed)
                                        .switchIfEmpty(
                                                Single.error(new IllegalStateException("Not ready to check-in"))
                                        )
                        )
                        .flatMap(checkInState -> checkInWithState(stop, attributes, checkInState))
                        .doOnSuccess(this::markCheckInDoneState)
                        .doFinally(this::markCheckInEnded)
                        .cache();
            } else if (this.checkOutRequest != null) {
                Caches.putValue(() -> new InfoMessage("Preventing check-in request, check-out in progress"));
                return Single.error(
                        new IllegalStateException(
                                "Check-out request in progress, "
                                + "wait until it is finishes before continue with checking in"
                        )
                );
            }
            return this.checkInRequest;
        }
    }

    private Completable checkOutInstantLog(final UserStateWaypoint waypoint, final RoutingConfig configuration) {
        return Completable.fromAction(() -> watchCheckOutLocation(waypoint, configuration));
    }

    /**
     * Each location seen during the search pushes PROCESSING_CHECK_OUT with that location, so
     * observers see the latest position before an accurate one ends the search.
     */
    private void checkOutLocation(final UserStateWaypoint waypoint, final Location location) {
        CompletableUtils.subscribeInBackground(
                Completable.defer(() -> checkOutAtLocation(waypoint, location)));
    }

    /**
     * Sends the check-out location if one was found, then finishes the check-out; any failure is
     * dropped.
     */
    private Completable checkOutWithOptional(
            final Optional<LocationRecord> optionalLocation, final AtomicReference<TripContext> context) {
        return Completable.defer(() -> checkOutOptional(optionalLocation, context))
                          .andThen(Completable.defer(this::resetThenCheckOut))
                          .onErrorComplete(throwable -> true);
    }

    /**
     * Alternatives come only from a real trip context; EMPTY or null gives none.
     */
    private List<ProximityReading> readingsOf(final TripContext context) {
        if (context != null && context != TripContext.EMPTY) {
            return context.getAlternatives();
        }
        return Collections.emptyList();
    }

    /**
     * Starts readiness publishing for the current config inside the given subscriptions, so
     * toggleReadyMonitoring can stop it by clearing them.
     */
    private void clearCheckOutState(final CompositeDisposable subscriptions) {
        CompletableUtils2.subscribeInBackground(
                this.configProvider.getSnapshot()
                                   .flatMapPublisher(this::flowForSettings)
                                   .flatMapCompletable(this::monitorReadyStateSafe),
                subscriptions);
    }

    /**
     * The stale cut-off is now minus the maximum location age, so trip contexts older than that
     * are ignored for this check-in.
     */
    private Single<String> checkInWithState(
            final Stop stop, final Map<String, String> attributes, final CheckInReadyState state) {
        return this.configProvider.getSnapshot()
                                  .map(CheckInOutManager::staleInstant)
                                  .map(this::buildLocationSnapshot)
                                  .flatMap(snapshot -> checkInWithSnapshot(stop, state, attributes, snapshot));
    }

    private Publisher<CheckInReadyState> readyPublisher(final RoutingConfig cfg) {
        final Flowable<Location> locationFlow = this.locationSubject.toFlowable(BackpressureStrategy.LATEST)
                                                                    .flatMapMaybe(this::monitorLocationDuration)
                                                                    .replay(1)
                                                                    .refCount();
        // Both location branches start with the placeholder so combineLatest emits a snapshot
        // before the first fix. replay(1).refCount() lets the age filter run once per location for
        // both branches.
        final Flowable<Location> immediateLocation = locationFlow.startWithItem(EMPTY_LOCATION);
        // A snapshot is usable only while the immediate and debounced locations differ, that is
        // within the maximum age after the latest fix. Example with 30 s: a fix at t=0 gives
        // immediate L1, debounced EMPTY and a usable snapshot; with no new fix, the debounced
        // branch emits L1 at t=30 s, both match and readiness falls back to location unknown.
        final long maximumAgeMillis = cfg.getCheckInMaximumLocationAge().toMillis();

        // The trip context pair works the same way: a context counts as a valid beacon only until
        // its debounced copy catches up, and never when it is EMPTY.
        return Flowable.combineLatest(
                immediateLocation,
                locationFlow.debounce(maximumAgeMillis, TimeUnit.MILLISECONDS).startWithItem(EMPTY_LOCATION),
                this.locationStateSubject.toFlowable(BackpressureStrategy.LATEST),
                this.locationStateSubject.toFlowable(BackpressureStrategy.LATEST)
                                         .debounce(cfg.getCheckInMaximumLocationAge().toMillis(), TimeUnit.MILLISECONDS)
                                         .startWithItem(TripContext.EMPTY),
                (location, debouncedLocation, context, debouncedContext) ->
                        new LocationSnapshot(location, debouncedLocation, context, debouncedContext)
        ).flatMap(this::snapshotPublisher);
    }

    private static Instant staleInstant(final RoutingConfig configuration) {
        return Instant.now().minus(configuration.getCheckInMaximumLocationAge());
    }

    private Single<String> checkInWithSnapshot(
            final Stop stop, final CheckInReadyState state,
            final Map<String, String> attributes, final LocationSnapshot snapshot) {
        return Single.defer(() -> locationFromSnapshot(snapshot))
                     .flatMap(location -> checkInWithLocationSample(stop, state, snapshot, attributes, location))
                     .flatMap(this::saveThenReturn);
    }

    /**
     * A beacon context wins over a device location; a snapshot with neither fails with "location
     * unknown". A device location without a provider is labelled unknown.
     */
    private static Single<LocationRecord> locationFromSnapshot(final LocationSnapshot snapshot) {
        final LocationRecord result;
        if (snapshot.hasValidBeacon()) {
            result = snapshot.getState().getLocation();
        } else if (snapshot.isUsable()) {
            final Location location = snapshot.getLocation();
            result = new LocationRecord(Instant.ofEpochMilli(location.getTime()),
                                        LocationUtils.toGeoPosition(location),
                                        location.getProvider() == null ? "unknown" : location.getProvider(),
                                        location.getAccuracy());
        } else {
            result = null;
        }
        if (result == null) {
            return Single.error(new IllegalStateException("Not ready to check-in, location unknown"));
        }
        return Single.just(result);
    }

    /**
     * Beacon context first, then a fresh location, otherwise a not-ready state carrying the
     * snapshot's location, which may be the placeholder.
     */
    private Flowable<CheckInReadyState> snapshotPublisher(final LocationSnapshot snapshot) {
        if (snapshot.hasValidBeacon()) {
            return readyStatesForTripContext(snapshot.getState())
                    .switchIfEmpty(Flowable.error(new IllegalStateException(
                            "No waypoint beacons found despite hasValidBeacon()==true")));
        }
        if (snapshot.isUsable()) {
            return readyStatesForLocation(snapshot.getLocation());
        }
        return Flowable.just(CheckInReadyState.notReadyCurrentLocationUnknownOrInaccurate(
                LocationUtils.toDeviceLocation(snapshot.getLocation())));
    }

    /**
     * No stop: check in without one. Stop among the ready state's nearby stops: check in on it.
     * Stop not among them: fails with "Stop unknown" instead of falling back, because only an
     * empty Maybe reaches the fallback.
     */
    private Single<String> checkInWithLocationSample(
            final Stop stop, final CheckInReadyState state, final LocationSnapshot snapshot,
            final Map<String, String> attributes, final LocationRecord location) {
        return Maybe.defer(() -> findStopForCheckIn(stop, state))
                    .flatMapSingle(foundStop -> checkInOnStop(location, snapshot, attributes, foundStop))
                    .switchIfEmpty(Single.defer(() -> checkInWithoutStop(location, attributes)));
    }

    /**
     * Empty batches are skipped; stored batches are copies, so later changes to the caller's list
     * do not reach the queue.
     */
    private void offerLocationBatch(final List<ProximityReading> batch) {
        if (Lists.isNotEmpty(batch)) {
            synchronized (this) {
                this.locationBatchQueue.offer(List.copyOf(batch));
            }
        }
    }

    private static CheckInReadyState readyAtTripContext(final TripContext context, final List<Stop> stops) {
        return CheckInReadyState.ready(stops, toDeviceLocation(context.getLocation()));
    }

    /**
     * Matching uses Stop.equals against the nearby stops of the readiness the check-in was allowed
     * with.
     */
    private static Maybe<Stop> findStopForCheckIn(final Stop stop, final CheckInReadyState state) {
        if (stop == null) {
            return Maybe.empty();
        }
        return Maybe.fromOptional(state.getNearbyStops()
                                       .stream()
                                       .filter(nearby -> nearby.equals(stop))
                                       .findAny())
                    .onErrorComplete()
                    .switchIfEmpty(Maybe.defer(() -> stopUnknownError(stop)));
    }

    private static Maybe<Stop> stopUnknownError(final Stop stop) {
        stop.getName();
        return Maybe.error(new IllegalArgumentException("Not ready to check-in, Stop unknown"));
    }

    /**
     * Replaces the cached stops and their reference location together inside one synchronized
     * block.
     */
    private void cacheStops(final LocationRecord location, final List<Stop> stops) {
        synchronized (this) {
            stops.size();
            this.lastReadyLocation = location;
            this.cachedStops.clear();
            this.cachedStops.addAll(stops);
        }
    }

    /**
     * createIntent receives the check-in location, the location of the last stop query, the chosen
     * stop and the trip context's alternative readings.
     */
    private Single<String> sendCheckIn(
            final LocationRecord location, final Stop stop,
            final LocationSnapshot snapshot, final Map<String, String> attributes) {
        return this.waypointRepository.createIntent(location, this.lastReadyLocation, stop,
                                                    snapshot.getState().getAlternatives(), attributes);
    }

    private Single<String> checkInOnStop(
            final LocationRecord location, final LocationSnapshot snapshot,
            final Map<String, String> attributes, final Stop stop) {
        return Single.defer(() -> sendCheckIn(location, stop, snapshot, attributes));
    }

    private Single<String> checkInWithoutStop(
            final LocationRecord location, final Map<String, String> attributes) {
        return this.waypointRepository.createIntent(location, null, null, null, attributes);
    }

    @Override
    @Deprecated(forRemoval = true)
    public Completable checkInAtWaypoint(final WaypointRequest request) {
        // Same single-request rules as startCheckIn, but it first requires an enabled user whose
        // repository is not syncing, sends the waypoint under a 30 second timeout, and resolves to
        // an empty id. The cached Single sits in checkInRequest, so startCheckIn callers share it
        // too.
        final Completable completable;
        synchronized (this) {
            final Single<String> currentRequest = this.checkInRequest;
            if (currentRequest == null && this.checkOutRequest == null) {
                sendStateKey(BookingState.CHECKIN_STATE_REQUESTED, true);
                Caches.putValue(() -> new InfoMessage("Starting new check-in request"));
                this.lastCheckInTime.onNext(Instant.now());
                this.checkInRequest = Maybe.defer(this::canCheckIn)
                                           .switchIfEmpty(Single.error(new IllegalStateException(
                                                   "Check-in only possible when checked-out")))
                                           .flatMapCompletable(allowed -> Completable.defer(
                                                   () -> sendCheckInRequest(request)))
                                           .timeout(30L, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                                           .onErrorResumeNext(this::handleCheckInTimeout)
                                           .andThen(Single.just(""))
                                           .doOnSuccess(this::markCheckInDone)
                                           .doFinally(this::onCheckInFinally)
                                           .cache();
            } else if (currentRequest == null) {
                Caches.putValue(() -> new InfoMessage("Preventing check-in request, check-out in progress"));
                return Completable.error(new IllegalStateException(
                        "Check-out request in progress, wait until it is finishes before continue with checking in"));
            }
            completable = this.checkInRequest.ignoreElement();
        }
        return completable;
    }

    @CheckResult
    @VisibleForTesting
    public Completable flushLocations(final Instant instant) {
        // Locations newer than instant minus the maximum age go to the location store; e.g.
        // instant 12:00 and max age 2 min keep only fixes after 11:58. Because errors are
        // completed first, the queue is cleared after a store failure too, and also when no fix
        // qualifies.
        if (this.locationQueue.isEmpty()) {
            return Completable.complete();
        }
        return this.configProvider.getSnapshot()
                                  .map(RoutingConfig::getCheckInMaximumLocationAge)
                                  .map(duration -> locationsSince(instant, duration))
                                  .filter(Lists::isNotEmpty)
                                  .flatMapCompletable(this.locationStore::completeAll)
                                  .onErrorComplete(throwable -> true)
                                  .doOnComplete(this::clearLocationQueue);
    }

    /**
     * Copies matching entries under the lock so the stream does not race with addLocationArray.
     */
    private List<Location> locationsSince(final Instant instant, final Duration duration) {
        final long since = instant.minus(duration).toEpochMilli();
        synchronized (this) {
            return this.locationQueue.stream()
                                     .filter(location -> isAfter(since, location))
                                     .collect(Collectors.toList());
        }
    }

    private static boolean isLocationRecent(final RoutingConfig cfg, final Location location) {
        return LocationUtils.locationAgeMillis(location) < cfg.getCheckInMaximumLocationAge().toMillis();
    }

    @CheckResult
    @VisibleForTesting
    public Completable addLocations(final Location... locations) {
        // Pushes each location to locationSubject and the queue in order, without any freshness
        // check.
        return Completable.fromAction(() -> addLocationArray(locations));
    }

    private LocationRecord locationRecordOf(final Location location) {
        return new LocationRecord(Instant.ofEpochMilli(location.getTime()),
                                  LocationUtils.toGeoPosition(location),
                                  location.getProvider() == null ? "unknown" : location.getProvider(),
                                  location.getAccuracy());
    }

    private void markCheckInDone(final String waypointId) {
        sendStateKey(BookingState.CHECKIN_STATE_DONE, true);
    }

    @Override
    @Deprecated(forRemoval = true)
    public Completable checkInAtWaypointFor(final WaypointRequest request, final Duration duration) {
        // Deprecated check-out with an optional be-out window. A running check-out is returned as
        // is; a running check-in is signalled to cancel and this call fails. A new request
        // requires CHECKED_IN, stores the window, then sends the waypoint, all within 30 seconds.
        final Completable completable;
        synchronized (this) {
            final Completable currentRequest = this.checkOutRequest;
            if (currentRequest == null && this.checkInRequest == null) {
                Caches.putValue(() -> new InfoMessage("Starting new check-out request"));
                this.checkOutRequest = Maybe.defer(this.ciXoStateFlow::firstElement)
                                            .filter(state -> CiXoStateType.CHECKED_IN == state.getType())
                                            .switchIfEmpty(Single.error(new IllegalStateException(
                                                    "Check-out only possible when checked-in")))
                                            .flatMapCompletable(state -> Completable.defer(
                                                    () -> checkOutWithDuration(duration, request)))
                                            .timeout(30L, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                                            .onErrorResumeNext(this::handleCheckOutTimeout)
                                            .doFinally(this::onCheckOutDone)
                                            .cache();
            } else if (currentRequest == null) {
                Caches.putValue(() -> new InfoMessage(
                        "Preventing check-out request, check-in in progress, trying to cancel"));
                return Completable.fromAction(this::signalCheckInCancel)
                                  .andThen(Completable.error(new IllegalStateException(
                                          "Check-in request in progress, wait until it is finishes before continue with checking out")));
            }
            completable = this.checkOutRequest;
        }
        return completable;
    }

    private Completable checkOutWithDuration(final Duration duration, final WaypointRequest request) {
        return checkOutAfterDuration(duration).andThen(Completable.defer(() -> checkInWithRequest(request)));
    }

    /**
     * The send error is dropped: the request is queued for later delivery and a state sync is
     * scheduled.
     */
    private Completable revertCheckOut(final Throwable throwable, final WaypointRequest request) {
        return this.waypointRepository.queueLocationWaypoint(request, null)
                                      .andThen(Completable.defer(this.journeyManager::scheduleCheckInStateSync));
    }

    @Override
    public Completable updateCheckInParams(final Map<String, String> params) {
        return requestCheckOut2(JourneyEndReason.SDK_USER_CHECKOUT, params);
    }

    /**
     * A user check-out already on record becomes an app check-out carrying the new params; either
     * way the call then waits for the check-out waypoint to be processed.
     */
    private Completable checkOutFromWaypoint(final UserStateWaypoint waypoint, final Map<String, String> params) {
        if (waypoint.getType() == WaypointType.CHECK_OUT
            && waypoint.getOrigin() == JourneyEndReason.SDK_USER_CHECKOUT) {
            return this.waypointRepository.submitWaypoint(JourneyEndReason.SDK_APP_CHECKOUT, params)
                                          .andThen(Completable.defer(this::ensureCheckOutCompletable));
        }
        return Completable.defer(this::ensureCheckOutCompletable);
    }

    @CheckResult
    private Completable requestCheckOut2(final JourneyEndReason reason, final Map<String, String> params) {
        // Starting a check-out sets the requested key and stores a cached chain that checks the
        // state only when subscribed; a running check-out is returned as is, and a running
        // check-in makes the call fail.
        synchronized (this) {
            if (this.checkOutRequest == null && this.checkInRequest == null) {
                sendStateKey(BookingState.CHECKOUT_STATE_REQUESTED, true);
                this.checkOutRequest = Single.defer(this::requireCheckedInState)
                                             .flatMapCompletable(state -> Completable.defer(
                                                     () -> checkOutForReason(state, reason, params)))
                                             .doFinally(this::resetCheckOutRequest)
                                             .cache();
            } else if (this.checkInRequest != null) {
                Caches.putValue(() -> new InfoMessage("Preventing check-out request, check-in in progress"));
                return Completable.error(new IllegalStateException(
                        "Check-in request in progress, wait until it is finishes before continue with requesting a checking out"));
            }
            return this.checkOutRequest;
        }
    }

    /**
     * PROCESSING_CHECK_OUT completes without sending, so a repeated request does not submit a
     * second check-out waypoint.
     */
    private Completable checkOutForReason(
            final CiXoState state, final JourneyEndReason reason, final Map<String, String> params) {
        switch (state.getType()) {
            case CHECKED_IN:
                return this.waypointRepository.submitTypedWaypoint(WaypointType.CHECK_OUT, reason, params);
            case PROCESSING_CHECK_OUT:
                return Completable.complete();
            default:
                return Completable.error(new IllegalStateException("Check-out only possible when checked-in"));
        }
    }

    /**
     * Only a check-out still in progress can be cancelled: tracking stops, the cancel tick ends
     * the check-out wait, the scheduled sync is cancelled and the duration metric is logged;
     * failures are logged and passed on.
     */
    private Completable cancelCheckOutRequest(final CiXoState state) {
        if (state.getType() == CiXoStateType.PROCESSING_CHECK_OUT) {
            return this.waypointRepository.stopTracking()
                                          .andThen(Completable.fromAction(this::signalCheckOutCancelled))
                                          .andThen(this.journeyManager.cancelCheckInStateSync())
                                          .doOnComplete(this::logCheckOutCancelled)
                                          .doOnError(throwable -> Caches.putValue(
                                                  () -> checkOutCancelFailedLog(throwable)));
        }
        return Completable.error(new IllegalStateException(
                "Check-out cancellation only possible while still processing a check-out"));
    }

    private Maybe<CheckOutCancellation> cancellationMetric(
            final String checkOutRequested, final String cancelRequested, final String waypointId) {
        return this.analyticsEvents.getDuration(checkOutRequested, cancelRequested)
                                   .map(duration -> buildCheckOutCancelMetric(waypointId, duration));
    }

    /**
     * Building the metric also removes all state keys, closing this timing session.
     */
    private CheckOutCancellation buildCheckOutCancelMetric(final String waypointId, final Duration duration) {
        flushStateKeys();
        return new CheckOutCancellation(waypointId, duration.toMillis(), null);
    }

    private CheckInTimings buildCheckInEventTimes(
            final String waypointId, final Long readyCount, final Long checkInCount, final Long checkOutMillis) {
        flushStateKeys();
        return new CheckInTimings(waypointId, readyCount, checkInCount, checkOutMillis);
    }

    @VisibleForTesting
    public void sendStateKey(final BookingState key, final boolean flag) {
        // Records the flag in the background; the caller does not wait for it.
        CompletableUtils.subscribeInBackground(this.analyticsEvents.setFlag(key.getValue(), flag));
    }

    @Override
    public Completable schedule(final Duration duration) {
        // The be-out chain runs after any check-out already stored: with one in progress, the
        // stored chain becomes current.andThen(beOut), so callers wait for both.
        final Completable beOut = Maybe.defer(this.ciXoStateFlow::firstElement)
                                       .flatMapCompletable(state -> Completable.defer(
                                               () -> beOutForState(state, duration)))
                                       .doOnTerminate(this::resetCheckOutRequest)
                                       .doOnDispose(this::resetCheckOutRequest)
                                       .cache();
        final Completable result;
        synchronized (this) {
            final Completable currentRequest = this.checkOutRequest;
            if (currentRequest == null) {
                this.checkOutRequest = beOut;
            } else {
                this.checkOutRequest = currentRequest.andThen(beOut);
            }
            result = this.checkOutRequest;
        }
        return result;
    }

    /**
     * Checked in or still processing a check-out: store the window and clear waypoints. Checked
     * out: nothing to do. Any other state fails.
     */
    private Completable beOutForState(final CiXoState state, final Duration duration) {
        switch (state.getType()) {
            case CHECKED_IN:
            case PROCESSING_CHECK_OUT:
                return Completable.defer(() -> persistCheckInDuration(duration));
            case CHECKED_OUT:
                return Completable.fromAction(() -> { });
            default:
                return Completable.error(new IllegalStateException("Be-out only possible when checked-in"));
        }
    }

    /**
     * CHECK_IN starts state monitoring. Any other strategy clears stored waypoints and the stored
     * window, ignoring failures of either, then publishes DISABLED with reason NOT_SUPPORTED.
     */
    private Completable monitorForStrategy(final MonitoringStrategy strategy) {
        if (MonitoringStrategy.CHECK_IN == strategy) {
            return Completable.fromAction(this::monitorCheckInState);
        }
        return this.waypointRepository.clearWaypoints()
                                      .onErrorComplete()
                                      .andThen(checkOutAfterDuration(null).onErrorComplete())
                                      .andThen(Completable.defer(this::disableNotSupported));
    }

    private static Publisher<CiXoState> debounceStates(final Flowable<CiXoState> flowable) {
        return RxOperators.debouncePairs(flowable, CheckInOutManager::isTransientTransition,
                                        100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Transitions that fall back to the previous state before the request completed.
     */
    private static boolean isTransientTransition(final CiXoState previous, final CiXoState next) {
        // Such pairs, e.g. PROCESSING_CHECK_IN followed by CHECKED_OUT, are handed to
        // RxOperators.debouncePairs with a 100 ms window.
        return previous instanceof StateProcessingCheckIn && next instanceof StateCheckedOut
               || previous instanceof StateProcessingCheckOut && next instanceof StateCheckedIn;
    }

    /**
     * Remembers the waypoint id for metrics. Without updatedAt the scheduled state sync is
     * cancelled; with it a sync is scheduled for that time, an expiry already past is handled now,
     * and each likely-be-out signal may finish the check-out. Both jobs live in
     * checkInSubscriptions, so the next state change stops them.
     */
    private void onWaypointReceived(final UserStateWaypoint waypoint) {
        this.lastWaypointId = waypoint.getWaypointId();
        final Completable expiry;
        final Completable timeout;
        if (waypoint.getUpdatedAt() == null) {
            expiry = this.journeyManager.cancelCheckInStateSync();
            timeout = Completable.complete();
        } else {
            expiry = this.journeyManager.scheduleCheckInStateSyncAt(waypoint.getUpdatedAt());
            timeout = Completable.concatArray(
                    checkInWaypoint(waypoint),
                    this.authRepository.observeLikelyBeOutAt().flatMapCompletable(this::checkOutAfterTimeout));
        }
        CompletableUtils2.subscribeInBackground(expiry, this.checkInSubscriptions);
        CompletableUtils2.subscribeInBackground(timeout, this.checkInSubscriptions);
    }

    /**
     * Inputs: auth enabled, latest waypoint while syncing, check-in start time, and current
     * waypoint while the repository is enabled. Comparing by type means a new timestamp or
     * location within the same state type is not emitted.
     */
    private Flowable<CiXoState> combineStates() {
        return Flowable.combineLatest(
                               this.authRepository.observeEnabled(),
                               this.waypointRepository.observeSyncing().flatMapSingle(this::latestWaypointIfTrue),
                               this.lastCheckInTime.toFlowable(BackpressureStrategy.LATEST),
                               this.waypointRepository.observeEnabled().flatMapSingle(this::mapOptionalFlag),
                               this::toCiXoState)
                       .distinctUntilChanged(CiXoState::getType);
    }

    /**
     * Priority order: not authenticated gives DISABLED; a pending check-out waypoint gives
     * PROCESSING_CHECK_OUT; a checked-in waypoint gives CHECKED_IN; a check-in start after EPOCH
     * gives PROCESSING_CHECK_IN; otherwise CHECKED_OUT. Example: authenticated, no waypoints and
     * start 12:00 yield PROCESSING_CHECK_IN at 12:00.
     */
    private CiXoState toCiXoState(final boolean authenticated, final Optional<UserStateWaypoint> checkedIn,
                                  final Instant checkInStart, final Optional<UserStateWaypoint> pendingCheckOut) {
        checkedIn.isPresent();
        final Instant epoch = Instant.EPOCH;
        epoch.isBefore(checkInStart);
        pendingCheckOut.isPresent();
        if (!authenticated) {
            return StateDisabled.withReason(StateDisabled.Reason.NOT_AUTHENTICATED);
        }
        if (pendingCheckOut.isPresent()) {
            final JourneyEndReason reason = pendingCheckOut.map(UserStateWaypoint::getOrigin)
                                                           .orElse(JourneyEndReason.UNKNOWN);
            // get() needs the waypoint's creation time to be set; a null createdAt would throw
            // NoSuchElementException here.
            final Instant timestamp = pendingCheckOut.map(UserStateWaypoint::getCreatedAt).get();
            final DeviceLocation location = pendingCheckOut.map(UserStateWaypoint::getDeviceState)
                                                           .map(CheckInOutManager::toDeviceLocation)
                                                           .orElse(null);
            return StateProcessingCheckOut.withReason(toCheckOutReason(reason), timestamp, location);
        }
        if (checkedIn.isPresent()) {
            return StateCheckedIn.atTimestamp(checkedIn.map(UserStateWaypoint::getCreatedAt).get());
        }
        if (epoch.isBefore(checkInStart)) {
            return StateProcessingCheckIn.atTimestamp(checkInStart);
        }
        return StateCheckedOut.CHECKED_OUT;
    }

    /**
     * Reasons without a case here throw IllegalArgumentException.
     */
    private static CheckOutReason toCheckOutReason(final JourneyEndReason reason) {
        switch (reason) {
            case SDK_CHECKIN_CANCELLED:
                return CheckOutReason.JOURNEY_CANCELLATION_REQUESTED;
            case SDK_CHECKIN_EXPIRED:
            case BE_MAX_JOURNEY_DURATION:
                return CheckOutReason.JOURNEY_EXPIRED;
            case BE_DEVICE_CHANGE_DETECTED:
                return CheckOutReason.CHECKED_IN_ON_ANOTHER_DEVICE;
            case SDK_APP_CHECKOUT:
            case SDK_USER_CHECKOUT:
                return CheckOutReason.CHECK_OUT_REQUESTED;
            case UNKNOWN:
                return CheckOutReason.SERVER_CHECK_OUT;
            default:
                throw new IllegalArgumentException("No public mapping exists for: " + reason);
        }
    }

    /**
     * Waits for the first usable check-out position: from beacon readings, an accurate location,
     * or a sync; then sends the check-out location.
     */
    private void watchCheckOutLocation(final UserStateWaypoint waypoint, final RoutingConfig cfg) {
        // Three sources race and the first to yield wins: a saved proximity batch gives its trip
        // context location, an accurate location gives its sample, and a sync after a
        // likely-be-out gives no location. The context holder lets a winning batch pass its
        // alternatives to the route upload. Each unsent batch also marks the state
        // PROCESSING_CHECK_OUT.
        final AtomicReference<TripContext> context = new AtomicReference<>(TripContext.EMPTY);
        CompletableUtils2.subscribeInBackground(
                Maybe.ambArray(
                             this.nearbyStopsProvider.observeUnsent()
                                                     .doOnNext(readings -> markProcessingCheckOut(waypoint))
                                                     .filter(Lists::isNotEmpty)
                                                     .flatMapMaybe(readings -> locationFromReadings(context, readings))
                                                     .firstElement(),
                             this.locationProvider.observeLocations()
                                                  .doOnNext(location -> checkOutLocation(waypoint, location))
                                                  .filter(location -> isCheckOutLocationAccurate(cfg, waypoint, location))
                                                  .map(LocationUtils::toLocationSample)
                                                  .map(Optional::of)
                                                  .firstElement(),
                             this.authRepository.observeLikelyBeOutAt()
                                                .flatMapMaybe(instant -> fetchSyncedSinceNow())
                                                .filter(synced -> synced)
                                                .map(synced -> Optional.<LocationRecord>empty())
                                                .firstElement())
                     .flatMapCompletable(optionalLocation -> Completable.defer(
                             () -> checkOutWithOptional(optionalLocation, context))),
                this.stateSubscriptions);
    }

    private void markProcessingCheckOut(final UserStateWaypoint waypoint) {
        CompletableUtils.subscribeInBackground(Completable.defer(() -> checkOutProcessing(waypoint)));
    }

    /**
     * Saving the readings stores the resulting trip context in the shared holder; a batch yielding
     * no context gives an empty Maybe and its source keeps listening.
     */
    private Maybe<Optional<LocationRecord>> locationFromReadings(
            final AtomicReference<TripContext> context, final List<ProximityReading> readings) {
        return this.nearbyStopsProvider.saveBatch(readings)
                                       .doOnSuccess(context::set)
                                       .map(TripContext::getLocation)
                                       .map(Optional::of);
    }

    private Completable checkOutAtLocation(final UserStateWaypoint waypoint, final Location location) {
        return checkOutForState(StateProcessingCheckOut.withReason(
                toCheckOutReason(JourneyEndReason.SDK_USER_CHECKOUT), waypoint.getCreatedAt(),
                LocationUtils.toDeviceLocation(location)));
    }

    /**
     * Needs accuracy below the limit and a fix no older than the maximum age relative to the
     * waypoint's creation. Example with 2 min: waypoint 12:00 and fix 11:59 pass since 11:59 plus
     * 2 min is after 12:00; a fix at 11:57 fails.
     */
    private static boolean isCheckOutLocationAccurate(
            final RoutingConfig cfg, final UserStateWaypoint waypoint, final Location location) {
        return location.hasAccuracy()
               && location.getAccuracy() < cfg.getCheckOutMaximumLocationHorizontalAccuracy()
               && waypoint.getCreatedAt().isBefore(
                Instant.ofEpochMilli(location.getTime()).plus(cfg.getCheckOutMaximumLocationAge()));
    }

    private Completable checkOutOptional(
            final Optional<LocationRecord> optionalLocation, final AtomicReference<TripContext> context) {
        return Maybe.fromOptional(optionalLocation)
                    .flatMapCompletable(location -> sendCheckOutLocation(context, location));
    }

    private Completable sendCheckOutLocation(
            final AtomicReference<TripContext> context, final LocationRecord location) {
        return this.waypointRepository.submitRoute(location, readingsOf(context.get()));
    }

    /**
     * Runs three streams until disposed: locations through monitorCheckIn, proximity batches
     * through handleLocationBatch, and readiness toggling for each distinct CiXo state. Disposal
     * clears the ready subscriptions first, then disposes the rest.
     */
    private void observeLocationsState(final CompletableEmitter emitter) {
        final CompositeDisposable subscriptions = new CompositeDisposable();
        final CompositeDisposable readySubscriptions = new CompositeDisposable();
        CompletableUtils2.subscribeInBackground(
                this.locationProvider.observeLocations()
                                     .flatMapCompletable(this::monitorCheckIn)
                                     .onErrorComplete(throwable -> true),
                subscriptions);
        CompletableUtils2.subscribeInBackground(
                this.nearbyStopsProvider.observeUnsent()
                                        .flatMapCompletable(this::handleLocationBatch)
                                        .onErrorComplete(throwable -> true),
                subscriptions);
        CompletableUtils2.subscribeInBackground(
                this.ciXoStateFlow.distinctUntilChanged()
                                  .flatMap(this::startCiXoStream)
                                  .flatMapCompletable(ready -> Completable.defer(
                                          () -> toggleReadyMonitoring(ready, readySubscriptions))),
                subscriptions);
        emitter.setDisposable(Disposable.fromAction(() -> {
            readySubscriptions.clear();
            subscriptions.dispose();
        }));
    }

    /**
     * Ready: start publishing ready states into the shared subscriptions. Not ready: clear them,
     * stopping that publisher.
     */
    private Completable toggleReadyMonitoring(final Boolean ready, final CompositeDisposable subscriptions) {
        if (ready) {
            return Completable.defer(() -> clearDisposables(subscriptions));
        }
        return Completable.fromAction(subscriptions::clear);
    }

    /**
     * When a blocker has published a not-ready state the Maybe is empty and the result is false.
     */
    private Single<Boolean> checkReadiness(final RoutingConfig cfg, final LocationSettings power,
                                           final LocationSensingConfig status, final ActivityState activity) {
        return Maybe.defer(() -> readinessBlocker(power, cfg, status, activity))
                    .defaultIfEmpty(Boolean.FALSE);
    }

    /**
     * Publishes the first reason that blocks a check-in, or emits true when ready.
     */
    private Maybe<Boolean> readinessBlocker(final LocationSettings power, final RoutingConfig cfg,
                                            final LocationSensingConfig status, final ActivityState activity) {
        // Power checks are skipped when the settings equal the default with an EPOCH timestamp.
        // Each blocker publishes its not-ready state through monitorReadyState and yields an empty
        // Maybe; the checks run in order, so the first blocker found is the one reported.
        if (!Instant.EPOCH.equals(power.getTimestamp()) || !LocationSettings.DEFAULT.equals(power)) {
            if (cfg.getCheckInPreventedWhileBatterySaverEnabled() && power.isThrottled()) {
                return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.BATTERY_SAVER_ENABLED))
                        .toMaybe();
            }
            if (cfg.getCheckInPreventedWhileBatteryOptimizationEnabled() && !power.isGpsEnabled()) {
                return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.BATTERY_OPTIMIZATION_ENABLED))
                        .toMaybe();
            }
            if (power.isNetworkEnabled()) {
                return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.BACKGROUND_USAGE_RESTRICTED))
                        .toMaybe();
            }
        }
        if (status.isEnabled()) {
            if (LocationSensingConfig.PermissionLevel.DENIED != status.getPermission()
                && LocationSensingConfig.LocationAccuracy.APPROXIMATE != status.getAccuracy()) {
                status.getPermission();
                status.getAccuracy();
                // With no region information and no trip context position, the current location is
                // reported as unknown or inaccurate.
                if (status.getInSensingRegion() == null
                    && this.locationStateSubject.getValue().getLocation().getPosition() == GeoPosition.MISSING) {
                    return monitorReadyState(CheckInReadyState.notReady(
                            CheckInReadyStateType.CURRENT_LOCATION_UNKNOWN_OR_INACCURATE)).toMaybe();
                }
                // An unknown region counts as inside; inside the region, only a denied activity
                // recognition permission still blocks.
                if (status.getInSensingRegion() == null || status.getInSensingRegion()) {
                    if (PermissionState2.DENIED == activity.getPermission()) {
                        return monitorReadyState(CheckInReadyState.notReady(
                                CheckInReadyStateType.ACTIVITY_RECOGNITION_PERMISSION_MISSING)).toMaybe();
                    }
                    activity.getPermission();
                    return Maybe.just(Boolean.TRUE);
                }
                return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.OUTSIDE_CHECK_IN_REGION))
                        .toMaybe();
            }
            status.getPermission();
            status.getAccuracy();
            return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.LOCATION_PERMISSION_MISSING))
                    .toMaybe();
        }
        return monitorReadyState(CheckInReadyState.notReady(CheckInReadyStateType.LOCATION_SETTINGS_DISABLED))
                .toMaybe();
    }

    @VisibleForTesting
    public Flowable<CheckInReadyState> readyStatesForLocation(final Location location) {
        // Stop lookup errors become a could-not-reach-server state instead of failing the
        // readiness stream.
        return nearbyStops(locationRecordOf(location))
                .map(stops -> readyAtLocation(location, stops))
                .onErrorReturn(throwable -> CheckInReadyState.notReadyCouldNotReachServer(
                        LocationUtils.toDeviceLocation(location)));
    }

    /**
     * Stops present: ready at the device location; none: not ready with no nearby stops.
     */
    private static CheckInReadyState readyAtLocation(final Location location, final List<Stop> stops) {
        if (stops.isEmpty()) {
            return CheckInReadyState.notReadyNoNearbyStops(LocationUtils.toDeviceLocation(location));
        }
        return CheckInReadyState.ready(stops, LocationUtils.toDeviceLocation(location));
    }

    @VisibleForTesting
    public Flowable<CheckInReadyState> readyStatesForTripContext(final TripContext context) {
        // An EMPTY context emits nothing; an empty stop lookup still gives a ready state listing
        // only the context's stop.
        if (TripContext.EMPTY.equals(context)) {
            return Flowable.empty();
        }
        return nearbyStops(context.getLocation())
                .defaultIfEmpty(Collections.emptyList())
                .map(stops -> prependStop(context, stops))
                .map(stops -> readyAtTripContext(context, stops));
    }

    /**
     * Puts the trip context's stop (or its nearby equivalent) first, followed by the other nearby stops.
     */
    private static List<Stop> prependStop(final TripContext context, final List<Stop> stops) {
        // Example: context stop A with sourceId 1 and nearby [B, A' with sourceId 1, C] give [A',
        // B, C]; if no nearby stop shares the sourceId, A is placed before all of them.
        final Stop stop = context.getStop();
        final Optional<Stop> match = stops.stream()
                                          .filter(nearby -> nearby.getSourceId().equals(stop.getSourceId()))
                                          .findAny();
        return Stream.concat(Stream.of(match.orElse(stop)),
                             stops.stream().filter(other -> match.filter(other::equals).isEmpty()))
                     .collect(Collectors.toList());
    }

    @VisibleForTesting
    public Flowable<List<Stop>> nearbyStops(final LocationRecord location) {
        return this.configProvider.getSnapshot()
                                  .flatMapPublisher(cfg -> nearbyStopsFor(location, cfg));
    }

    /**
     * Example with a 100 m invalidation radius: a position 60 m from the last query reuses
     * cachedStops, 150 m away queries again; with no previous query it always queries.
     */
    private Publisher<List<Stop>> nearbyStopsFor(final LocationRecord location, final RoutingConfig cfg) {
        final double refreshDistance = cfg.getCheckInNearbyStopsCacheInvalidationRadius();
        final int radius = cfg.getCheckInNearbyStopsFilterRadius();
        // Reuse the cached stops while the user stays close to the last queried location
        if (this.lastReadyLocation != null
            && !(refreshDistance <= LocationUtils.distanceMeters(location.getPosition(),
                                                           this.lastReadyLocation.getPosition()))) {
            return Flowable.just(List.copyOf(this.cachedStops));
        }
        return queryStops(location, radius);
    }

    @VisibleForTesting
    public Flowable<List<Stop>> queryStops(final LocationRecord location, final int nearbyStopsRadius) {
        // The first caller builds the query; while it runs, later callers with other locations get
        // the same flow centred on the first location. An empty result clears the cache, each
        // result is cached with its location, and termination frees the slot.
        synchronized (this) {
            if (this.nearbyStopsFlow == null) {
                final GeoPosition position = location.getPosition();
                this.nearbyStopsFlow = this.stopRepository
                        .streamStopsNear(position, nearbyStopsRadius, 10)
                        .switchIfEmpty(Completable.fromAction(this::clearStopsCache).toFlowable())
                        .doOnNext(stops -> cacheStops(location, stops))
                        .doFinally(this::clearNearbyStopsFlow)
                        .subscribeOn(Schedulers.io());
            }
            return this.nearbyStopsFlow;
        }
    }

    private static boolean isAfter(final long first, final Location second) {
        return first < second.getTime();
    }

    @CheckResult
    @VisibleForTesting
    public Completable flushMeasuredLocations(final Instant instant) {
        // Readings from all buffered batches within the window are merged and uploaded as one
        // batch; e.g. instant 12:00 and max age 2 min keep readings stamped after 11:58. The batch
        // queue is cleared after completion, even if the upload failed or nothing matched.
        if (this.locationBatchQueue.isEmpty()) {
            return Completable.complete();
        }
        return this.configProvider.getSnapshot()
                                  .map(RoutingConfig::getCheckInMaximumLocationAge)
                                  .flatMapPublisher(duration -> readingsWithin(instant, duration))
                                  .toList()
                                  .filter(Lists::isNotEmpty)
                                  .map(Collections::singletonList)
                                  .flatMapCompletable(this::uploadBatches)
                                  .onErrorComplete(throwable -> true)
                                  .doOnComplete(this::clearLocationBatchQueue);
    }

    private void clearLocationBatchQueue() {
        synchronized (this) {
            this.locationBatchQueue.clear();
        }
    }

    private Publisher<ProximityReading> readingsWithin(final Instant instant, final Duration duration) {
        final List<List<ProximityReading>> batches;
        synchronized (this) {
            batches = new ArrayList<>(this.locationBatchQueue);
        }
        return Flowable.fromIterable(batches)
                       .flatMapIterable(batch -> batch)
                       .filter(reading -> isWithinDuration(instant, duration, reading));
    }

    /**
     * Strictly inside the window; readings stamped after instant give a negative difference and
     * also pass.
     */
    private static boolean isWithinDuration(
            final Instant instant, final Duration duration, final ProximityReading reading) {
        return instant.toEpochMilli() - reading.getTimestamp().toEpochMilli() < duration.toMillis();
    }

    private static Maybe<Location> freshAccurateLocation(final Location location, final RoutingConfig cfg) {
        final Maybe<Location> fresh = RxOperators.fromValue(location)
                                                 .filter(candidate -> isAccuracyGood(cfg, candidate))
                                                 .filter(candidate -> isLocationRecent(cfg, candidate));
        return ActionMaybes.switchIfEmptyAction(() -> { }, fresh);
    }

    private static boolean isAccuracyGood(final RoutingConfig cfg, final Location location) {
        return location.hasAccuracy()
               && location.getAccuracy() < cfg.getCheckInMaximumLocationHorizontalAccuracy();
    }

    private void addLocationArray(final Location[] locations) {
        for (final Location location : locations) {
            this.locationSubject.onNext(location);
            synchronized (this) {
                this.locationQueue.offer(location);
                this.locationQueue.size();
            }
        }
    }

    /**
     * The new expiry is stored before waypoints are deleted. If deletion fails the previous expiry
     * is restored and the error rethrown; if the chain is disposed first, the previous expiry is
     * restored in the background.
     */
    private Completable checkInWithTime(final UserStateWaypoint waypoint, final Instant previousExpiry) {
        return Completable.defer(() -> processWaypointRecord(waypoint))
                          .andThen(Completable.defer(this.waypointRepository::deleteAll)
                                              .doOnComplete(this::refreshCheckInState)
                                              .onErrorResumeNext(error -> rollbackCheckInTime(previousExpiry, error))
                                              .doOnDispose(() -> persistCheckInTime(previousExpiry)));
    }

    /**
     * EPOCH means no previous expiry and restores null; a failure to restore is ignored so the
     * original error surfaces.
     */
    private Completable rollbackCheckInTime(final Instant previousExpiry, final Throwable throwable) {
        return this.preferences.edit()
                               .setStartTime(Instant.EPOCH.equals(previousExpiry) ? null : previousExpiry)
                               .apply()
                               .onErrorComplete()
                               .andThen(Completable.error(throwable));
    }

    /**
     * Immutable view built from the current and debounced values of location and trip context;
     * usability and beacon validity are fixed at construction.
     */
    @Immutable
    public static class LocationSnapshot {
        private final Location location;
        private final boolean usable;
        private final TripContext state;
        private final boolean validBeacon;

        public boolean isUsable() {
            return usable;
        }

        /**
         * Usable means a real location that differs from its debounced copy. A context equal to
         * its debounced copy is replaced by EMPTY; otherwise it counts as a beacon unless it is
         * EMPTY.
         */
        private LocationSnapshot(final Location location, final Location debouncedLocation,
                                 final TripContext state, final TripContext debouncedState) {
            this.location = location;
            usable = !location.equals(debouncedLocation) && !location.equals(EMPTY_LOCATION);
            if (state.equals(debouncedState)) {
                this.state = TripContext.EMPTY;
                validBeacon = false;
                return;
            }
            this.state = state;
            validBeacon = !TripContext.EMPTY.equals(state);
        }

        private boolean hasValidBeacon() {
            return validBeacon;
        }

        public TripContext getState() {
            return state;
        }

        public Location getLocation() {
            return location;
        }
    }
}
