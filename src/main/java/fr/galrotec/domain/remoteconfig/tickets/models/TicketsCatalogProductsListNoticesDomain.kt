package fr.galrotec.domain.remoteconfig.tickets.models

/**
 * This is the tickets catalog products list notices
 */

data class TicketsCatalogProductsListNoticesDomain(
    val units: TicketsCatalogNoticeDomain?,
    val subscriptions: TicketsCatalogNoticeDomain?,
    val parisVisit: TicketsCatalogNoticeDomain?
)
