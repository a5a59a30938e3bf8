package com.cyletec.model.api;

import androidx.annotation.NonNull;

/**
 * Receives the error of an asynchronous API call.
 */
@FunctionalInterface
public interface VibeApiErrorCallback {
    /**
     * @param throwable why the call failed.
     */
    void onError(@NonNull Throwable throwable);
}
