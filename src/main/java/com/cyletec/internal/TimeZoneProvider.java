/*
 * Streams the device's time zone as ZoneId values for a source named "zp", and always reports a
 * NONE status. One shared Flowable first emits the system default zone. It then emits the new
 * default each time a time-zone-change broadcast reaches a TimeZoneReceiver, which is registered
 * while the stream has subscribers.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.ZoneId;

@SuppressWarnings("AndroidJdkLibsChecker")
public class TimeZoneProvider implements ExitReasonSource<ZoneId> {
	public static final int DEFAULT_INDEX = 0b00;

	private static final String NAME = "zp";

	private final Flowable<ZoneId> flow;

	public TimeZoneProvider(ContextProvider2 contextProvider) {
		// replay(1) hands late subscribers the latest zone. refCount(1) registers the receiver for
		// the first subscriber, unregisters it when the last one leaves, and registers it again on
		// the next subscription.
		flow = Flowable.<ZoneId>create(emitter -> registerReceiver4(contextProvider, emitter), BackpressureStrategy.LATEST)
				.startWith(Single.fromCallable(ZoneId::systemDefault))
				.replay(1)
				.refCount(1);
	}

	@Override
	public Flowable<ZoneId> getExitInfos() {
		return flow;
	}

	@Override
	public String getName() {
		return NAME;
	}

	private void registerReceiver4(ContextProvider2 contextProvider, FlowableEmitter<ZoneId> emitter) {
		CompositeDisposable disposable = new CompositeDisposable();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
		BroadcastReceiver receiver = new TimeZoneReceiver(this, disposable, emitter);
		contextProvider.getContext().registerReceiver(receiver, intentFilter);
		// On disposal, the receiver's pending zone lookups are cleared before it is unregistered,
		// so none of them emits into a finished emitter.
		emitter.setDisposable(Disposable.fromAction(() -> unregisterReceiver3(disposable, contextProvider, receiver)));
	}

	@Override
	public Flowable<SyncStatus3> getStatus() {
		return Flowable.just(SyncStatus3.NONE);
	}

	private static void unregisterReceiver3(
			CompositeDisposable disposable,
			ContextProvider2 contextProvider,
			BroadcastReceiver receiver) {
		disposable.clear();
		contextProvider.getContext().unregisterReceiver(receiver);
	}
}
