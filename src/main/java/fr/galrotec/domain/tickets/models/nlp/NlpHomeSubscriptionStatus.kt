/*
 * Lists the states a home subscription can be shown in, from loading and login or support problems
 * to validated, active, suspended and cancelled contracts.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

sealed class NlpHomeSubscriptionStatus {
    object Loading : NlpHomeSubscriptionStatus()
    object UserNotLogged : NlpHomeSubscriptionStatus()
    object SupportNotAssociated : NlpHomeSubscriptionStatus()
    object NotFound : NlpHomeSubscriptionStatus()
    /**
     * ContractValidated is a plain class, so two instances never compare equal, even with the same
     * start date.
     */
    class ContractValidated(val validityStartDate: Instant) : NlpHomeSubscriptionStatus()
    /**
     * As a data class, two ContractActive values are equal when their amounts match.
     */
    data class ContractActive(val consumptionTotalAmount: Int) : NlpHomeSubscriptionStatus()
    object ContractSuspended : NlpHomeSubscriptionStatus()
    object ContractsCancelled : NlpHomeSubscriptionStatus()
}
