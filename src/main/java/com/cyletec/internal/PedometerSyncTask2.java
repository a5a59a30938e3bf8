/*
 * Moves step counts from a step counter source into a step count store, passing the name pedometer
 * and the source's status to the base class. createWork streams samples from the source and saves
 * each one, remembering the latest count and time. pullData asks for permission and then saves
 * that remembered count again, stamped with the current time. The remembered count and time are
 * shared by both paths and guarded by the instance lock.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Instant;

public class PedometerSyncTask2 extends AbstractToggleService {
    private final StepCounterSource source;
    private final DataStore3 store;
    /**
     * Latest count seen by saveRecord; while it is zero, persistSteps writes nothing.
     */
    private int stepCount;
    private Instant lastUpdate;

    public PedometerSyncTask2(MonitorStateDao store, InstantSupplier time, StepCounterSource source, DataStore3 pedometerStore) {
        super("pedometer", store, time, source::getStatus, true);
        this.source = source;
        this.store = pedometerStore;
    }

    private boolean isInterruption(Throwable error) {
        return error instanceof InterruptedException;
    }

    private CompletableSource persistSteps() {
        synchronized (this) {
            if (this.stepCount != 0) {
                // The saved record carries the current time instead of the sample's own timestamp.
                this.lastUpdate = Clock2.now();
                return store.save(new StepCountEntity(this.lastUpdate, this.stepCount));
            } else {
                return Completable.complete();
            }
        }
    }

    @Override
    public Completable createWork() {
        return Completable.create(this::subscribeSteps);
    }

    @Override
    public Completable flush() {
        return store.clear();
    }

    @Override
    public Completable pullData() {
        // defer reads the count only after the permission step completes, not when pullData is
        // called. An InterruptedException ends the chain quietly, while other errors propagate.
        return this.source.requestPermission().andThen(Completable.defer(this::persistSteps)).onErrorComplete(this::isInterruption);
    }

    private void subscribeSteps(CompletableEmitter emitter) {
        CompositeDisposable disposable = new CompositeDisposable();
        // flatMapCompletable saves records concurrently. The emitter completes once the source
        // stream ends and every save has finished, and any failure ends it with that error.
        disposable.add(this.source.getExitInfos().map(PedometerSyncTask2::toRecord).flatMapCompletable(this::saveRecord).subscribe(emitter::onComplete, emitter::onError));
        // Disposing the work cancels the subscription, then starts a flush of the store through
        // CompletableUtils.subscribeInBackground.
        emitter.setDisposable(Disposable.fromAction(() -> this.release(disposable)));
    }

    private static StepCountEntity toRecord(StepCount sample) {
        return new StepCountEntity(sample.getTimestamp(), sample.getSteps());
    }

    private void release(CompositeDisposable disposable) {
        disposable.dispose();
        CompletableUtils.subscribeInBackground(this.store.flush());
    }

    @CheckResult
    private Completable saveRecord(StepCountEntity record) {
        synchronized (this) {
            // Both fields are updated before the save is subscribed, so they reflect the latest
            // sample even if its save fails.
            this.lastUpdate = record.getTimestamp();
            this.stepCount = record.getStepCount();
            return this.store.save(record);
        }
    }
}
