/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package fr.galrotec.domain.poi.usecases;

public interface IsMapPoiViewBuilder {

}
