/*
 * Runs a job by calling resume() on the injected ServiceControls and reporting the outcome as a
 * Single<Boolean>; the nested factory builds a new worker on each create call, fetching a
 * ServiceControls from its Producer each time.
 */
package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Job handler that syncs the device settings.
 *
 */
public final class DeviceSettingsSyncWorker implements Worker2 {

    private final ServiceControls syncer;

    public static final String workerClassName = "com.cyletec.jobs.DeviceSettingsSyncWorker";

    @VisibleForTesting
    public DeviceSettingsSyncWorker(ServiceControls syncer) {
        this.syncer = syncer;
    }

    @Override
    public Single<Boolean> process(Context context, Bundle params) {
        // Maps completion to TRUE and any error to FALSE, so the returned Single itself doesn't
        // fail; context and params are not used.
        return syncer.resume()
                .andThen(Single.just(Boolean.TRUE))
                .onErrorReturn(e -> Boolean.FALSE);
    }

    public static class DeviceSettingsSyncWorkerFactory
            implements Factory2<DeviceSettingsSyncWorker> {
        private final Producer<ServiceControls> syncerProvider;

        public DeviceSettingsSyncWorkerFactory(Producer<ServiceControls> syncerProvider) {
            this.syncerProvider = syncerProvider;
        }

        @Override
        public DeviceSettingsSyncWorker create() {
            return new DeviceSettingsSyncWorker(syncerProvider.call());
        }
    }
}
