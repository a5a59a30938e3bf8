/*
 * Marker interface with no methods; the Demat, Pass and Supports category enums implement it.
 */
package fr.galrotec.domain.tickets.models.customerservice;

public interface CsCategoryTypeDomain {
}
