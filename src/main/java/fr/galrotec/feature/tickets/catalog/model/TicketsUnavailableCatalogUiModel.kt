/*
 * UI state for an unavailable catalog entry: the caller supplies the image, title and learn-more
 * click handler, while the subtitle and learn-more label default to string resources.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.feature.tickets.R

@Stable
data class TicketsUnavailableCatalogUiModel(
    @DrawableRes val image: Int,
    val title: String,
    @StringRes val subTitle: Int = R.string.tickets_catalog_category_product_unavailable_subtitle,
    @StringRes val learnMore: Int = R.string.common_learn_more,
    val learnMoreOnClick: () -> Unit
)
