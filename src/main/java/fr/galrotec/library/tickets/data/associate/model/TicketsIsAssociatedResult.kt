/*
 * Outcomes of checking whether a card is associated; only Success carries data, an AssociateType,
 * while the three failures carry nothing.
 */
package fr.galrotec.library.tickets.data.associate.model

import fr.galrotec.domain.tickets.models.backup.AssociateType

sealed interface TicketsIsAssociatedResult {
    data class Success(val associateType: AssociateType) : TicketsIsAssociatedResult

    data object TokenError : TicketsIsAssociatedResult

    data object Error : TicketsIsAssociatedResult

    data object NetworkError : TicketsIsAssociatedResult
}
