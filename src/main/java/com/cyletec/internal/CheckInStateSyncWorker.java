/*
 * A background worker that asks CheckInApi to complete the check-in and reports the outcome as a
 * Boolean rather than as an error. The nested factory builds a fresh worker on each create call,
 * taking a CheckInApi from its Producer at that moment.
 */
package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

public final class CheckInStateSyncWorker implements Worker2 {
    public static final String WORKER_NAME = "com.cyletec.jobs.CheckInStateSyncWorker";
    private final CheckInApi stateSync;

    private CheckInStateSyncWorker(CheckInApi stateSync) {
        this.stateSync = stateSync;
    }

    @Override
    public Single<Boolean> process(Context appContext, Bundle extras) {
        // Emits true once completeCheckIn finishes; any error is swallowed and mapped to false, so
        // callers never see the failure itself.
        return this.stateSync.completeCheckIn().andThen(Single.just(true)).onErrorReturn(CheckInStateSyncWorker::toFalse);
    }

    private static Boolean toFalse(Throwable error) {
        return false;
    }

    public static class CheckInStateSyncWorkerFactory implements Factory2<CheckInStateSyncWorker> {
        private final Producer<CheckInApi> provider;

        public CheckInStateSyncWorkerFactory(Producer<CheckInApi> provider) {
            this.provider = provider;
        }

        @Override
        public CheckInStateSyncWorker create() {
            return new CheckInStateSyncWorker(this.provider.call());
        }
    }
}
