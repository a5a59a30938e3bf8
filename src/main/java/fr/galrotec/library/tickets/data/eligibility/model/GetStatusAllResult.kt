/*
 * Closed set of outcomes for a status request: an error with failure text, a timeout with no data,
 * or success carrying a SupportEligibilityStatusDomain.
 */
package fr.galrotec.library.tickets.data.eligibility.model

import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain

sealed class GetStatusAllResult{

        data class Error(val failure: String) : GetStatusAllResult()

        object TimeOut : GetStatusAllResult()

        data class Success(val supportEligibilityStatusDomain: SupportEligibilityStatusDomain) : GetStatusAllResult()
}
