/*
 * Plain, non-parcelable recap data holding a drawable resource id, three texts and an integer
 * total price.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes

data class ProductRecapUiModel(
    @DrawableRes val image: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val totalPrice: Int
)
