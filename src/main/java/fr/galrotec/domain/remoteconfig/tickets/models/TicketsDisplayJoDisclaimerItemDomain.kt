/*
 * One disclaimer entry: a label paired with an isEnable flag.
 */
package fr.galrotec.domain.remoteconfig.tickets.models

data class TicketsDisplayJoDisclaimerItemDomain(
    val isEnable: Boolean,
    val label: String,
)
