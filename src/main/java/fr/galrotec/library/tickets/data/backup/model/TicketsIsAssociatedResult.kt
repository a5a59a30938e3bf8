/*
 * Outcomes of checking association: success reports the association type, while token, network and
 * general failures carry no further data.
 */
package fr.galrotec.library.tickets.data.backup.model

import fr.galrotec.domain.tickets.models.backup.AssociateType

sealed interface TicketsIsAssociatedResult {
    data class Success(val associateType: AssociateType) : TicketsIsAssociatedResult
    data object TokenError : TicketsIsAssociatedResult
    data object Error : TicketsIsAssociatedResult
    data object NetworkError : TicketsIsAssociatedResult
}
