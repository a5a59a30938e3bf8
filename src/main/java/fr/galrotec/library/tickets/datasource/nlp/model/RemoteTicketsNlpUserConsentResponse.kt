/*
 * Deserializable pair of a consent modification date, kept as a raw string, and a
 * retention-duration consent.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so kotlinx.serialization rejects input missing either key.
 */
@Serializable
data class RemoteTicketsNlpUserConsentResponse(
    val consentModificationDate: String,
    val dataRetentionDurationConsent: RemoteTicketsDataRetentionDurationConsent,
)
