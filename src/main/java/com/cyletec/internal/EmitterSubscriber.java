/*
 * Drains a MonitorData stream into a CompletableEmitter one item at a time. It requests an item,
 * hands it to SyncEngine.handleMonitorData on the io scheduler, and requests the next only after
 * that work completes, so handling never overlaps. Each handling subscription is added to the
 * SyncEngine's disposables.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

class EmitterSubscriber extends DisposableSubscriber<MonitorData> {
    final SyncEngine syncEngine;
    final CompletableEmitter emitter;

    public EmitterSubscriber(SyncEngine syncEngine, CompletableEmitter emitter) {
        this.syncEngine = syncEngine;
        this.emitter = emitter;
    }

    @Override
    public void onComplete() {
        this.emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // onComplete on a disposed emitter does nothing, so late errors are dropped instead of
        // reaching RxJavaPlugins as undeliverable.
        if (this.emitter.isDisposed()) {
            this.emitter.onComplete();
        } else {
            this.emitter.onError(e);
        }
    }

    @Override
    public void onStart() {
        this.request(1);
    }

    @Override
    public void onNext(MonitorData monitorData) {
        // If handling fails, no further item is requested and the error goes to the emitter.
        SyncEngine.getDisposables(this.syncEngine)
            .add(
                SyncEngine.handleMonitorData(this.syncEngine, monitorData)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::requestNext,
                        e -> completeOrError(this.emitter, e)));
    }

    private void requestNext() {
        this.request(1);
    }

    private static void completeOrError(CompletableEmitter emitter, Throwable error) {
        if (emitter.isDisposed()) {
            emitter.onComplete();
        } else {
            emitter.onError(error);
        }
    }
}
