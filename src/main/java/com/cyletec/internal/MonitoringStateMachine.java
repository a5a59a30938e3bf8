package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.domain.place.DeviceLocation;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

/**
 * Implementation of the finite state machine that decides which state the location service should be using.
 */
public class MonitoringStateMachine implements com.cyletec.internal.EventSource2 {

    /**
     * Short tag used for logging.
     */
    private static final String TAG = "xh";

    private final UserStateSource sensorSource;
    private final StateSource appStateSource;
    private final DeviceLocationSource locationSource;
    private final GeoPositionMapper geofenceSource;
    private final WakeUpSensorMonitor stationarySource;
    /**
     * State outputs are fed back in here. Being a PublishSubject, it drops anything pushed before
     * a subscriber is attached.
     */
    private final PublishSubject<LocationServiceState> stateSubject = PublishSubject.create();
    private final Flowable<LocationServiceState> stateFlowable;

    /**
     * Class that holds the context used to calculate the next state of the machine.
     */
    @VisibleForTesting
    public static class MonitoringContext {

        /**
         * Immutable snapshot of every input that nextState needs. It is rebuilt on each combined
         * emission.
         */
        private final boolean appInForeground;
        private final boolean significantMotionAvailable;
        private final DeviceActivity activity;
        private final DeviceLocation deviceLocation;
        private final StationaryRegionEvent stationaryEvent;

        /**
         * Creates a new instance given each piece that makes the context.
         *
         * @param appInForeground           the current flag indicating if the app has foreground visibility.
         * @param significantMotionAvailable the flag indicating the monitoring state of the significant motion
         * @param activity                 the specific device activity paired with its timestamp.
         * @param deviceLocation             the current location of the device.
         * @param stationaryEvent          the latest stationary event.
         */
        public MonitoringContext(boolean appInForeground,
                boolean significantMotionAvailable,
                DeviceActivity activity,
                @NonNull DeviceLocation deviceLocation,
                @Nullable StationaryRegionEvent stationaryEvent) {
            this.appInForeground = appInForeground;
            this.significantMotionAvailable = significantMotionAvailable;
            this.activity = activity;
            this.deviceLocation = deviceLocation;
            this.stationaryEvent = stationaryEvent;
        }

        @NonNull
        @Override
        public String toString() {
            return "MonitoringContextStateHolder{" +
                    "appInForeground=" + appInForeground +
                    ", significantMotionAvailable=" + significantMotionAvailable +
                    ", activity=" + activity +
                    ", deviceLocation=" + deviceLocation +
                    ", stationaryEvent=" + stationaryEvent +
                    '}';
        }

        static boolean isAppInForeground(@NonNull MonitoringContext context) {
            return context.appInForeground;
        }

        static boolean isSignificantMotionAvailable(@NonNull MonitoringContext context) {
            return context.significantMotionAvailable;
        }

        static DeviceActivity getActivity(@NonNull MonitoringContext context) {
            return context.activity;
        }

        static DeviceLocation getDeviceLocation(@NonNull MonitoringContext context) {
            return context.deviceLocation;
        }

        static StationaryRegionEvent getStationaryEvent(@NonNull MonitoringContext context) {
            return context.stationaryEvent;
        }
    }

    /**
     * Creates a new instance of the monitoring state machine.
     *
     * @param sensorSource     the source providing the monitoring strategy and its activation.
     * @param appStateSource      the source providing the current user activity.
     * @param locationSource      the source providing the current location of the device and its updates.
     * @param geofenceSource      the source providing the current zoning state.
     * @param stationarySource the source providing the wake-up sensor status and its events.
     */
    public MonitoringStateMachine(@NonNull UserStateSource sensorSource,
            @NonNull StateSource appStateSource,
            @NonNull DeviceLocationSource locationSource,
            @NonNull GeoPositionMapper geofenceSource,
            @NonNull WakeUpSensorMonitor stationarySource) {
        this.sensorSource = sensorSource;
        this.appStateSource = appStateSource;
        this.locationSource = locationSource;
        this.geofenceSource = geofenceSource;
        this.stationarySource = stationarySource;
        // LATEST keeps only the newest state when downstream is slow. replay(1) gives late
        // subscribers the last state. refCount(1) subscribes upstream on the first subscriber and
        // disposes it when the last one leaves.
        stateFlowable = Flowable.<LocationServiceState>create(emitter -> subscribeStates(sensorSource, emitter),
                BackpressureStrategy.LATEST)
                .replay(1)
                .refCount(1);
    }

