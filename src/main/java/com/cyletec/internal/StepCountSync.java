/*
 * Turns stored running step-count samples into StepRecord ranges, then removes the samples those
 * ranges cover. clear() loads every sample from the DAO, aggregates consecutive samples in
 * emitAggregates and inserts the resulting records. It then deletes the samples whose timestamp is
 * before the last record's end, so later samples stay for the next pass. The Completable is cached
 * under this object's lock, so concurrent callers share one run until it ends and doFinally resets
 * it. save and flush go straight to the DAO.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 将连续的计步样本聚合成离散的步数区间。
 */
public final class StepCountSync implements DataStore3 {
    private static final int MIN_SAMPLES = 2;
    /**
     * A range closes once start to middle spans at least this long, and the final range is emitted
     * only if it reaches this length.
     */
    static final Duration MIN_WINDOW = Duration.of(5, ChronoUnit.SECONDS);
    /**
     * A range also closes when start to the next sample is longer than this.
     */
    static final Duration MAX_GAP = Duration.of(10, ChronoUnit.SECONDS);
    /**
     * A drop of more than 25 steps between samples is taken as a sensor reset; a smaller drop is
     * treated as jitter and flattened.
     */
    static final int STEP_RESET_THRESHOLD = -25;
    private static final String TAG = StepCountSync.class.getSimpleName();

    private final StepCountDao source;
    /**
     * Guarded by this; holds the shared run from its creation until it terminates.
     */
    private Completable cachedSync;

    public StepCountSync(StepCountDao source) {
        this.source = source;
    }

    @Override
    public Completable save(StepCountEntity entity) {
        entity.getStepCount();
        return source.insertStepCount(entity);
    }

    @Override
    public Completable clear() {
        Completable sync;
        synchronized (this) {
            if (cachedSync == null) {
                // cache() subscribes upstream once and replays the result, so callers who arrive
                // during a run join it. doFinally sits before cache, so it fires once, when that
                // single upstream run ends.
                cachedSync = source.getAllStepCounts()
                        .flatMapCompletable(this::syncFrom)
                        .doFinally(this::clearCachedSync)
                        .cache();
            }
            sync = cachedSync;
        }
        return sync;
    }

    @Override
    public Completable flush() {
        return source.deleteAllStepCounts();
    }

    private CompletableSource syncFrom(List<StepCountEntity> countNodeEntities) {
        return Completable.defer(() -> syncBatch(countNodeEntities));
    }

    private CompletableSource syncBatch(List<StepCountEntity> records) {
        return aggregate(records)
                .flatMapCompletable(aggregates -> syncRange(records, aggregates))
                .doOnComplete(StepCountSync::noOp);
    }

    private CompletableSource syncRange(List<StepCountEntity> records, List<StepRecord> aggregates) {
        return Completable.defer(() -> replaceSamples(aggregates, records));
    }

    private CompletableSource replaceSamples(List<StepRecord> aggregates, List<StepCountEntity> records) {
        if (aggregates.isEmpty()) {
            return Completable.complete();
        }
        return source.insertRecords(aggregates)
                .andThen(Single.defer(() -> samplesAfterLast(aggregates, records))
                .flatMapCompletable(source::deleteStepCounts));
    }

    private static SingleSource<List<StepCountEntity>> samplesAfterLast(List<StepRecord> aggregates, List<StepCountEntity> records) {
        final Instant lastEnd = aggregates.get(aggregates.size() - 1).getEndTime();
        // Keeps samples strictly before lastEnd for deletion; the sample at lastEnd stays as the
        // start of the next pass.
        return Flowable.fromStream(records.stream().filter(it -> isBefore(lastEnd, it)))
                .toList();
    }

    private static boolean isBefore(Instant lastEnd, StepCountEntity it) {
        return it.getTimestamp().isBefore(lastEnd);
    }

    private static void noOp() {
    }

    private Single<List<StepRecord>> aggregate(List<StepCountEntity> records) {
        // Fewer than two samples cannot form a range, so nothing is inserted or deleted.
        if (records.size() < MIN_SAMPLES) {
            return Single.just(Collections.emptyList());
        }
        return Observable.<StepRecord>create(emitter -> emitAggregates(records, emitter)).toList();
    }

