/*
 * A sealed Parcelable type with two payment redirect variants, so a `when` over it can be
 * exhaustive.
 */
package fr.galrotec.library.tickets.data.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TicketsPaymentInfo : Parcelable {
    @Parcelize
    data class TicketsGetPaymentInfo(
        val redirectUrl: String,
        val paymentToken: String,
    ) : TicketsPaymentInfo()

    @Parcelize
    data class TicketsPostPaymentInfo(
        val redirectUrl: String,
        val redirectionData: String,
        val transactionId: String,
        val redirectVersion: String,
        val encodedPostData: String,
    ) : TicketsPaymentInfo()
}
