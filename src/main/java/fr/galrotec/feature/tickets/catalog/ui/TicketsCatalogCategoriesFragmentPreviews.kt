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
 * Gives lazy list items the theme's u4 vertical gap. Because it extends LazyItemScope, it can only
 * be called from inside a lazy list item.
 */
@Composable
private fun LazyItemScope.categorySpacerContent() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u4))
}

/**
 * showSystemUi draws the device frame with status and navigation bars, so the list can be checked
 * against system UI.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun categoriesPreviewContent() {
    // Mixes three Category entries, one with isLimitedOffers set, with a Title row and a Product,
    // so each of these row kinds renders in one list.
    val categories = listOf(
        CatalogItemUiModel.Category(
            title = "Tickets",
            icon = R.drawable.ic_tickets_catalog_menu_tickets,
            description = R.string.tickets_catalog_category_pass_subtitle,
            onClick = {},
        ),
        CatalogItemUiModel.Category(
            title = "Pass",
            icon = R.drawable.ic_tickets_catalog_forfait,
            description = R.string.tickets_catalog_category_pass_subtitle,
            onClick = {},
        ),
        CatalogItemUiModel.Category(
            title = "NLplus",
            icon = R.drawable.ic_tickets_nl_plus,
            description = R.string.tickets_catalog_category_nl_plus_subtitle,
            onClick = {},
            isLimitedOffers = true,
        ),
        CatalogItemUiModel.Title(titleRes = R.string.common_information),
        CatalogItemUiModel.Product(
            title = "title b",
            quantity = 1_200,
            iconResId = R.drawable.ic_tickets_catalog_menu_tickets,
            onClick = {},
        ),
    )
    // The notice button's callback is empty, so tapping it in interactive preview does nothing.
    val generalNotice = CatalogNoticeUiModel.GeneralNotice(
        icon = R.drawable.ic_information,
        title = "Titre",
        description = "Description",
        contentButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                label = TextContent.TextString("Label"),
            ),
            onClick = { },
        ),
    )
    ProductsCategoriesSuccess(
        state = TicketsProductsCatalogUiState.CategoriesUiState(
            items = categories,
            notice = generalNotice,
        ),
        modifier = Modifier,

        )
}
