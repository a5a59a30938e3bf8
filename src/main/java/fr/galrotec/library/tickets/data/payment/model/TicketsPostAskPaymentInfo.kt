package fr.galrotec.library.tickets.data.payment.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * here the ticketing API reports the info about where and how to redirect to third party payment provider
 * [redirectionData] should be sent to the payment URL so we keep it here
 */
@Parcelize
data class TicketsPostAskPaymentInfo(
    /** url for redirection */
    val redirectUrl: String,
    /** sipsPaymentToken */
    val redirectionData: String,
    /** transactionId */
    val transactionId: String,
    /** sipsPaymentTokenVersion */
    val redirectVersion: String,
    /**
     * when the payment method is POST, the data should be sent through POST method
     * so on the "payment ask" response, we pre calculate the string containing
     * the data to be sent
     */
    val encodedPostData: String
) : Parcelable
