package com.cyletec.internal;

/**
 * A window start in milliseconds with an int minimum and maximum.
 */
public interface TimeWindow {

    /**
     * Gets the start time of the time window in milliseconds.
     *
     * @return the start time of the time window in milliseconds.
     */
    long getStartMillis();

    int getMinValue();

    int getMaxValue();
}
