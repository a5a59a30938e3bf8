/*
 * Converts a source type between the navigation-extra enum and the domain enum, in both
 * directions, each constant to its same-named counterpart.
 */
package fr.galrotec.feature.tickets.common.mappers

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.navigation.extras.TicketsProductSource

/**
 * The when has no else branch, so a new SourceType constant stops compilation until it is mapped
 * here.
 */
fun TicketsProductSource.SourceType.toDomain(): SourceTypeDomain = when (this) {
    TicketsProductSource.SourceType.SIM -> SourceTypeDomain.SIM
    TicketsProductSource.SourceType.ESE -> SourceTypeDomain.ESE
    TicketsProductSource.SourceType.HCE -> SourceTypeDomain.HCE
    TicketsProductSource.SourceType.EXTERNAL_CARD -> SourceTypeDomain.EXTERNAL_CARD
}

fun SourceTypeDomain.toExtra(): TicketsProductSource.SourceType = when (this) {
    SourceTypeDomain.SIM -> TicketsProductSource.SourceType.SIM
    SourceTypeDomain.ESE -> TicketsProductSource.SourceType.ESE
    SourceTypeDomain.HCE -> TicketsProductSource.SourceType.HCE
    SourceTypeDomain.EXTERNAL_CARD -> TicketsProductSource.SourceType.EXTERNAL_CARD
}
