/*
 * Carries a webview URL together with an integer payment mean id.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpInitSepaInfoDomain(
    val webviewUrl: String,
    val paymentMeanId: Int,
)
