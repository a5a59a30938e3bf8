/*
 * Kotlinx-serializable request body carrying one required data-retention-duration consent value,
 * which must be given on construction.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpUserConsentRequest(
    val dataRetentionDurationConsent: RemoteTicketsDataRetentionDurationConsent,
)
