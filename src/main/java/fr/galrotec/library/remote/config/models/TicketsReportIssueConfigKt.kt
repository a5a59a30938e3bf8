/*
 * Maps the serialized issue-report config onto its domain model, copying both fields in order.
 */
package fr.galrotec.library.remote.config.models

import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain

internal fun TicketsReportIssueConfig.toDomain() =
    TicketsReportIssueConfigDomain(enable, typeFormUrl)
