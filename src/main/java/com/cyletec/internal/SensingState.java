package com.cyletec.internal;

/**
 * Represents the current sensing state.
 */
public enum SensingState {
    /**
     * No data is being collected.
     */
    STOPPED,
    /**
     * Collection is currently suspended.
     */
    PAUSED,
    /**
     * Collecting data is currently active.
     */
    SENSING
}
