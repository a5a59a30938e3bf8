/*
 * Models the three outcomes of a payment redirection: missing token, cancellation, or success
 * carrying the request token.
 */
package fr.galrotec.feature.maas.payment.model

sealed class MaasPaymentRedirectionUiModel {
    object TokenNotFound : MaasPaymentRedirectionUiModel()

    object Cancelled : MaasPaymentRedirectionUiModel()

    data class Success(val requestToken: String) : MaasPaymentRedirectionUiModel()
}
