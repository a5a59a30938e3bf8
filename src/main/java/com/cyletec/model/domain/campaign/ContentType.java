package com.cyletec.model.domain.campaign;

/**
 * What fills a content area.
 */
public enum ContentType {
    NONE,
    COLOR,
    GRADIENT,
    IMAGE
}
