/*
 * Outcomes for InitSdk: an error with failure text, two retry variants with no data, or success
 * carrying the support eligibility status.
 */
package fr.galrotec.library.tickets.data.eligibility.model

import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain

sealed class InitSdkResult {

    data class Error(val failure: String) : InitSdkResult()
    object ErrorAskToRetry : InitSdkResult()
    object Retry : InitSdkResult()
    data class Success(val supportEligibilityStatus: SupportEligibilityStatusDomain) :
        InitSdkResult()
}
