package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

/**
 * A job that runs the metrics task and reports {@code true} on success and {@code false}
 * on error. Instances are created by {@link MetricsJobFactory}.
 */
public final class MetricsJob implements Worker2 {

    public static final String WORKER_CLASS_NAME = "com.cyletec.jobs.MetricsWorker";

    private final CompletableTask metrics;

    /**
     * Every create() returns a new job sharing the same CompletableTask.
     */
    public static class MetricsJobFactory implements Factory2<MetricsJob> {

        private final CompletableTask metrics;

        public MetricsJobFactory(
                            CompletableTask metrics) {
            this.metrics = metrics;
        }

        @Override
        public MetricsJob create() {
            return new MetricsJob(metrics);
        }
    }

    private MetricsJob(
            CompletableTask metrics) {
        this.metrics = metrics;
    }

    @Override
    public Single<Boolean> process(Context ctx, Bundle inputData) {
        // TRUE is emitted only after the task completes. Any error becomes FALSE, so the caller
        // always receives a value, never an error.
        return metrics.execute()
                .andThen(Single.just(Boolean.TRUE))
                .onErrorReturn(MetricsJob::fallbackOnError);
    }

    private static Boolean fallbackOnError(Throwable err) {
        return Boolean.FALSE;
    }
}
