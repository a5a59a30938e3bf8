/*
 * Holds the redirect details typed as the success result of TicketsAskPaymentUseCase; @Parcelize
 * makes it Parcelable between Android components.
 */
package fr.galrotec.domain.tickets.usecases.payment.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketsPostAskPaymentInfoDomain(
    val redirectUrl: String,
    val redirectionData: String,
    val transactionId: String,
    val redirectVersion: String,
    val encodedPostData: String
) : Parcelable
