/*
 * Same three-way outcome shape as GetStatusAllResult, except that success carries an
 * EligibilityStatusDomain.
 */
package fr.galrotec.library.tickets.data.eligibility.model

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain

sealed class GetStatusResult{

        data class Error(val failure: String) : GetStatusResult()

        object TimeOut : GetStatusResult()

        data class Success(val eligibilityStatusDomain: EligibilityStatusDomain) : GetStatusResult()
    }
