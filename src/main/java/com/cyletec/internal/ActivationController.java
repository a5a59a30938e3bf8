/*
 * Turns a stream of TrackingMode values into onStart and onStop calls on a subclass, and
 * republishes the current mode. The constructor subscribes to the input, drops repeated values and
 * applies each one in order through setState. applyState calls onStart when the mode leaves OFF
 * and onStop when it returns to OFF, using the started flag to avoid repeats. It then pushes the
 * new mode into stateSubject, holding the instance lock throughout.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class ActivationController {

    /**
     * Starts at OFF, so the first non-OFF mode that arrives triggers onStart.
     */
    private final BehaviorSubject<TrackingMode> stateSubject = BehaviorSubject.createDefault(TrackingMode.OFF);
    private boolean started;

    public ActivationController(NetworkStateProvider networkStateProvider) {
        this(networkStateProvider.observe());
    }

    public ActivationController(Flowable<TrackingMode> stateInput) {
        // concatMapCompletable waits for each setState to complete before applying the next mode,
        // so start and stop follow input order.
        Flowable.defer(() -> stateInput)
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .concatMapCompletable(this::setState)
                .subscribe();
    }

    private void start() {
        synchronized (this) {
            if (!started) {
                onStart();
                started = true;
            }
        }
    }

    private void stop() {
        synchronized (this) {
            if (started) {
                onStop();
                started = false;
            }
        }
    }

    public Flowable<TrackingMode> observeState() {
        return stateSubject.hide()
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    private void applyState(TrackingMode state) {
        synchronized (this) {
            // Example: OFF to a non-OFF mode starts, a non-OFF mode to OFF stops, and one non-OFF
            // mode to another only updates the subject.
            if (started && TrackingMode.OFF == state) {
                stop();
            } else if (TrackingMode.OFF == stateSubject.getValue() && TrackingMode.OFF != state) {
                start();
            }
            if (state != stateSubject.getValue()) {
                stateSubject.onNext(state);
            }
        }
    }

    @CheckResult
    public Completable setState(TrackingMode state) {
        // suppressError accepts every throwable, so a failure in onStart or onStop is swallowed
        // and the Completable still completes.
        return Single.just(state)
                .observeOn(Schedulers.io())
                .flatMapCompletable(this::applyStateAsync)
                .onErrorComplete(this::suppressError);
    }

    private CompletableSource applyStateAsync(TrackingMode state) {
        return Completable.fromAction(() -> applyState(state));
    }

    private boolean suppressError(Throwable throwable) {
        return true;
    }

    public abstract void onStart();

    public abstract void onStop();
}
