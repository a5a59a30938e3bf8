/*
 * Exposes one shared stream of activity-recognition transition events that is live only while
 * permission is granted and the SDK is supported. getStatus combines the two flags from
 * LocationStatus into a SyncStatus3 and drops repeats. The first subscriber to getExitInfos starts
 * subscribeSources, which follows getStatus: each NONE subscribes the tracker and forwards its
 * events, and every other status clears those subscriptions. Once the last subscriber leaves,
 * refCount disposes the emitter, which disposes both the status and the tracker subscriptions.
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

/**
 * Emits the events of an {@link ActivityRecognitionTracker} while the status derived from
 * {@link LocationPermissions} is {@link SyncStatus3#NONE}.
 */
public final class PermissionGatedSource implements EoRepository {

    private static final String NAME = "ua";
    private final LocationStatus provider;
    private final Flowable<TimestampedEvent> replayedStates;

    /**
     * replay(1) hands late subscribers the newest event at once. refCount(1) starts the upstream
     * on the first subscriber and stops it after the last. LATEST keeps only the newest event
     * while a subscriber falls behind.
     */
    public PermissionGatedSource(ActivityRecognitionTracker tracker,
                                        LocationStatus locationPermissionsRepository) {
        this.provider = locationPermissionsRepository;

        // Share a single replayed stream. While the status is NONE the tracker's events are
        // forwarded; on any other status the tracker subscriptions are cleared.
        replayedStates =
                Flowable.<TimestampedEvent>create(
                                emitter -> subscribeSources(tracker, emitter),
                                BackpressureStrategy.LATEST)
                        .replay(1)
                        .refCount(1);
    }

    @Override
    public Flowable<TimestampedEvent> getExitInfos() {
        return replayedStates;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        // combineLatest emits only after both flags have emitted once. distinctUntilChanged stops
        // a repeated NONE from subscribing the tracker a second time.
        return Flowable.combineLatest(
                        provider.observeGranted(),
                        provider.observeSupported(),
                        (granted, supported) -> combinePermissions(granted, supported) )
                .distinctUntilChanged();
    }


    @Override
    public String getName() {
        return NAME;
    }

    private void subscribeSources(
            ActivityRecognitionTracker tracker, FlowableEmitter<TimestampedEvent> emitter) {
        // permsD holds the status subscription and sourcesD the tracker subscriptions. sourcesD is
        // cleared rather than disposed on a status change, so it can take new subscriptions on the
        // next NONE.
        CompositeDisposable permsD = new CompositeDisposable();
        final CompositeDisposable sourcesD = new CompositeDisposable();

        // Handle permission changes
        permsD.add(getStatus().subscribeOn(Schedulers.io())
                .flatMapCompletable(
                        perm -> deferPermissionChange(sourcesD, tracker, emitter, perm) )
                .subscribe());

        // Propagate disposal
        emitter.setDisposable(
                Disposable.fromAction(
                        () -> disposeAll(sourcesD, permsD) ));
    }

    private static CompletableSource deferPermissionChange(
            CompositeDisposable sourcesD,
            ActivityRecognitionTracker tracker,
            FlowableEmitter<TimestampedEvent> emitter,
            SyncStatus3 t) {
        // defer builds the action when flatMapCompletable subscribes to it, once for each status
        // value.
        return Completable.defer(
                () -> permissionChangeCompletable(t, sourcesD, tracker, emitter) );
    }

    private static CompletableSource permissionChangeCompletable(
            SyncStatus3 t,
            CompositeDisposable sourcesD,
            ActivityRecognitionTracker tracker,
            FlowableEmitter<TimestampedEvent> emitter) {
        return Completable.fromAction(() -> applyPermissionState(t, sourcesD, tracker, emitter));
    }

    private static void applyPermissionState(
            SyncStatus3 t,
            CompositeDisposable sourcesD,
            ActivityRecognitionTracker tracker,
            FlowableEmitter<TimestampedEvent> emitter) {
        // A tracker error is passed to emitter.onError, which ends the shared stream for all
        // subscribers.
        if (SyncStatus3.NONE == t) {
            sourcesD.add(
                    tracker.getTransitionEvents()
                            .subscribeOn(Schedulers.io())
                            .subscribe(emitter::onNext, err -> emitter.onError(err)));
        } else {
            // clear disposes the current tracker subscriptions but leaves the composite usable for
            // a later NONE.
            sourcesD.clear();
        }
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added to it at once, so a late status
     * emission cannot restart the tracker.
     */
    private static void disposeAll(CompositeDisposable sourcesD, CompositeDisposable permsD) {
        sourcesD.dispose();
        permsD.dispose();
    }

    private static SyncStatus3 combinePermissions(
            Boolean activityRecognitionPermission2, Boolean isSdkSupported) {
        // Both values are unboxed here, so they must be non-null. Granted and supported gives
        // NONE. Unsupported gives NOT_AVAILABLE whatever the grant. Supported but not granted
        // gives MISSING_PERMISSION.
        if (activityRecognitionPermission2 && isSdkSupported) {
            return SyncStatus3.NONE;
        }

        if (!isSdkSupported) {
            return SyncStatus3.NOT_AVAILABLE;
        }

        return SyncStatus3.MISSING_PERMISSION;
    }
}
