/*
 * Parcelable quantity option for a product detail selection, holding the numeric quantity, its
 * display texts and a selection flag.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailQuantitiesSelectionUiModel(
    val qtyValue: Int,
    val label: String,
    val price: String,
    val isSelected: Boolean
) : Parcelable
