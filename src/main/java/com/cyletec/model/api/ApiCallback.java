package com.cyletec.model.api;

import androidx.annotation.NonNull;

/**
 * Receives the callback of an asynchronous API call and has methods to define the callback of a successful call.
 *
 * @param <T> The result of a successful call.
 */
@Deprecated(forRemoval = true)
public interface ApiCallback<T> extends VibeApiCallback<T> {

    /**
     * Errors are dropped unless a subclass overrides this, so failures go unseen by default.
     */
    @Override
    default void onError(@NonNull Throwable throwable) {
        // Override if needed
    }

    /**
     * {@inheritDoc}
     */
    @Override
    default void onSuccess(@NonNull T result) {
        // Forwards to success, so implementers only need to supply success.
        success(result);
    }

    /**
     * @param result The successful result.
     */
    void success(@NonNull T result);
}
