package com.cyletec.model.domain;

import androidx.annotation.NonNull;

/**
 * Describes a generic means of transportation.
 */
@Deprecated(forRemoval = true)
public interface MotProperties {
    /**
     * The string representation of mode of transport.
     * @return String representation of mode of transport.
     */
    @NonNull String getMotString();
}
