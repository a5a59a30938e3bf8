/*
 * Screen states for payment info: loading, error, or success holding the payment info domain
 * object. Each state is parcelable so it can be written into a Parcel.
 */
package fr.galrotec.feature.tickets.payment.model

import android.os.Parcelable
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostAskPaymentInfoDomain
import kotlinx.parcelize.Parcelize

sealed class TicketsPaymentUiModel : Parcelable {
    @Parcelize
    data object Loading : TicketsPaymentUiModel()

    @Parcelize
    data object Error : TicketsPaymentUiModel()

    @Parcelize
    data class PaymentInfoSuccess(
        val paymentInfo: TicketsPostAskPaymentInfoDomain,
    ) : TicketsPaymentUiModel()
}
