/*
 * Holds a product detail header: a drawable resource id and a title string.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes

data class ProductDetailHeaderUiState(
    @get:DrawableRes val imgResId: Int,
    val title: String,
)
