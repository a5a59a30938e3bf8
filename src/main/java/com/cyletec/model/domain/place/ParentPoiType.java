package com.cyletec.model.domain.place;

/**
 * Kind of a parent place.
 */
public enum ParentPoiType {
    UNKNOWN
}
