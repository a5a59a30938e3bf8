/*
 * Parcelable basket holding the amount, product and network identifiers, quantity, auth flag and
 * optional zone, validity and category fields, so it can travel in Android Bundles or Intents.
 */
package fr.galrotec.library.tickets.data.payment.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketsBasket(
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