    @NonNull
    @Override
    public Flowable<LocationServiceState> observe() {
        return stateFlowable;
    }

    /**
     * Wires the feedback subject to the emitter and starts one chain per strategy emission. Both
     * are torn down when the emitter is cancelled.
     */
    private void subscribeStates(@NonNull UserStateSource userState, FlowableEmitter<LocationServiceState> emitter) {
        final CompositeDisposable disposable = new CompositeDisposable();
        final CompositeDisposable strategyDisposable = new CompositeDisposable();

        // distinctUntilChanged drops repeats, so an unchanged state from any chain is not emitted
        // again.
        disposable.add(stateSubject
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .subscribe(emitter::onNext, emitter::onError));

        // flatMapCompletable keeps earlier strategy chains running. strategyDisposable is shared
        // by all of them and is cleared only when the user turns inactive or on disposal.
        disposable.add(userState
                .getMonitoringStrategy()
                .flatMapCompletable(strategy -> onStrategy(userState, strategyDisposable, emitter, strategy))
                .subscribe());

        emitter.setDisposable(Disposable.fromAction(() -> disposeBoth(strategyDisposable, disposable)));
    }

    /**
     * Once cancelled, the emitter gets a completion instead of an error. Returning true makes
     * onErrorComplete always end the source by completing.
     */
    private static boolean forwardError(FlowableEmitter<LocationServiceState> emitter, Throwable throwable) {
        if (emitter.isCancelled()) {
            emitter.onComplete();
        } else {
            emitter.onError(throwable);
        }

        return true;
    }

    private CompletableSource onStrategy(@NonNull UserStateSource userState,
            CompositeDisposable disposable,
            FlowableEmitter<LocationServiceState> emitter,
            MonitoringStrategy strategy) {
        // NO_MONITORING emits DISABLED without asking whether the user is active.
        if (MonitoringStrategy.NO_MONITORING == strategy) {
            return Completable.fromAction(this::emitDisabled);
        }

        return userState
                .isActive()
                .flatMapCompletable(active -> onEnabled(disposable, strategy, emitter, active));
    }

    private void emitDisabled() {
        pushState(LocationServiceState.DISABLED);
    }

    private void pushState(LocationServiceState state) {
        synchronized (stateSubject) {
            stateSubject.onNext(state);
        }
    }

    private static void disposeBoth(@NonNull CompositeDisposable disposable, @NonNull CompositeDisposable strategyDisposable) {
        disposable.dispose();
        strategyDisposable.dispose();
    }

    private CompletableSource onEnabled(@NonNull CompositeDisposable disposable,
            MonitoringStrategy strategy,
            @NonNull FlowableEmitter<LocationServiceState> emitter,
            @NonNull Boolean active) {
        // Deferred so the foreground decision is taken at subscription time.
        return Completable.defer(() -> onForegroundChanged(active, disposable, strategy, emitter));
    }

    private CompletableSource onForegroundChanged(@NonNull Boolean active,
            CompositeDisposable disposable,
            MonitoringStrategy strategy,
            @NonNull FlowableEmitter<LocationServiceState> emitter) {
        if (active) {
            return Completable.fromAction(() -> subscribeStrategy(disposable, strategy, emitter));
        } else {
            // Disposes monitors started for an earlier active period before STOPPED is pushed.
            disposable.clear();
            return Completable.fromAction(this::emitStopped);
        }
    }

    private void subscribeStrategy(@NonNull CompositeDisposable disposable,
            MonitoringStrategy strategy,
            @NonNull FlowableEmitter<LocationServiceState> emitter) {
        // Computed states go back into stateSubject. From there they reach the emitter and also
        // serve as the current state for CONTINUOUS.
        disposable.add(monitor(strategy)
                .onErrorComplete(throwable -> forwardError(emitter, throwable))
                .subscribeOn(Schedulers.io())
                .subscribe(this::pushState));
    }

