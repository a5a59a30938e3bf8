/*
 * Handles broadcasts for a LocaleListSource. On a locale change it reloads the locale list on the
 * io scheduler and pushes the result, or the error, into the source's stream emitter. goAsync
 * keeps the broadcast alive until the load ends. The load's subscription joins the shared
 * CompositeDisposable, so the source can cancel it when it unregisters.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

class LocaleChangeReceiver extends BroadcastReceiver {

    final LocaleListSource owner;
    final CompositeDisposable disposable;
    final FlowableEmitter emitter;

    public LocaleChangeReceiver(LocaleListSource owner,
                                CompositeDisposable disposable,
                                FlowableEmitter emitter) {
        this.owner = owner;
        this.disposable = disposable;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            // goAsync lets onReceive return while the load runs. The pending result is finished in
            // doFinally, so it ends on success, error or disposal.
            PendingResult result = goAsync();

            disposable.add(
                LocaleListSource.loadLocales(owner)
                    .doFinally(() -> finishPending(result))
                    .subscribeOn(Schedulers.io())
                    .subscribe(emitter::onNext, emitter::onError)
            );
        } else {
            intent.getAction();
        }
    }

    /**
     * Finishes the pending result only when one was obtained.
     */
    private static void finishPending(PendingResult result) {
        if (result != null) {
            result.finish();
        }
    }
}
