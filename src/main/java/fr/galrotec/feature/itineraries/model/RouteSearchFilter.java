/*
 * Declares no members, so any class can implement it as a shared marker type.
 */
package fr.galrotec.feature.itineraries.model;

public interface RouteSearchFilter {
}
