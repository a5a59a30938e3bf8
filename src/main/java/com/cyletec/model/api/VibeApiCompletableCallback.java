package com.cyletec.model.api;

/**
 * Told when an asynchronous API call without a result has completed.
 */
@FunctionalInterface
public interface VibeApiCompletableCallback {
    /**
     * Called once the call has completed.
     */
    void onComplete();
}
