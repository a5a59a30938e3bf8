package com.cyletec.model.domain.context;

/**
 * Why the user state is idle.
 */
public enum UserStateIdleType {
    NOT_APPLICABLE,
    AWAITING_DATA,
    USER_IDLE
}
