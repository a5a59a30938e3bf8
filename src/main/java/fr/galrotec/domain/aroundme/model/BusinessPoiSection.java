/*
 * Marker type for business point-of-interest sections; it declares no members.
 */
package fr.galrotec.domain.aroundme.model;

public interface BusinessPoiSection {
}
