package fr.galrotec.domain.remoteconfig.tickets.models

/**
 * This is a tickets catalog notice
 */

data class TicketsCatalogNoticeDomain(
    val enable: Boolean,
    val title: String,
    val description: String?,
    val button: TicketsCatalogMenuNoticeButtonDomain?
)
