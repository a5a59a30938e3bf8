/*
 * Runs as a toggleable service named "visits" that turns each stationary-region event from the
 * visit source into work on the visit store. Events with a center become Visit records carrying
 * position, radius and times; the rest go to performAction. When the work ends or is disposed, the
 * store's default action starts in the background.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public class VisitsSynchronizer extends AbstractToggleService {

    private final ToRepository visitSource;
    private final ActionHandler2 visitStore;

    public VisitsSynchronizer(final MonitorStateDao monitorStateDao,
                              final InstantSupplier instantSupplier,
                              final ToRepository visitSource,
                              final ActionHandler2 visitStore) {
        // The visit source's status drives the toggle under the name "visits".
        super("visits", monitorStateDao, instantSupplier, visitSource::getStatus);
        this.visitSource = visitSource;
        this.visitStore = visitStore;
    }

    /**
     * Each subscription starts a fresh pass over getExitInfos; the Completable ends when that
     * stream ends or fails.
     */
    @Override
    public Completable createWork() {
        return Completable.create(this::handleEmitter);
    }

    private void handleEmitter(CompletableEmitter emitter) {
        var disposables = new CompositeDisposable();

        var d = visitSource.getExitInfos().flatMapCompletable(this::processVisitEvent)
                .subscribe(
                        emitter::onComplete,
                        emitter::onError
                );

        disposables.add(d);

        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(disposables)));
    }

    /**
     * Runs when the emitter completes, fails or is disposed, so performDefault starts after every
     * pass; it is subscribed in the background rather than returned.
     */
    private void disposeAll(CompositeDisposable disposables) {
        disposables.dispose();
        CompletableUtils.subscribeInBackground(visitStore.performDefault());
    }

    @CheckResult
    private Completable processVisitEvent(final StationaryRegionEvent event) {
        // requireNonNull covers the case where hasCenter is true but getCenter returns null,
        // failing the stream with this message.
        if (event.hasCenter()) {
            return visitStore.performRequest(new Visit.Builder()
                    .setPosition(
                            Objects.requireNonNull(event.getCenter(),
                                    "When isStationary is true event must have a center"),
                            event.getRadius())
                    .setArrivalTime(event.getTimeInstant())
                    .setRecordedTime(Clock2.now())
                    .build());
        } else {
            return visitStore.performAction(event);
        }
    }

}
