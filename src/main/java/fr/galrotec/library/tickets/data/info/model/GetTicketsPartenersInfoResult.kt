/*
 * A sealed outcome of fetching partners info: either the mapped domain info or an error whose
 * failure message may be null.
 */
package fr.galrotec.library.tickets.data.info.model

import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain

sealed class GetTicketsPartenersInfoResult {
    data class Success(val ticketsPartnersInfoDomain: TicketsPartnersInfoDomain) : GetTicketsPartenersInfoResult()
    data class Error(val failure: String?) : GetTicketsPartenersInfoResult()
}
