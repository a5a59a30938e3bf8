/*
 * Confirmation outcome: the order reference, a generic error, or an unavailable-vehicle error.
 */
package fr.galrotec.library.maas.data.payment.domain

sealed class MaasConfirmPaymentResult {
    data class Success(val orderReference: String) : MaasConfirmPaymentResult()
    object Error : MaasConfirmPaymentResult()
    object VehicleNotAvailableError : MaasConfirmPaymentResult()
}
