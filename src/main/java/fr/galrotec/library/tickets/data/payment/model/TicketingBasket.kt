/*
 * Immutable ticket basket that can be passed in a Parcel (for example inside an Intent or Bundle).
 */
package fr.galrotec.library.tickets.data.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, and omitted nullable fields
 * default to null.
 */
@Parcelize
data class TicketingBasket(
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
