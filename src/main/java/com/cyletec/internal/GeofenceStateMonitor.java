/*
 * Produces a shared stream of zone states (UNKNOWN, INSIDE, OUTSIDE) that tells whether the
 * device's location matches the geofence index held in the record store. On the first
 * subscription, monitor builds two pipelines. The first combines the monitoring strategy with the
 * running flag into an enabled flag, refreshes the store when enabling, and pushes the flag into a
 * BehaviorSubject. The second switches on that flag: it either emits UNKNOWN or checks each
 * location against the latest index, reloading the index whenever the store's timestamps tick. The
 * same store also backs locateSingle and locateFlowable, which filter arbitrary items by their
 * position.
 */
package com.cyletec.internal;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.domain.place.DeviceLocation;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class GeofenceStateMonitor implements GeoPositionMapper {

    private static final String TAG = "ii";
    /**
     * Built once in the constructor. Nothing runs until someone subscribes, and all subscribers
     * share one running monitor.
     */
    private final Flowable<ZoneState> states;
    private final RecordStore geofenceStore;

    public GeofenceStateMonitor(
            UserStateSource userStateSource,
            DeviceLocationSource deviceLocationSource,
            RecordStore geofenceStore) {
        this.geofenceStore = geofenceStore;
        // UNKNOWN is the first item. The debounce drops any state replaced within 50 ms, so
        // UNKNOWN followed by INSIDE 10 ms later delivers only INSIDE. distinctUntilChanged drops
        // repeats. replay(1).refCount(1) starts monitor on the first subscriber, gives later
        // subscribers the last state, and disposes monitor when the last subscriber leaves.
        this.states = Flowable.<ZoneState>create(emitter -> monitor(userStateSource,
                    geofenceStore,
                    deviceLocationSource,
                    emitter), BackpressureStrategy.LATEST)
                    .startWithItem(ZoneState.UNKNOWN)
                    .debounce(50L, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .doOnNext(GeofenceStateMonitor::onStateChanged)
                    .replay(1)
                    .refCount(1);
    }

    private static void onStateChanged(ZoneState zoneState) {
    }

    /**
     * Returns true for every error, so the onErrorComplete in enableMonitoring turns any refresh
     * failure into completion and monitoring still reports enabled.
     */
    private static boolean shouldRetry(Throwable error) {
        return true;
    }

    private static void noop() {
    }

    /**
     * Runs once per connection of the shared stream. The subject sits between the enabling
     * pipeline and the evaluating pipeline, and both subscribe on the io scheduler.
     */
    private void monitor(
            UserStateSource userStateSource,
            RecordStore geofenceStore,
            DeviceLocationSource deviceLocationSource,
            FlowableEmitter<ZoneState> emitter) {
        // A BehaviorSubject keeps the latest flag, so the evaluating pipeline gets the current
        // value even if it subscribes after the flag was pushed.
        final var monitoringSubject = BehaviorSubject.<Boolean>create();

        final Disposable poiEnabler = combineMonitoring(userStateSource, geofenceStore)
                .flatMapCompletable(enabled -> emitSubject(monitoringSubject, enabled))
                .subscribeOn(Schedulers.io())
                .subscribe();
        // switchMapCompletable cancels the previous evaluation whenever the flag changes. For
        // example, true then false disposes the location stream and then emits UNKNOWN.
        final Disposable monitor = monitoringSubject.toFlowable(BackpressureStrategy.LATEST)
                .switchMapCompletable(enabled -> onMonitoringChanged(deviceLocationSource, emitter,
                        enabled))
                .subscribeOn(Schedulers.io())
                .subscribe();

        // Cancelling the downstream disposes both pipelines, which stops location and store
        // updates for this connection.
        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(monitor, poiEnabler)));
    }

    private static CompletableSource emitSubject(BehaviorSubject<Boolean> subject,
                                                 Boolean enabled) {
        return Completable.fromAction(() -> pushSubject(subject, enabled));
    }

    private static CompletableSource emitState(FlowableEmitter<ZoneState> emitter,
                                               ZoneState state) {
        return Completable.fromAction(() -> emitValue(emitter, state));
    }

    private static void pushSubject(BehaviorSubject<Boolean> subject, Boolean enabled) {
        subject.onNext(enabled);
    }

    private CompletableSource onMonitoringChanged(
            DeviceLocationSource deviceLocationSource,
            FlowableEmitter<ZoneState> emitter,
            Boolean enabled) {
        // defer makes evaluate build a fresh Completable on each subscription instead of when the
        // flag arrives.
        return Completable.defer(() -> evaluate(enabled, deviceLocationSource, emitter));
    }

    private CompletableSource evaluate(Boolean enabled,
                                       DeviceLocationSource deviceLocationSource,
                                       FlowableEmitter<ZoneState> emitter) {
        // An enabled flag streams location-based states until switched away. A disabled flag emits
        // a single UNKNOWN and completes.
        if (enabled) {
            final Completable stateUpdates = observeInsideState(deviceLocationSource)
                    .flatMapCompletable(zoneState -> emitState(emitter, zoneState));

            return stateUpdates;
        } else {
            return Completable.fromAction(() -> emitUnknown(emitter));
        }
    }

    private static void emitValue(FlowableEmitter<ZoneState> emitter, ZoneState state) {
        emitter.onNext(state);
    }

    private static void emitUnknown(FlowableEmitter<ZoneState> emitter) {
        emitter.onNext(ZoneState.UNKNOWN);
    }

    private static void disposeAll(Disposable monitor, Disposable poiEnabler) {
        monitor.dispose();
        poiEnabler.dispose();
    }

    @Override
    public Flowable<ZoneState> observeAll() {
        return states;
    }

    @Override
    public <T> Flowable<T> locateFlowable(Flowable<T> toLocate,
                                          Function<T, GeoPosition> locationExtractor) {
        // Items for which locateSingle is empty are dropped from the output.
        return toLocate.flatMapMaybe(item -> locateSingle(item, locationExtractor));
    }

    @Override
    public <T> Maybe<T> locateSingle(T toLocate, Function<T, GeoPosition> locationExtractor) {
        // A null item returns empty without calling the extractor.
        if (toLocate == null) {
            return Maybe.empty();
        }

        // Emits the item only if the latest index's filter returns it for the extracted position.
        return geofenceStore.getLatest()
                .flatMap(index -> index.filter(toLocate, locationExtractor.apply(toLocate)));
    }

    private Flowable<Boolean> combineMonitoring(
            UserStateSource userStateSource,
            RecordStore geofenceStore) {
        final Flowable<MonitoringStrategy> monitoringStrategy = userStateSource
                .getMonitoringStrategy()
                .toFlowable();
        final Flowable<Boolean> active = userStateSource.observeRunning();
        // combineLatest emits nothing until both sources have emitted. After that, each running
        // update is paired with the latest strategy.
        final Flowable<Boolean> poiStoreConfigured = Flowable.combineLatest(
                monitoringStrategy,
                active,
                GeofenceStateMonitor::isMonitoringEnabled
        );

        // switchMapSingle cancels a refresh that is still running when a newer flag arrives, so
        // only the newest flag reaches the subject.
        return poiStoreConfigured.switchMapSingle(
                enabled -> enableMonitoring(geofenceStore, enabled));
    }

    private static Boolean isMonitoringEnabled(MonitoringStrategy strategy, Boolean active) {
        // Example: NO_MONITORING with active true gives false; any other strategy with active true
        // gives true; active false always gives false.
        return strategy != MonitoringStrategy.NO_MONITORING && active;
    }

    private static SingleSource<Boolean> enableMonitoring(
            RecordStore geofenceStore,
            Boolean enabled) {
        // Enabling refreshes the store before emitting TRUE, so evaluation starts after the
        // refresh finishes or fails. Disabling emits FALSE at once.
        if (enabled) {
            return Completable.defer(geofenceStore::refresh)
                    .onErrorComplete(GeofenceStateMonitor::shouldRetry)
                    .andThen(Single.just(Boolean.TRUE));
        } else {
            return Single.just(Boolean.FALSE);
        }
    }

    private Flowable<ZoneState> observeInsideState(
            DeviceLocationSource deviceLocationSource) {
        // Each timestamp emission re-reads the latest index. switchMap then drops the location
        // checks against the old index and restarts them against the new one.
        return geofenceStore.observeTimestamps()
                .flatMapMaybe(this::maybeForInstant)
                .switchMap(index -> locationStates(deviceLocationSource, index));
    }

    private MaybeSource<GeoHashPrefixSet> maybeForInstant(Instant it) {
        // The instant is not used; each tick fetches the store's latest index.
        return RxUtils.switchIfEmptyAction(GeofenceStateMonitor::noop, geofenceStore.getLatest());
    }

    private static Publisher<ZoneState> locationStates(
            DeviceLocationSource deviceLocationSource,
            GeoHashPrefixSet index) {
        // Every location update becomes exactly one state, checked against the index captured for
        // this stream.
        return deviceLocationSource.observeLocation()
                .flatMapSingle(location -> checkLocation(index, location))
                .map(GeofenceStateMonitor::toState);
    }

    private static SingleSource<Boolean> checkLocation(GeoHashPrefixSet index,
                                                       DeviceLocation deviceLocation) {
        // The filter returns the location when the index matches it, which maps to TRUE. An empty
        // result becomes FALSE, so a matched location yields INSIDE and an unmatched one yields
        // OUTSIDE.
        return index.filter(deviceLocation, deviceLocation.getPosition())
                .map(GeofenceStateMonitor::isInside)
                .defaultIfEmpty(Boolean.FALSE);
    }

    /**
     * The matched location is not examined; any match counts as inside.
     */
    private static Boolean isInside(DeviceLocation location) {
        return Boolean.TRUE;
    }

    private static ZoneState toState(Boolean inside) {
        return inside ? ZoneState.INSIDE : ZoneState.OUTSIDE;
    }
}
