package com.cyletec.model.domain.place;

/**
 * Category of a point of interest.
 */
public enum PoiCategory {
    UNKNOWN
}
