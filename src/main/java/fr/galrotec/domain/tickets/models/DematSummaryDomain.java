/*
 * Final class with no fields or methods, so its instances hold no state.
 */
package fr.galrotec.domain.tickets.models;

public final class DematSummaryDomain {
}
