package fr.galrotec.domain.remoteconfig.tickets.models

/**
 * This is the button included in a tickets menu notice
 */

data class TicketsCatalogMenuNoticeButtonDomain(
    val title: String,
    val url: String
)
