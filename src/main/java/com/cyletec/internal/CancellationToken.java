/*
 * Cancels one CachedStream observer by disposing its subscription and removing it from the
 * stream's observer map.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

class CancellationToken implements VibeApiCancellationToken {

	final CachedStream owner;
	final Disposable disposable;
	final VibeApiObserver observer;

	public CancellationToken(final CachedStream owner, final Disposable disposable, final VibeApiObserver observer) {
		this.owner = owner;
		this.disposable = disposable;
		this.observer = observer;
	}

	@Override
	public void cancel(final VibeApiCompletableCallback callback) {
		if (!disposable.isDisposed()) {
			disposable.dispose();
		}
		// Removal runs even when the subscription was already disposed, so the same observer can
		// subscribe afresh afterwards. The callback is invoked on every call.
		CachedStream.observersOf(owner).remove(observer);
		callback.onComplete();
	}

	@Override
	public boolean isCancelled() {
		return disposable.isDisposed();
	}
}
