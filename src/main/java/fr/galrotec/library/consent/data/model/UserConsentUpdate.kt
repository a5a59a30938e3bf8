/*
 * Pairs a consent id with the enabled state to apply to it.
 */
package fr.galrotec.library.consent.data.model

data class UserConsentUpdate(
    val consentId: String,
    val isConsentEnabled: Boolean
)
