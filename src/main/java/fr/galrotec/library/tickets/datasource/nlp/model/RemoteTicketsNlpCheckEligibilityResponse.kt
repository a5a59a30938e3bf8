/*
 * Serializable result with a required eligible flag and nullable reason and ineligibility code
 * strings.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpCheckEligibilityResponse(
    val eligible: Boolean,
    val reason: String?,
    val ineligibilityCode: String?,
)
