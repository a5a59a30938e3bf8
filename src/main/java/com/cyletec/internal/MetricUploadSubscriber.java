/*
 * Consumes metric batches from MetricSyncer and reports the outcome to the Completable returned by
 * deleteAll. It requests one batch at start and the next only after the current one is uploaded
 * and its rows deleted, so at most one upload runs at a time.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.util.List;

class MetricUploadSubscriber extends DisposableSubscriber<List<Metric2>> {

    final MetricSyncer metricSyncer;
    final CompositeDisposable disposable;
    final CompletableEmitter emitter;

    public MetricUploadSubscriber(MetricSyncer metricSyncer, CompositeDisposable disposable, CompletableEmitter emitter) {
        this.metricSyncer = metricSyncer;
        this.disposable = disposable;
        this.emitter = emitter;
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        emitter.onError(throwable);
    }

    @Override
    public void onNext(List<Metric2> events) {
        // deleteUploaded is deferred so its Completable is built only after the upload succeeds;
        // any failure stops further requests.
        disposable.add(MetricSyncer.sourceOf(metricSyncer).uploadEvents(events)
                .andThen(Completable.defer(MetricSyncer.repositoryOf(metricSyncer)::deleteUploaded))
                .subscribeOn(Schedulers.io())
                .subscribe(this::requestNext, throwable -> completeOrError(emitter, throwable)));
    }

    @Override
    public void onStart() {
        request(1);
    }

    private void requestNext() {
        request(1);
    }

    /**
     * onError on a disposed emitter would reach RxJava's global error handler, while completing a
     * disposed emitter does nothing.
     */
    private static void completeOrError(CompletableEmitter emitter, Throwable throwable) {
        if (emitter.isDisposed()) {
            emitter.onComplete();
        } else {
            emitter.onError(throwable);
        }
    }
}
