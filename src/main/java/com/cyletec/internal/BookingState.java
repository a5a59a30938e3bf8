package com.cyletec.internal;

/**
 * The check-in and check-out milestones CheckInOutManager flags in its TimedStateStore. getValue
 * is the chronometer tag stored for each, and the durations between tags become the CIXO and
 * cancellation metrics.
 */
public enum BookingState {
    READY_STATE_REQUESTED("ready_state_requested"),
    READY_STATE_AVAILABLE("ready_state_available"),
    READY_STATE_ENDED("ready_state_ended"),
    CHECKIN_STATE_REQUESTED("checkin_state_requested"),
    CHECKIN_STATE_DONE("checkin_state_done"),
    CHECKOUT_STATE_REQUESTED("checkout_state_requested"),
    CANCEL_CHECKOUT_STATE_REQUESTED("cancel_checkout_state_requested");

    private final String value;

    BookingState(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
