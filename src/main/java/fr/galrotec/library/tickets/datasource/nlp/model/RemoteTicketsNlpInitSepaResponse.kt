/*
 * Serializable reply holding a webview URL and an integer payment-mean id.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpInitSepaResponse(
    val webviewUrl: String,
    val paymentMeanId: Int
)
