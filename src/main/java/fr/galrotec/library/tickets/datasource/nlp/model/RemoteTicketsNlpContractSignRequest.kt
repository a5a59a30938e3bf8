/*
 * Data class serializable with kotlinx.serialization, holding a consent flag and the ceb string.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpContractSignRequest(
    val consentHasBeenChecked: Boolean,
    val ceb: String
)
