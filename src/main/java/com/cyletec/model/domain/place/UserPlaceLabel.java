package com.cyletec.model.domain.place;

/**
 * Label of a user place.
 */
public enum UserPlaceLabel {
    HOME
}
