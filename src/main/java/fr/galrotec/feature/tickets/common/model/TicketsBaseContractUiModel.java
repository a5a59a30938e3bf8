/*
 * Marker interface with no members for tickets contract UI models.
 */
package fr.galrotec.feature.tickets.common.model;

public abstract interface TicketsBaseContractUiModel {
}
