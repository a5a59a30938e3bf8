/*
 * Holds the display values for one catalog product, with an optional tag and a click action that
 * does nothing unless one is given.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import fr.galrotec.feature.tickets.component.CatalogTagType

data class ProductUiModel(
    val articleCode: String,
    val title: String,
    val rateWithPrice: String,
    @DrawableRes val pictureResId: Int,
    val catalogTagType: CatalogTagType? = null,
    val action: () -> Unit = {},
)
