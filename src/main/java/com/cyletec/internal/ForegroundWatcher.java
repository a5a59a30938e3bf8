/*
 * Exposes a settings store as the session and subscribes, on the io scheduler, to a connection
 * stream; each true value calls reset, false values are ignored, and reset also runs once at the
 * end of construction.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ForegroundWatcher implements SessionController {
	private static final String TAG = "po";
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private final UserStateManager settingsStore;

	public ForegroundWatcher(UserStateSource userStateSource, UserStateManager settingsStore) {
		this.settingsStore = settingsStore;
		subscriptions.add(userStateSource.observeConnected()
				.subscribeOn(Schedulers.io())
				.subscribe(connected -> onForegroundChanged(connected.booleanValue())));
		reset();
	}

	@Override
	public UserStateManager getSession() {
		return settingsStore;
	}

	/**
	 * Only a transition report of true triggers reset.
	 */
	private void onForegroundChanged(boolean connected) {
		if (connected) {
			reset();
		}
	}

	@Override
	public void reset() {
	}
}
