package com.cyletec.model.domain.campaign;

/**
 * Display size of a nudge.
 */
public enum NudgeStyle {
    DEFAULT,
    SMALL,
    MEDIUM,
    LARGE
}
