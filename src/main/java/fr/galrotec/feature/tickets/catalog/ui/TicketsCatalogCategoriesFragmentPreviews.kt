/*
 * Builds a preview of the catalog categories screen. A fixed list of CatalogItemUiModel rows and a
 * GeneralNotice are wrapped in TicketsProductsCatalogUiState.CategoriesUiState and passed to
 * ProductsCategoriesSuccess. Every row action and the notice button's onClick are empty lambdas,
 * so tapping in the preview does nothing.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.CatalogItemUiModel
import fr.galrotec.feature.tickets.catalog.model.CatalogNoticeUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Declared as an extension on LazyItemScope, so it can only be called inside a lazy list item
 * block. Its height comes from the theme's u4 spacing token rather than a fixed dp value.
 */
@Composable
private fun LazyItemScope.categorySpacerContent() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u4))
}

/**
 * showSystemUi draws the screen inside a device frame with system bars. Unlike the spacer helper,
 * this function is public. The Product row uses priceInCent = 1_200, which is 12,00 when read as
 * cents.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun categoriesPreviewContent() {
    // Mixes three Category entries, one with hasNewTag set, with a Title row and a Product,
    // so each of these row kinds renders in one list.
    val categories = listOf(
        CatalogItemUiModel.Category(
            label = "Tickets",
            imageResId = R.drawable.ic_tickets_catalog_menu_tickets,
            subLabelResId = R.string.tickets_catalog_category_pass_subtitle,
            action = {},
        ),
        CatalogItemUiModel.Category(
            label = "Pass",
            imageResId = R.drawable.ic_tickets_catalog_forfait,
            subLabelResId = R.string.tickets_catalog_category_pass_subtitle,
            action = {},
        ),
        CatalogItemUiModel.Category(
            label = "NLplus",
            imageResId = R.drawable.ic_tickets_nl_plus,
            subLabelResId = R.string.tickets_catalog_category_nl_plus_subtitle,
            action = {},
            hasNewTag = true,
        ),
        CatalogItemUiModel.Title(title = R.string.common_information),
        CatalogItemUiModel.Product(
            label = "title b",
            priceInCent = 1_200,
            imageResId = R.drawable.ic_tickets_catalog_menu_tickets,
            action = {},
        ),
    )
    // The notice button's label is a literal TextContent.TextString rather than a resource id, so
    // its text is fixed in the preview whatever the locale.
    val generalNotice = CatalogNoticeUiModel.GeneralNotice(
        image = R.drawable.ic_information,
        title = "Titre",
        description = "Description",
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextString("Label"),
            ),
            onClick = { },
        ),
    )
    // Both the row list and the notice go into one CategoriesUiState, so a single preview shows
    // the notice and the rows together.
    ProductsCategoriesSuccess(
        categories = TicketsProductsCatalogUiState.CategoriesUiState(
            data = categories,
            screenNotice = generalNotice,
        ),
        modifier = Modifier,

        )
}
