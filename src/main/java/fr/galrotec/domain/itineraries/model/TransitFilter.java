/*
 * Marker interface with no members, so any class can implement it without adding methods.
 */
package fr.galrotec.domain.itineraries.model;

public interface TransitFilter {
}
