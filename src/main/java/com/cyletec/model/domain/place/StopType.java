package com.cyletec.model.domain.place;

/**
 * Kind of a transit stop.
 */
public enum StopType {
    GENERIC,
    PARENT,
    STANDALONE
}
