/*
 * Stores metrics and, through deleteAll, uploads them in batches that are removed once sent. Each
 * downstream request runs one pass: countUnuploaded is checked, on zero up to 500 rows saved
 * before the call started are marked, then getUnuploaded is loaded and emitted, and an empty list
 * ends the stream. MetricUploadSubscriber drives these passes one at a time, uploading and
 * deleting each batch before requesting the next. Timestamps from the instant source are shared by
 * all subscribers through one replayed stream.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.util.List;

public class MetricSyncer implements TimestampStore {

    private static final String TAG = "se";
    private static final int MAX_BATCH = 500;
    public static final int NONE = 0;

    private final MetricDao repository;
    private final SdkEventApi uploadSource;
    /**
     * replay(1) hands the latest instant to late subscribers; refCount(1) subscribes upstream on
     * the first subscriber and disposes it after the last leaves.
     */
    private final Flowable<Instant> timestamps;

    public MetricSyncer(MetricDao repository, SdkEventApi uploadSource, InstantSource instantSource) {
        this.repository = repository;
        this.uploadSource = uploadSource;
        this.timestamps = Flowable
                .<Instant>create(subscriber -> emitTimestamps(instantSource, subscriber), BackpressureStrategy.LATEST)
                .replay(1)
                .refCount(1);
    }

    private static void emitTimestamps(InstantSource instantSource, FlowableEmitter<Instant> emitter) {
        // Registering the inner subscription lets cancelling the outer stream dispose it.
        emitter.setDisposable(instantSource.getInstantsFor("metric")
                .doOnComplete(emitter::onComplete)
                .subscribe(emitter::onNext, emitter::onError));
    }

    private static void onBatchesComplete() {
    }

    static MetricDao repositoryOf(MetricSyncer syncer) {
        return syncer.repository;
    }

    static SdkEventApi sourceOf(MetricSyncer syncer) {
        return syncer.uploadSource;
    }

    @Override
    public Single<Integer> count() {
        return repository.countAll();
    }

    @Override
    public Flowable<Instant> getTimestamps() {
        return timestamps;
    }

    @Override
    public Completable save(Metric sdkEvent) {
        return repository.insertMetric(sdkEvent);
    }

    @Override
    public Completable deleteAll() {
        return Completable.create(this::startUpload);
    }

    private void startUpload(CompletableEmitter emitter) {
        // Captured once, so rows saved while the upload runs fall after the cutoff given to
        // markUploaded.
        Instant deleteBefore = Instant.now();
        CompositeDisposable disposable = new CompositeDisposable();
        MetricUploadSubscriber sink = new MetricUploadSubscriber(this, disposable, emitter);

        pendingBatches(disposable, deleteBefore)
                .doOnComplete(MetricSyncer::onBatchesComplete)
                .subscribeOn(Schedulers.io())
                .subscribe(sink);
        // The subscriber and every pass's subscription share this container, so disposing the
        // returned Completable stops both the batch stream and any upload in flight.
        disposable.add(sink);
        emitter.setDisposable(disposable);
    }

    private Flowable<List<Metric2>> pendingBatches(CompositeDisposable disposable, Instant deleteBefore) {
        return Flowable.generate(emitter -> emitBatches(disposable, deleteBefore, emitter));
    }

    private void emitBatches(CompositeDisposable disposable, Instant deleteBefore, Emitter<List<Metric2>> emitter) {
        // A positive count reuses rows already marked; loadNextBatch ignores the number either way
        // and reads getUnuploaded.
        Maybe<List<Metric2>> batches = repository.countUnuploaded()
                .filter(MetricSyncer::hasPositiveCount)
                .switchIfEmpty(repository.markUploaded(MAX_BATCH, deleteBefore))
                .flatMap(this::loadNextBatch)
                .filter(MetricSyncer::isNotEmpty);

        disposable.add(RxUtils.switchIfEmptyAction(emitter::onComplete, batches)
                .subscribe(emitter::onNext, emitter::onError));
    }

    private static boolean hasPositiveCount(Integer count) {
        return count > NONE;
    }

    private static boolean isNotEmpty(List<Metric2> batch) {
        return batch.isEmpty() == false;
    }

    private SingleSource<List<Metric2>> loadNextBatch(Integer count) {
        return repository.getUnuploaded();
    }
}
