/*
 * Parcelable zone option keyed by a string id, with a CharSequence price, so the price may carry
 * styled text.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailZonesSelectionUiModel(
    val id: String,
    val label: String,
    val price: CharSequence,
    val isSelected: Boolean
) : Parcelable
