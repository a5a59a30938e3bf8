package com.cyletec.model.domain.context;

/**
 * What the user is doing now.
 */
public enum UserState {
    IDLE,
    AT_POI,
    ON_JOURNEY_LEG
}
