package com.cyletec.model.domain;

/**
 * Confidence of a detection.
 */
public enum Confidence {
    UNKNOWN,
    UNLIKELY,
    LIKELY,
    CERTAIN
}
