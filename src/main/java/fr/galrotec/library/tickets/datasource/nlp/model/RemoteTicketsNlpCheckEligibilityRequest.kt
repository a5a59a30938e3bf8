/*
 * Serializable payload carrying an offer string and a nullable subscription id.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteTicketsNlpCheckEligibilityRequest(
    val offer: String,
    val subscriptionId: Long?,
)
