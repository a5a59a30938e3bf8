/*
 * Serializable record of one consent: its type, an optional label, whether it is approved, and an
 * optional modification date kept as text.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class Consent(
    val type: ConsentType,
    val label: String?,
    val isApproved: Boolean,
    val lastModificationDate: String?
)
