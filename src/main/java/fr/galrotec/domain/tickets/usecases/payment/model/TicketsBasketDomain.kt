/*
 * Describes the basket for a payment request and is carried in TicketsAskPaymentUseCase.Params;
 * @Parcelize makes it Parcelable for Android Bundles and Intents.
 */
package fr.galrotec.domain.tickets.usecases.payment.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Optional fields default to null, so a basket needs only amount, codes, network, quantity and
 * requireAuth.
 */
@Parcelize
data class TicketsBasketDomain(
    val totalAmount: Int,
    val articleCode: String,
    val productId: String,
    val zoneId: String? = null,
    val networkId: String,
    val validityStartingDate: String? = null,
    val validityEndingDate: String? = null,
    val quantity: Int,
    val itemCategory: String? = null,
    val productCategory: List<String>? = null,
    val requireAuth: Boolean
) : Parcelable
