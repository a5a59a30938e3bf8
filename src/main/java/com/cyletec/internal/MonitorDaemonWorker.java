/*
 * A worker that runs the cache cleaner's clearCache for a context and always reports success: any
 * error from clearing is swallowed, so the Single emits true once clearing ends either way.
 * Because the constructor is private, instances are made by the nested Factory, which asks its
 * producer for a CacheCleaner on each create call.
 */
package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

public final class MonitorDaemonWorker implements Worker2 {

    public static final String WORKER_NAME = "com.cyletec.jobs.MonitorDaemonWorker";
    private final CacheCleaner cacheCleaner;

    private MonitorDaemonWorker(CacheCleaner cacheCleaner) {
        this.cacheCleaner = cacheCleaner;
    }

    @Override
    public Single<Boolean> process(Context context, Bundle input) {
        return this.cacheCleaner
                     .clearCache(context)
                     .onErrorComplete(MonitorDaemonWorker::shouldSuppressError)
                     .andThen(Single.just(true));
    }

    private static boolean shouldSuppressError(Throwable throwable) {
        // suppress all errors
        return true;
    }

    public static class Factory implements Factory2<MonitorDaemonWorker> {
        private final Producer<CacheCleaner> producer;

        public Factory(Producer<CacheCleaner> producer) {
            this.producer = producer;
        }

        @Override
        public MonitorDaemonWorker create() {
            // The producer is called once per worker, and the Factory keeps no CacheCleaner of its
            // own.
            CacheCleaner cacheCleaner = producer.call();
            return new MonitorDaemonWorker(cacheCleaner);
        }
    }
}
