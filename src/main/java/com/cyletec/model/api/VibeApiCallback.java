package com.cyletec.model.api;

/**
 * Receives the callback of an asynchronous API call
 *
 * @param <T> The result of a successful call.
 */
@Deprecated(forRemoval = true)
public interface VibeApiCallback<T> extends VibeApiSingleCallback<T>, VibeApiErrorCallback {
}
