/*
 * Holds a sensing state (STOPPED, PAUSED, SENSING) and a tracking mode in two BehaviorSubjects,
 * and uses them to decide when stay data is cleared. Enabling power moves STOPPED to PAUSED,
 * subscribes to sensor, connectivity, likely-out, placement and geofence-key streams, and then
 * schedules the monitor daemon. Placement reports move PAUSED to SENSING when INSIDE and move
 * SENSING back to PAUSED otherwise. While SENSING, the current geofence keys go to clearKeys. A
 * repeating timer clears the stay cache when sensing in ACTIVE mode or when BURSTING. Disabling
 * demotes, stops, resets the mode to OFF and drops the tracking subscriptions.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

public final class SensingTracker implements ReactiveStateSource {
    private static final String TAG = "wn";
    private final ContextProvider2 contextHolder;
    private final UserStateSource lifecycleSource;
    private final EventSource2 sensorSource;
    private final CacheCleaner stayRepository;
    private final GeoPositionMapper placementSource;
    private final RecordStore geofenceSource;
    private final WorkJobScheduler sessionController;
    /**
     * Holds the subscriptions made in the constructor; nothing in this class clears them.
     */
    private final CompositeDisposable initDisposables = new CompositeDisposable();
    /**
     * Holds the repeating cache-check timers; cleared when the timer is switched off and at the
     * end of a stop.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();
    /**
     * Holds the subscriptions added by startTracking; cleared at the end of stopSequence so the
     * next start begins with none.
     */
    private final CompositeDisposable stateDisposables = new CompositeDisposable();
    /**
     * Starts at STOPPED, which startSequence requires before it will begin tracking.
     */
    private final BehaviorSubject<SensingState> stateSubject = BehaviorSubject.createDefault(SensingState.STOPPED);
    /**
     * Starts at OFF until observeActivityState derives a mode.
     */
    private final BehaviorSubject<TrackingMode> statusSubject = BehaviorSubject.createDefault(TrackingMode.OFF);

    public SensingTracker(
        ContextProvider2 contextHolder,
        UserStateSource lifecycleSource,
        RecordStore geofenceSource,
        EventSource2 sensorSource,
        CacheCleaner stayRepository,
        GeoPositionMapper placementSource,
        WorkJobScheduler sessionController
    ) {
        this.contextHolder = contextHolder;
        this.lifecycleSource = lifecycleSource;
        this.sensorSource = sensorSource;
        this.stayRepository = stayRepository;
        this.placementSource = placementSource;
        this.geofenceSource = geofenceSource;
        this.sessionController = sessionController;

        // distinctUntilChanged stops a repeated true from starting the timer again; the source is
        // retried up to three times and any later error is dropped, so this subscription ends
        // quietly instead of failing.
        initDisposables.add(
            lifecycleSource.isActive()
                .distinctUntilChanged()
                .flatMapCompletable(this::applyTimerAction)
                .retry(3L)
                .onErrorComplete(error -> true)
                .subscribeOn(Schedulers.io())
                .subscribe()
        );

        // Loads geofence keys once at construction and ignores a failure.
        RxUtils.subscribeInBackground(geofenceSource.refresh().onErrorComplete(error -> true), initDisposables);
    }

    @Override
    public Flowable<SensingState> observeState() {
        // hide stops callers from casting back to the Subject and pushing states; LATEST keeps
        // only the newest state for a slow subscriber.
        return stateSubject.hide()
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<TrackingMode> observe() {
        // Same shape as observeState, but values are delivered on the io scheduler.
        return statusSubject.hide()
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io());
    }

    @VisibleForTesting
    public Completable applyPowerState(boolean enabled) {
        // defer builds the chain per subscription, so the state is read when subscribed and not
        // when this method is called.
        return Completable.defer(() -> applyPowerStateAction(enabled));
    }

    private CompletableSource applyPowerStateAction(boolean enabled) {
        // The state change runs before the daemon call: enabling starts and then schedules, and
        // disabling stops and then cancels.
        return enabled
            ? Completable.defer(this::startOnStopped)
                .andThen(Completable.defer(sessionController::scheduleMonitorDaemon))
            : Completable.defer(this::stopOnState)
                .andThen(Completable.defer(sessionController::cancelMonitorDaemon));
    }

    @CheckResult
    @VisibleForTesting
    public Completable startOnStopped() {
        // The subject was created with a default value, so firstOrError yields the current state
        // at once.
        return stateSubject.firstOrError().flatMapCompletable(this::startSequence);
    }

    @CheckResult
    @VisibleForTesting
    public Completable stopOnState() {
        return stateSubject.firstOrError().flatMapCompletable(this::stopSequence);
    }

    private CompletableSource startSequence(SensingState state) {
        // Acts only from STOPPED, so a second enable completes without starting a second set of
        // subscriptions; the geofence refresh, with errors ignored, is merged with startTracking.
        return SensingState.STOPPED != state
            ? Completable.complete()
            : Completable.mergeArray(
                geofenceSource.refresh()
                    .doOnComplete(() -> {})
                    .onErrorComplete(error -> true),
                Completable.fromAction(this::startTracking)
            );
    }

    private CompletableSource stopSequence(SensingState state) {
        // From PAUSED or SENSING: SENSING is first demoted to PAUSED, then STOPPED is emitted, an
        // empty key set is cleared and the mode is forced OFF. Timers and tracking subscriptions
        // are cleared only if every earlier step completes.
        return SensingState.STOPPED == state
            ? Completable.complete()
            : handleStateChange()
                .andThen(Completable.fromAction(this::stopTracking))
                .andThen(stayRepository.clearKeys(Collections.emptySet()))
                .andThen(Completable.fromAction(this::setStatusOff))
                .doOnComplete(timerDisposables::clear)
                .doOnComplete(stateDisposables::clear);
    }

    @CheckResult
    private Completable handleStateChange() {
        // Demotes SENSING to PAUSED; from STOPPED or PAUSED it does nothing.
        return stateSubject.firstOrError().flatMapCompletable(this::resumeOnState);
    }

    @CheckResult
    private Completable handlePausedState() {
        // Promotes PAUSED to SENSING; from any other state it does nothing.
        return stateSubject.firstOrError().flatMapCompletable(this::pauseAction);
    }

    private CompletableSource pauseAction(SensingState state) {
        return SensingState.PAUSED != state
            ? Completable.complete()
            : Completable.fromAction(this::onSensing);
    }

    private CompletableSource applyTimerAction(Boolean enabled) {
        return Completable.fromAction(() -> setTimerEnabled(enabled));
    }

    private CompletableSource applyStatusAction(TrackingMode status) {
        return Completable.fromAction(() -> emitStatus(status));
    }

    private void setTimerEnabled(Boolean enabled) {
        // Each enable subscribes a new timer, and repeat resubscribes only after the check
        // completes, so the ticks are about 10 seconds plus the check's duration apart.
        if (enabled) {
            // Re-check the stay cache every 10 seconds while enabled
            RxUtils.subscribeInBackground(
                Observable.timer(10, TimeUnit.SECONDS)
                    .flatMapCompletable(this::refreshTimer)
                    .repeat(),
                timerDisposables
            );
        } else {
            timerDisposables.clear();
        }
    }

    private CompletableSource refreshTimer(Long tick) {
        // The tick value is ignored; only the current context matters.
        return watchStatusWith(contextHolder.getContext());
    }

    private void startTracking() {
        // Locks so that this transition does not interleave with pause and onSensing, which read
        // the state and then emit.
        synchronized (this) {
            // Emitted before the subscriptions below, so the combineLatest stream starts from
            // PAUSED and not from STOPPED.
            emitState(SensingState.PAUSED);

            stateDisposables.add(
                observeActivityState()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        () -> {}
                    )
            );

            // Connectivity changes also switch the cache-check timer on or off.
            stateDisposables.add(
                lifecycleSource.observeConnected()
                    .flatMapCompletable(this::applyTimerAction)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            );

            // Each likely-out instant triggers an immediate cache check.
            stateDisposables.add(
                lifecycleSource.observeLikelyBeOutAt()
                    .flatMapCompletable(this::refreshOnInstant)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            );

            stateDisposables.add(
                placementSource.observeAll()
                    .flatMapCompletable(this::handlePlacement)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            );

            // Pairs each state with the latest key set. evaluateZone builds a Completable for each
            // pair, and suppressingSource drops its errors so one failed clear does not end the
            // stream.
            stateDisposables.add(
                Flowable.combineLatest(
                    stateSubject.toFlowable(BackpressureStrategy.LATEST),
                    geofenceSource.observeKeys(),
                    this::evaluateZone
                )
                    .flatMapCompletable(SensingTracker::suppressingSource)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            );
        }
    }

    private static CompletableSource suppressingSource(Completable completable) {
        return Completable.defer(() -> completable).onErrorComplete(error -> true);
    }

    private void stopTracking() {
        synchronized (this) {
            emitState(SensingState.STOPPED);
        }
    }

    @CheckResult
    private Completable observeActivityState() {
        // combineLatest emits only once both sources have a value; for example, PAUSED with
        // location ACTIVE maps to mode ACTIVE, and distinctUntilChanged drops repeats.
        return Flowable.combineLatest(
            observeState(),
            sensorSource.observe(),
            SensingTracker::mapStatus
        )
            .distinctUntilChanged()
            .flatMapCompletable(this::applyStatusAction)
            .onErrorComplete(error -> true);
    }

    private static TrackingMode mapStatus(SensingState state, LocationServiceState locationState) {
        // These location states fix the mode directly; any other location state falls through to
        // the sensing state.
        switch (locationState) {
            case ACTIVE:
                return TrackingMode.ACTIVE;
            case PASSIVE:
                return TrackingMode.PASSIVE;
            case DISABLED:
            case STOPPED:
                return TrackingMode.OFF;
            default:
                break;
        }

        // For example, STOPPED gives OFF, while PAUSED or SENSING gives ACTIVE.
        return SensingState.STOPPED == state
            ? TrackingMode.OFF
            : TrackingMode.ACTIVE;
    }

    private void emitState(SensingState state) {
        stateSubject.onNext(state);
    }

    private void emitStatus(TrackingMode status) {
        statusSubject.onNext(status);
    }

    private void setStatusOff() {
        emitStatus(TrackingMode.OFF);
    }

    private CompletableSource refreshOnInstant(Instant instant) {
        return watchStatusWith(contextHolder.getContext());
    }

    @CheckResult
    private Completable watchStatusWith(Context context) {
        return RxUtils.switchIfEmptyAction(
            () -> {},
            Maybe.fromCallable(statusSubject::getValue)
        )
            .flatMapCompletable(status -> watchStatus(context, status));
    }

    /**
     * Clears the cache only when isActiveState holds for the mode read above and the current
     * state.
     */
    private CompletableSource watchStatus(Context context, TrackingMode status) {
        return RxUtils.switchIfEmptyAction(
            () -> {},
            Maybe.fromCallable(stateSubject::getValue)
        )
            .filter(state -> isActiveState(status, state))
            .flatMapCompletable(state -> refreshStay(context, state));
    }

    // Sensing with active tracking, or bursting regardless of state
    private static boolean isActiveState(TrackingMode status, SensingState state) {
        // For example, SENSING with PASSIVE gives false, and PAUSED with BURSTING gives true.
        return SensingState.SENSING == state && TrackingMode.ACTIVE == status
            || TrackingMode.BURSTING == status;
    }

    private CompletableSource refreshStay(Context context, SensingState state) {
        return stayRepository.clearCache(context);
    }

    private CompletableSource resumeOnState(SensingState state) {
        return SensingState.STOPPED != state && SensingState.PAUSED != state
            ? Completable.fromAction(this::pause)
            : Completable.complete();
    }

    private void pause() {
        synchronized (this) {
            // Checked again under the lock because a stop may have emitted STOPPED after the state
            // was first read; skipping here keeps STOPPED from being overwritten.
            if (SensingState.STOPPED != stateSubject.getValue()) {
                emitState(SensingState.PAUSED);
            }
        }
    }

    @CheckResult
    private Completable handlePlacement(ZoneState zoneState) {
        // firstElement takes the state current at the time of this placement report.
        return stateSubject.firstElement().flatMapCompletable(state -> resolvePlacement(zoneState, state));
    }

    private CompletableSource resolvePlacement(ZoneState zoneState, SensingState state) {
        // INSIDE promotes PAUSED to SENSING, any other zone state demotes SENSING to PAUSED, and
        // every other pairing does nothing.
        return ZoneState.INSIDE == zoneState
            ? SensingState.PAUSED == state ? handlePausedState() : Completable.complete()
            : SensingState.SENSING == state ? handleStateChange() : Completable.complete();
    }

    @CheckResult
    private Completable evaluateZone(SensingState state, Set<String> keys) {
        // Deferred so clearKeys is called only when suppressingSource subscribes, and any error
        // there is dropped.
        return Completable.defer(() -> submitStay(state, keys)).onErrorComplete(e -> true);
    }

    private CompletableSource submitStay(SensingState state, Set keys) {
        // Only while SENSING are the geofence keys passed on; in every other state an empty set is
        // passed.
        return SensingState.SENSING == state
            ? stayRepository.clearKeys(keys)
            : stayRepository.clearKeys(Collections.emptySet());
    }

    private void onSensing() {
        synchronized (this) {
            // Only promotes from PAUSED, so a STOPPED state set concurrently is left as it is.
            if (SensingState.PAUSED == stateSubject.getValue()) {
                emitState(SensingState.SENSING);
            }
        }
    }
}
