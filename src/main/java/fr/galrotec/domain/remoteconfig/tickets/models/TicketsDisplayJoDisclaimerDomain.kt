/*
 * Remote-config ticket disclaimer settings, with one item each for home, catalog and catalogJop.
 */
package fr.galrotec.domain.remoteconfig.tickets.models

data class TicketsDisplayJoDisclaimerDomain(
    val home: TicketsDisplayJoDisclaimerItemDomain,
    val catalog: TicketsDisplayJoDisclaimerItemDomain,
    val catalogJop: TicketsDisplayJoDisclaimerItemDomain,
)
