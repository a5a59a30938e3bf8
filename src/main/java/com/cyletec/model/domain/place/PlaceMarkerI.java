package com.cyletec.model.domain.place;

/**
 * Empty marker class.
 */
public final class PlaceMarkerI {
}
