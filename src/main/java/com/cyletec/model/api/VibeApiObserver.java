package com.cyletec.model.api;

import androidx.annotation.NonNull;

/**
 * Observes the values of a stream exposed by the API.
 *
 * @param <T> The observed value.
 */
@FunctionalInterface
public interface VibeApiObserver<T> {
    /**
     * @param value the latest value.
     */
    void onUpdate(@NonNull T value);
}
