/*
 * Pairs a user's data-retention-duration consent with the instant it was modified.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class NlpUserConsentDomain(
    val consentModificationDate: Instant,
    val dataRetentionDurationConsent: DataRetentionDurationConsentDomain,
)
