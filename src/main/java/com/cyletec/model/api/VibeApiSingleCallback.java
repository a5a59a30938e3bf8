package com.cyletec.model.api;

import androidx.annotation.NonNull;

/**
 * Receives the result of a successful asynchronous API call.
 *
 * @param <T> The result of a successful call.
 */
@FunctionalInterface
public interface VibeApiSingleCallback<T> {
    /**
     * @param result The successful result.
     */
    void onSuccess(@NonNull T result);
}
