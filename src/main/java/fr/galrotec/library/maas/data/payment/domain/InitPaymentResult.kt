/*
 * Result of starting a payment: a bare error or the payment URL.
 */
package fr.galrotec.library.maas.data.payment.domain

sealed class InitPaymentResult {
    object Error : InitPaymentResult()
    data class Success(val paymentUrl: String) : InitPaymentResult()
}