    /**
     * Produces a flowable that calculates the next state of the machine.
     *
     * @param strategy the strategy to handle the monitoring with.
     * @return the flowable that calculates the state.
     */
    @VisibleForTesting
    public Flowable<LocationServiceState> monitor(MonitoringStrategy strategy) {
        return Flowable
                .defer(() -> monitorIfEnabled(strategy));
    }

    @NonNull
    private Publisher<LocationServiceState> monitorIfEnabled(MonitoringStrategy strategy) {
        return strategyEnabled(strategy)
                .switchMap(enabled -> onPermissionChanged(strategy, enabled));
    }

    @NonNull
    private Publisher<LocationServiceState> onPermissionChanged(MonitoringStrategy strategy, @NonNull Boolean available) {
        // Location off gives STOPPED. Only CHECK_IN and CONTINUOUS watch zones, and any other
        // strategy gives DISABLED.
        if (available) {
            switch (strategy) {
                case CHECK_IN:
                case CONTINUOUS:
                    // switchMap starts a fresh inner flow for every zone emission and disposes
                    // the earlier one.
                    return geofenceSource
                            .observeAll()
                            .switchMap(zone -> monitorInside(strategy, zone));
                default:
                    return Flowable.just(LocationServiceState.DISABLED);
            }
        } else {
            return Flowable.just(LocationServiceState.STOPPED);
        }
    }

    @NonNull
    private Publisher<LocationServiceState> monitorInside(MonitoringStrategy strategy, ZoneState zone) {
        return Flowable.create(emitter -> emitInside(zone, strategy, emitter), BackpressureStrategy.LATEST);
    }

