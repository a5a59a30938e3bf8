package com.cyletec.model.domain.context;

/**
 * State of the smart-alert learning.
 */
public enum SmartAlertState {
    INITIAL_LEARNING,
    NOT_LEARNING,
    ACTIVE,
    DISABLED
}
