/*
 * Default content for the product-detail error screen: an illustration, a title and a description
 * given as Android resource ids, plus retry and report text-only buttons.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Both buttons default to an empty onClick lambda, so a caller wanting action must supply its own
 * button, for example copy(retryButton = ...).
 */
data class ProductDetailsErrorUiState(
    @DrawableRes val imgResId: Int = R.drawable.img_magnifier,
    @StringRes val title: Int = R.string.common_error_happened,
    @StringRes val description: Int = R.string.tickets_tickets_catalogue_product_detail_error_description,
    val retryButton: RssButtonUiModel = RssButtonUiModel(
        content = RssButtonContentUiModel.TextOnly(
            text = TextContent.TextResource(R.string.common_retry),
        ),
        onClick = {},
    ),
    val reportButton: RssButtonUiModel = RssButtonUiModel(
        content = RssButtonContentUiModel.TextOnly(
            text = TextContent.TextResource(R.string.tickets_technical_feedback_button_text),
        ),
        onClick = {},
    ),
)
