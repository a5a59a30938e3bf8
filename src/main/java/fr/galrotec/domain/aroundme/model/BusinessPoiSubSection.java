/*
 * Marker type for business point-of-interest subsections; it declares no members.
 */
package fr.galrotec.domain.aroundme.model;

public interface BusinessPoiSubSection {
}
