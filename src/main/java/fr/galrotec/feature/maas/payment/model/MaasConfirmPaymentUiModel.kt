/*
 * Parcelable result of confirming a payment: the vehicle is no longer available, a generic error
 * occurred, or success carrying the order reference.
 */
package fr.galrotec.feature.maas.payment.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MaasConfirmPaymentUiModel : Parcelable {
    @Parcelize
    object VehicleNotAvailableError : MaasConfirmPaymentUiModel()

    @Parcelize
    object Error : MaasConfirmPaymentUiModel()

    @Parcelize
    data class Success(val orderReference: String) : MaasConfirmPaymentUiModel()
}
