package fr.galrotec.domain.remoteconfig.tickets.models

/**
 * This is the tickets catalog category notices
 */

data class TicketsCatalogCategoryNoticesDomain(
    val phone: TicketsCatalogNoticeDomain?,
    val pass: TicketsCatalogNoticeDomain?
)