    private void emitAggregates(List<StepCountEntity> records, ObservableEmitter<? super StepRecord> emitter) {
        final Iterator<StepCountEntity> it = records.iterator();
        // Two next() calls are safe because aggregate guarantees at least two samples.
        StepCountEntity start = it.next();
        StepCountEntity end = it.next();
        int deltaSteps = end.getStepCount() - start.getStepCount();
        // A first pair that drops, with no third sample, ends with no ranges. A drop below -25
        // restarts from the second sample; a smaller drop keeps the second sample's time but
        // copies the first sample's count.
        if (deltaSteps < 0) {
            if (!it.hasNext()) {
                emitter.onComplete();
                return;
            }
            if (deltaSteps < STEP_RESET_THRESHOLD) {
                reportStepReset(start, end);
                start = end;
                end = it.next();
            } else {
                end = new StepCountEntity(end.getTimestamp(), start.getStepCount());
            }
        }
        while (it.hasNext()) {
            StepCountEntity middle = end;
            end = it.next();
            deltaSteps = end.getStepCount() - start.getStepCount();
            if (deltaSteps < 0) {
                // A large drop closes the range from start to middle and restarts at the sample
                // after the reset.
                if (deltaSteps < STEP_RESET_THRESHOLD) {
                    reportStepReset(middle, end);
                    emitter.onNext(toAggregate(start, middle));
                    if (!it.hasNext()) {
                        emitter.onComplete();
                        return;
                    }
                    start = end;
                    end = it.next();
                    continue;
                }
                // A small drop is flattened: end keeps its time but takes middle's count, and the
                // delta is measured to middle.
                end = new StepCountEntity(end.getTimestamp(), middle.getStepCount());
                deltaSteps = middle.getStepCount() - start.getStepCount();
            }
            // Example with counts 100, 104, 110, 112 at 0 s, 3 s, 6 s and 8 s: at 3 s and 6 s the
            // range stays open, since start to middle is under 5 s and the gap is under 10 s. At 8
            // s, start to middle is 6 s, so 0 s to 6 s with 10 steps is emitted and the 6 s sample
            // becomes start. A zero delta never closes a range.
            if (deltaSteps != 0 && (deltaSteps <= 0 || Duration.between(start.getTimestamp(), middle.getTimestamp()).compareTo(MIN_WINDOW) >= 0 || Duration.between(start.getTimestamp(), end.getTimestamp()).compareTo(MAX_GAP) > 0)) {
                // 范围达到 `MIN_WINDOW`，或者与下一个样本的间隔超过 `MAX_GAP` 时，开始一个新的范围。
                emitter.onNext(toAggregate(start, middle));
                start = middle;
            }
        }
        // The trailing range is emitted only if it spans at least MIN_WINDOW, even with zero
        // steps. In the example, 6 s to 8 s is 2 s, so it is dropped and those samples stay
        // stored.
        if (Duration.between(start.getTimestamp(), end.getTimestamp()).compareTo(MIN_WINDOW) >= 0) {
            emitter.onNext(toAggregate(start, end));
        }
        emitter.onComplete();
    }

    private void reportStepReset(StepCountEntity start, StepCountEntity end) {
        Caches.putValue(() -> sensorResetError(start, end));
    }

    private void clearCachedSync() {
        synchronized (this) {
            cachedSync = null;
        }
    }

    private StepRecord toAggregate(StepCountEntity start, StepCountEntity end) {
        Instant startTimestamp = start.getTimestamp();
        Instant endTimestamp = end.getTimestamp();
        // Reversed timestamps are reported and swapped, so the record's start is never after its
        // end.
        if (startTimestamp.isAfter(endTimestamp)) {
            Caches.putValue(() -> outOfOrderTimestampError(start, end));
            Instant temp = startTimestamp;
            startTimestamp = endTimestamp;
            endTimestamp = temp;
        }
        int delta = end.getStepCount() - start.getStepCount();
        // A negative difference is reported and stored as 0 steps.
        if (delta < 0) {
            Caches.putValue(() -> outOfOrderStepCountError(start, end));
            delta = 0;
        }
        return new StepRecord.StepRecordBuilder()
                .steps(delta)
                .startTime(startTimestamp)
                .endTime(endTimestamp)
                .build();
    }

    private static Metric outOfOrderStepCountError(StepCountEntity first, StepCountEntity second) {
        return new InfoMessage(String.format(Locale.ENGLISH, "Unexpected step count, samples step count out of order: start: %d at %s, end: %d at %s", first.getStepCount(), first.getTimestamp(), second.getStepCount(), second.getTimestamp()));
    }

    private static Metric sensorResetError(StepCountEntity first, StepCountEntity second) {
        return new InfoMessage(String.format(Locale.ENGLISH, "Step count sensor reset detected, start: %d at %s, end: %d at %s", first.getStepCount(), first.getTimestamp(), second.getStepCount(), second.getTimestamp()));
    }

    private static Metric outOfOrderTimestampError(StepCountEntity first, StepCountEntity second) {
        return new InfoMessage(String.format(Locale.ENGLISH, "Unexpected step count timestamps, samples step timestamps out of order: start: %d at %s, end: %d at %s", first.getStepCount(), first.getTimestamp(), second.getStepCount(), second.getTimestamp()));
    }
}
