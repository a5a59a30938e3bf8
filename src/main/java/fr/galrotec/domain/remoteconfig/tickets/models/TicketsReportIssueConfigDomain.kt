package fr.galrotec.domain.remoteconfig.tickets.models

/**
 * This is the tickets report issue config
 */

data class TicketsReportIssueConfigDomain(
    val enable: Boolean,
    val typeFormUrl: String?
)
