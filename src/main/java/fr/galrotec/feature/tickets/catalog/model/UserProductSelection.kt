package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Sélection utilisateur d'un produit
 */
@Parcelize
data class UserProductSelection(
    val articleCodeId: String,
    val productTitle: String,
    val quantity: Int,
    val offerZone: Zone?,
    val selectedDate: PurchaseDate?,
    val totalPrice: Int
) : Parcelable