    private void emitInside(ZoneState zone, MonitoringStrategy strategy, FlowableEmitter<LocationServiceState> emitter) {
        CompositeDisposable disposable = new CompositeDisposable();
        // Only INSIDE runs the strategy's state flow. Every other zone state emits DISABLED once.
        if (ZoneState.INSIDE == zone) {
            disposable.add(monitorStates(strategy)
                    .subscribe(emitter::onNext, emitter::onError));
        } else {
            disposable.clear();
            emitter.onNext(LocationServiceState.DISABLED);
        }

        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(disposable)));
    }

    private static void disposeAll(CompositeDisposable disposable) {
        disposable.dispose();
    }

    private void emitStopped() {
        pushState(LocationServiceState.STOPPED);
    }

    /**
     * Produces a flowable that calculates the state of the location service for the given strategy.
     *
     * @param strategy the strategy to handle the monitoring with.
     * @return the flowable that calculates the state.
     */
    @VisibleForTesting
    public Flowable<LocationServiceState> monitorStates(MonitoringStrategy strategy) {
        return Flowable.<LocationServiceState>defer(() -> statesForStrategy(strategy));
    }

    private Publisher<LocationServiceState> statesForStrategy(MonitoringStrategy strategy) {
        switch (strategy) {
            // CHECK_IN stays ACTIVE for as long as the device is inside the zone.
            case CHECK_IN:
                return Flowable.just(LocationServiceState.ACTIVE);
            case CONTINUOUS:
                // This is the feedback loop. It is seeded with ACTIVE because combineLatest emits
                // nothing until every source has produced a value.
                final Flowable<LocationServiceState> stateFlowable = stateSubject
                        .distinctUntilChanged()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .startWithItem(LocationServiceState.ACTIVE)
                        .doOnNext(MonitoringStateMachine::onState);

                // combineLatest waits for all five sources. stationaryEvents and the disabled path
                // of activities emit placeholders so that the wait can end. The 50 ms debounce
                // merges a burst of changes into one context, emitted after 50 ms of quiet.
                final Flowable<MonitoringContext> contextFlowable = Flowable.combineLatest(
                        sensorSource.observeConnected().doOnNext(MonitoringStateMachine::onMotionAvailable),
                        enabledStates().doOnNext(MonitoringStateMachine::onEnabledChanged),
                        activities().doOnNext(MonitoringStateMachine::onActivity),
                        locationSource.observeLocation().doOnNext(MonitoringStateMachine::onLocation),
                        stationaryEvents().doOnNext(MonitoringStateMachine::onStationaryEvent),
                        MonitoringContext::new)
                        .debounce(50, TimeUnit.MILLISECONDS);

                // startWith emits ACTIVE before any context exists. distinctUntilChanged then
                // drops the ACTIVE that usually follows.
                return Flowable.combineLatest(
                        stateFlowable,
                        contextFlowable,
                        this::nextState)
                        .startWith(Single.just(LocationServiceState.ACTIVE))
                        .distinctUntilChanged();
            default:
                // NO_MONITORING is handled in onStrategy and should not reach here.
                return Flowable.error(new IllegalStateException("NO_MONITORING strategy should not be processed"));
        }
    }

    private static void onLocation(@Nullable final DeviceLocation deviceLocation) {
    }

    private static void onStationaryEvent(@Nullable final StationaryRegionEvent stationaryRegionEvent) {
    }

    private static void onActivity(@Nullable final DeviceActivity deviceActivity) {
    }

    private static void onEnabledChanged(@Nullable final Boolean aBoolean) {
    }

    private static void onMotionAvailable(@Nullable final Boolean aBoolean) {
    }

    private static void onState(@Nullable final LocationServiceState locationServiceState) {
    }

    /**
     * Fetches whether the location source is enabled for the given strategy.
     *
     * @param strategy the strategy to decide how to behave from the enable flags.
     * @return the flowable that will return the current flag of the sensor.
     */
    @VisibleForTesting
    public Flowable<Boolean> strategyEnabled(MonitoringStrategy strategy) {
        switch (strategy) {
            case CHECK_IN:
            case CONTINUOUS:
                return locationSource.observeEnabled();
            default:
                // NO_MONITORING is filtered out by onStrategy before this is reached.
                return Flowable.error(new IllegalStateException("NO_MONITORING strategy should not be processed"));
        }
    }

    /**
     * Decides the next state of the machine.
     *
     * @param state   the current state of the machine.
     * @param context the current state pieced together in a context.
     * @return the next state of the machine.
     */
    @NonNull
    @VisibleForTesting
    public LocationServiceState nextState(LocationServiceState state, MonitoringContext context) {
        // Foreground always wins, whatever the current state is. Only ACTIVE and PASSIVE can
        // change below. Any other state is returned unchanged.
        if (MonitoringContext.isAppInForeground(context)) {
            return LocationServiceState.ACTIVE;
        }

        switch (state) {
            case ACTIVE:
                if (isStationary(context)) {
                    state = LocationServiceState.PASSIVE;
                }
                break;
            case PASSIVE:
                // Any activity other than STILL or UNKNOWN moves PASSIVE back to ACTIVE.
                if (!Set.of(ActivityType.STILL, ActivityType.UNKNOWN)
                        .contains(MonitoringContext.getActivity(context).getActivityType())) {
                    state = LocationServiceState.ACTIVE;
                }
                break;
            default:
                break;
        }

        MonitoringContext.getStationaryEvent(context).hasCenter();
        MonitoringContext.getActivity(context).getActivityType();
        return state;
    }

    private boolean isStationary(@NonNull MonitoringContext context) {
        // A stationary event with a center is required, plus either significant motion or a real
        // activity. The != compares references, so only the Instant.EPOCH constant from
        // activityOrDefault counts as the placeholder.
        if (MonitoringContext.getStationaryEvent(context).hasCenter() &&
                (MonitoringContext.isSignificantMotionAvailable(context)
                        || MonitoringContext.getActivity(context).getTimestamp() != Instant.EPOCH)) {

            if (ActivityType.STILL == MonitoringContext.getActivity(context).getActivityType()) {
                return true;
            } else {
                if (ActivityType.UNKNOWN == MonitoringContext.getActivity(context).getActivityType()) {
                    // UNKNOWN counts as still only when it is older than the location fix. For
                    // example, an activity at 100 s and a location at 105 s gives true.
                    if (MonitoringContext.getActivity(context).getTimestamp()
                            .isBefore(MonitoringContext.getDeviceLocation(context).getTimestamp())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Produces a flowable that provides a stream of motion stationarity state of the device.
     *
     * @return a flowable that starts with an epoch event and, while available, emits the location updates.
     */
    @VisibleForTesting
    public Flowable<StationaryRegionEvent> stationaryEvents() {
        // switchMap drops the previous update stream when availability changes, and unavailable
        // emits nothing. The EPOCH item lets combineLatest start before any real event arrives.
        return locationSource
                .observeAvailability()
                .switchMap(this::locationUpdates)
                .startWithItem(StationaryRegionEvent.EPOCH);
    }

    @NonNull
    private Publisher<StationaryRegionEvent> locationUpdates(Boolean enabled) {
        if (enabled) {
            return locationSource.observeLocationUpdates();
        } else {
            return Flowable.never();
        }
    }

    /**
     * Provides a flowable telling whether the stationary source is being monitored.
     *
     * @return a flowable that will return the monitoring flag of the stationary source.
     */
    @VisibleForTesting
    public Flowable<Boolean> enabledStates() {
        return stationarySource
                .getStatus()
                .switchMap(this::byPermission);
    }

    @NonNull
    private Publisher<Boolean> byPermission(@NonNull SyncStatus3 permission) {
        return Flowable.defer(() -> whenPermission(permission));
    }

    private Publisher<Boolean> whenPermission(SyncStatus3 permission) {
        // Only status NONE watches the wake-up sensor. Every other status reports false.
        if (SyncStatus3.NONE == permission) {
            return Flowable.create(this::monitorLocation, BackpressureStrategy.LATEST);
        } else {
            return Flowable.just(false);
        }
    }

    /**
     * Emits true at once. It emits false when the exit-info stream fails or when this flow is
     * disposed.
     */
    private void monitorLocation(FlowableEmitter<Boolean> emitter) {
        emitter.onNext(true);
        final Disposable disposable = stationarySource
                .getExitInfos()
                .flatMapCompletable(MonitoringStateMachine::completeFor)
                .onErrorComplete(throwable -> emitFalseOnError(emitter, throwable))
                .subscribeOn(Schedulers.io())
                .subscribe(MonitoringStateMachine::onSubscribed);

        emitter.setDisposable(Disposable.fromAction(() -> disposeAndEmit(disposable, emitter)));
    }

    private static boolean emitFalseOnError(@NonNull FlowableEmitter<Boolean> emitter, Throwable throwable) {
        emitter.onNext(false);
        return true;
    }

    private static void disposeAndEmit(@NonNull Disposable disposable, @NonNull FlowableEmitter<Boolean> emitter) {
        disposable.dispose();
        emitter.onNext(false);
    }

    private static void onSubscribed() {
    }

    private static CompletableSource completeFor(@NonNull WakeUpSensorMonitor.WakeUpEvent wakeUpEvent) {
        return Completable.fromAction(() -> runAction(wakeUpEvent));
    }

    private static void runAction(@NonNull WakeUpSensorMonitor.WakeUpEvent wakeUpEvent) {
        wakeUpEvent.getTimestamp();
    }

    /**
     * Produces a flowable for fetching the activity recognition of the device.
     *
     * @return a flowable that will return the latest activity recognition of the device.
     */
    @VisibleForTesting
    public Flowable<DeviceActivity> activities() {
        return appStateSource
                .observeEnabled()
                .switchMap(this::activityUpdates);
    }

    @NonNull
    private Publisher<DeviceActivity> activityUpdates(Boolean enabled) {
        return Flowable.defer(() -> activityOrDefault(enabled));
    }

    @NonNull
    private Publisher<DeviceActivity> activityOrDefault(Boolean enabled) {
        if (enabled) {
            return appStateSource.observeEvents();
        } else {
            // Placeholder activity. Its EPOCH timestamp is what isStationary treats as no real
            // activity.
            return Flowable.just(new DeviceActivity(Instant.EPOCH, ActivityType.UNKNOWN));
        }
    }
}
