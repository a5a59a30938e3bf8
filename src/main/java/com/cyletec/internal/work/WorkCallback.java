/*
 * Receives the service's SyncResult and settles the Single created in DelegatingWorker.dispatch. A
 * success yields Result.success; a failure without an error asks for a retry; a failure with an
 * error is emitted as an error, which runWork turns into Result.failure.
 */
package com.cyletec.internal.work;

import androidx.work.ListenableWorker;

import com.cyletec.internal.SyncResult;
import com.cyletec.service.VibeWorkerCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

class WorkCallback extends VibeWorkerCallback.VibeWorkerCallbackStub {

    final DelegatingWorker worker;
    final AtomicBoolean done;
    final SingleEmitter emitter;
    final String tag;

    public WorkCallback(DelegatingWorker worker, AtomicBoolean done, SingleEmitter emitter, String tag) {
        this.worker = worker;
        this.done = done;
        this.emitter = emitter;
        this.tag = tag;
    }

    @Override
    public void onResult(SyncResult result) {
        result.isSuccess();
        // Set before the emitter terminates, because termination runs cancelRemote, which must see
        // the work as done and skip unbinding.
        done.set(true);
        if (result.isSuccess()) {
            emitter.onSuccess(ListenableWorker.Result.success());
        } else {
            final Throwable error = result.getError();
            if(error == null) {
                emitter.onSuccess(ListenableWorker.Result.retry());
            } else {
                emitter.onError(error);
            }
        }
    }
}
