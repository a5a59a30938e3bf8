/*
 * Receives time-zone-change broadcasts and, for each one, reads the system default ZoneId on the
 * io scheduler, forwarding the value or any error to the emitter supplied by TimeZoneProvider.
 * Each lookup's subscription joins the shared CompositeDisposable, which the provider clears when
 * it unregisters this receiver.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.ZoneId;

@SuppressWarnings("AndroidJdkLibsChecker")
class TimeZoneReceiver extends BroadcastReceiver {
	final TimeZoneProvider outer;
	final CompositeDisposable disposable;
	final FlowableEmitter<ZoneId> emitter;

    public TimeZoneReceiver(
			TimeZoneProvider timeZoneProvider, CompositeDisposable disposable, FlowableEmitter<ZoneId> emitter) {
	    outer = timeZoneProvider;
	    this.disposable = disposable;
	    this.emitter = emitter;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			// The read happens off the main thread, so onReceive returns at once.
			disposable.add(Single.fromCallable(ZoneId::systemDefault)
					.subscribeOn(Schedulers.io())
					.subscribe(emitter::onNext, emitter::onError));
		} else {
			intent.getAction();
		}
	}
}
