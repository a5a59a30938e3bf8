package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Observable;

/**
 * An optional monitoring feature; every method defaults to a disabled, inactive state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MonitoringFeature {

    /**
     * Checks whether this optional monitoring feature is enabled.
     *
     * @return true if this monitoring feature is enabled, false otherwise
     */
    default boolean isEnabled() {
        // Disabled unless overridden, so NoOpMonitoringFeature reports disabled, not running, not
        // paused and not active.
        return false;
    }

    /**
     * Gets the current session ID for this monitoring feature.
     *
     * @return the session ID if present, null otherwise
     */
    default String getSessionId() {
        // Callers must handle null here and from getLabel when the implementation does not
        // override it.
        return null;
    }

    /**
     * Checks whether this optional monitoring feature is currently running.
     *
     * @return true if this feature is running, false otherwise
     */
    default boolean isRunning() {
        return false;
    }

    /**
     * Gets a human-readable label for this monitoring feature.
     *
     * @return the label if present, null otherwise
     */
    default String getLabel() {
        return null;
    }

    /**
     * Checks whether this optional monitoring feature is currently paused.
     *
     * @return true if this feature is paused, false otherwise
     */
    default boolean isPaused() {
        return false;
    }

    /**
     * Checks whether this optional monitoring feature is currently active.
     *
     * @return true if this feature is active, false otherwise
     */
    default boolean isActive() {
        return false;
    }

    /**
     * Observes the cadence of this optional monitoring feature.
     *
     * @return an observable of ticks
     */
    default Observable<Long> observeTicks() {
        // Never emits, errors or completes. A subscriber to the default waits forever unless it
        // adds its own timeout.
        return Observable.never();
    }

    /**
     * A not-available monitoring feature.
     */
    class NoOpMonitoringFeature implements MonitoringFeature {
    }
}
