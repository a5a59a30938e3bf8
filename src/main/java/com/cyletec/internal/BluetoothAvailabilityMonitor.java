/*
 * Exposes activity probabilities from ActivityRecognitionTracker only while LocationStatus reports
 * that access is both granted and supported. getStatus folds those two flags into one SyncStatus3.
 * getExitInfos lazily builds one shared Flowable whose emitter watches that status on the io
 * scheduler. On NONE it subscribes to tracker snapshots, and on any other status it drops them.
 * Every subscriber shares the same upstream, which is torn down once the last one leaves.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BluetoothAvailabilityMonitor implements TransitNodeSource {

    private static final String NAME;

    static {
        NAME = "va";
    }

    private final ActivityRecognitionTracker bluetooth;
    private final LocationStatus permissions;
    private Flowable<ActivityProbabilities> sharedState;

    public BluetoothAvailabilityMonitor(
        ActivityRecognitionTracker bluetooth,
        LocationStatus permissions) {

        this.bluetooth = bluetooth;
        this.permissions = permissions;
    }

    @Override
    public String getName() {

        return NAME;
    }

    /**
     * Unsupported wins over missing permission: granted=false with supported=false gives
     * NOT_AVAILABLE, while granted=false with supported=true gives MISSING_PERMISSION.
     */
    private static SyncStatus3 combineAvailability(Boolean granted, Boolean supported) {

        if (granted && supported) {
            return SyncStatus3.NONE;
        } else if (!supported) {
            return SyncStatus3.NOT_AVAILABLE;
        } else {
            return SyncStatus3.MISSING_PERMISSION;
        }
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {

        // distinctUntilChanged stops repeated equal statuses, so applyState does not add a second
        // tracker subscription while the status stays NONE.
        return Flowable.combineLatest(
            permissions.observeGranted(),
            permissions.observeSupported(),
            BluetoothAvailabilityMonitor::combineAvailability)
            .distinctUntilChanged();
    }

    @Override
    public Flowable<ActivityProbabilities> getExitInfos() {

        // The lock makes concurrent first callers receive the same instance. replay(1) gives late
        // subscribers the last value. refCount(1) disposes the upstream when the subscriber count
        // drops to zero, and a later subscriber then runs emitState again.
        synchronized (this) {
            if (null == sharedState) {
                sharedState = Flowable
                    .create(this::emitState, BackpressureStrategy.LATEST)
                    .replay(1)
                    .refCount(1);
            }

            return sharedState;
        }
    }

    private void emitState(FlowableEmitter<ActivityProbabilities> emitter) {

        // stateSubscriptions holds the tracker subscriptions and is emptied on each non-NONE
        // status. subscription holds the status watch itself. Both are disposed when the emitter
        // is cancelled.
        CompositeDisposable stateSubscriptions = new CompositeDisposable();
        CompositeDisposable subscription = new CompositeDisposable();

        subscription.add(getStatus()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(it -> applyStateLater(stateSubscriptions, emitter, it))
            .subscribe());
        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(stateSubscriptions, subscription)));
    }

    private CompletableSource applyStateSync(
        SyncStatus3 status,
        CompositeDisposable stateSubscriptions,
        FlowableEmitter<ActivityProbabilities> emitter) {

        return Completable.fromAction(() -> applyState(status, stateSubscriptions, emitter));
    }

    private CompletableSource applyStateLater(
        CompositeDisposable stateSubscriptions,
        FlowableEmitter<ActivityProbabilities> emitter,
        SyncStatus3 status) {

        return Completable.defer(() -> applyStateSync(status, stateSubscriptions, emitter));
    }

    private void applyState(
        SyncStatus3 status,
        CompositeDisposable stateSubscriptions,
        FlowableEmitter<ActivityProbabilities> emitter) {

        if (SyncStatus3.NONE == status) {
            stateSubscriptions.add(
                bluetooth.getActivitySnapshots().subscribe(emitter::onNext, emitter::onError));
        } else {
            // clear disposes the current tracker subscriptions but keeps the container usable for
            // the next NONE.
            stateSubscriptions.clear();
        }
    }

    private static void disposeAll(CompositeDisposable stateSubscriptions, CompositeDisposable subscription) {

        stateSubscriptions.dispose();
        subscription.dispose();
    }
}
