/*
 * Declares an empty final class with no fields or methods.
 */
package fr.galrotec.domain.geospatial.models;

public final class TransitIdKt {
}
