/*
 * Lists five validation states: one not validated, four invalidated.
 */
package com.cyletec.internal;

public enum ValidationState {
    NOT_VALIDATED,
    INVALIDATED_UNREACHABLE,
    INVALIDATED_ARRIVED_AT_DESTINATION,
    INVALIDATED_DISTANCE_FROM_DESTINATION,
    INVALIDATED_TIME_WINDOW_ENDED,
}
