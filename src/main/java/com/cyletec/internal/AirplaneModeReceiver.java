/*
 * Receives airplane-mode broadcasts and forwards the new on/off state to the Flowable emitter
 * behind NetworkStateMonitor's airplane-mode stream.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

class AirplaneModeReceiver extends BroadcastReceiver {

    final NetworkStateMonitor monitor;
    final CompositeDisposable disposable;
    final FlowableEmitter<Boolean> emitter;

    public AirplaneModeReceiver(NetworkStateMonitor monitor, CompositeDisposable disposable, FlowableEmitter<Boolean> emitter) {
        this.monitor = monitor;
        this.disposable = disposable;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores null intents and any other action, so only airplane-mode changes reach the
        // emitter.
        if (intent == null || !Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing state extra reads as false, meaning airplane mode is off.
        boolean airplaneActive = intent.getBooleanExtra("state", false);
        // The emission goes through CompletableUtils.subscribeInBackground and is tracked in the
        // shared CompositeDisposable, which the monitor clears when it unregisters this receiver.
        CompletableUtils.subscribeInBackground(Completable.fromAction(() -> emitAirplaneMode(emitter, airplaneActive)), disposable);
    }

    private static void emitAirplaneMode(final FlowableEmitter<Boolean> flowableEmitter, boolean state) {
        flowableEmitter.onNext(state);
    }
}
