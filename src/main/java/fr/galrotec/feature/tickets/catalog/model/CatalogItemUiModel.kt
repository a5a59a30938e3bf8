/*
 * Defines the closed set of entries a ticket catalog list can show: a tappable category with
 * image, sub-label and optional new tag, a tappable priced product, or a section title from a
 * string resource.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface CatalogItemUiModel {
    data class Category(
        val label: String,
        @DrawableRes val imageResId: Int,
        @StringRes val subLabelResId: Int,
        val action: () -> Unit,
        val hasNewTag: Boolean = false,
    ) : CatalogItemUiModel

    data class Product(
        val label: String,
        val priceInCent: Int,
        @DrawableRes val imageResId: Int,
        val action: () -> Unit,
    ) : CatalogItemUiModel

    data class Title(
        @StringRes val title: Int,
    ) : CatalogItemUiModel
}
