package com.cyletec.model.domain.bookmark;

/**
 * Where a bookmark comes from.
 */
public enum Origin {
    AUTO
}
