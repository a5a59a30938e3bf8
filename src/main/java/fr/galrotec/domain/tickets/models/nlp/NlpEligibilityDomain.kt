/*
 * Pairs an eligibility flag with a reason that may be null.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpEligibilityDomain(
    val eligible: Boolean,
    val reason: String?,
)
