package com.cyletec.model.api;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * A callback for when the vibe state has changed.
 */
@Deprecated(forRemoval = true)
public interface VibeStateUpdatedCallback {
    /**
     * Called when the vibe state has been updated.
     */
    void onVibeStateUpdated(
            @NonNull Set<VibeStateError> errors,
            @NonNull Set<VibeStateWarning> warnings);
}
