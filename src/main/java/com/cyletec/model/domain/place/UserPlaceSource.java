package com.cyletec.model.domain.place;

/**
 * Who created a user place.
 */
public enum UserPlaceSource {
    USER,
    SYSTEM
}
