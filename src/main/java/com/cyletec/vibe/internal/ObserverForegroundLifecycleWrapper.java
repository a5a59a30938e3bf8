/*
 * Ties a VibeApiObserver's subscription to a CachedStream to the owner's started state. onStart
 * subscribes and keeps the cancellation token, onStop cancels and clears it, and onDestroy
 * unregisters this wrapper from the owner's lifecycle. Each start that follows a stop makes a
 * fresh subscription.
 */
package com.cyletec.vibe.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.internal.CachedStream;
import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiObserver;

/**
 * Keeps an observer subscribed to a stream while its lifecycle owner is started, and lets go of it
 * when the owner is destroyed.
 */
public final class ObserverForegroundLifecycleWrapper<T> implements DefaultLifecycleObserver {

    private final CachedStream<T> stream;
    private final VibeApiObserver<T> observer;
    /**
     * Non-null only between onStart and the matching onStop.
     */
    private VibeApiCancellationToken token;

    public ObserverForegroundLifecycleWrapper(CachedStream<T> stream, VibeApiObserver<T> observer) {
        this.stream = stream;
        this.observer = observer;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        token = stream.subscribe2(observer);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (token != null) {
            token.cancel();
            token = null;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing itself stops later lifecycle callbacks from reaching this wrapper.
        owner.getLifecycle().removeObserver(this);
    }
}
