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
import fr.galrotec.feature.tickets.catalog.model.CatalogNoticeUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.component.CatalogTagType
import fr.galrotec.library.core.model.TextContent

/**
 * Same theme u4 gap as the categories spacer. It can only be called inside a lazy item scope.
 */
@Composable
private fun LazyItemScope.listSpacerContent() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u4))
}

/**
 * showSystemUi frames the product list in a device with its system bars.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun listPreviewContent() {
    // Both products share the same articleCode. They differ in title, price text and tagType, so
    // the NEW_PRODUCT and AVAILABLE_ON_CURRENT_PASS tags both render.
    val products = listOf(
        ProductUiModel(
            articleCode = "articleCode",
            title = "title a",
            priceWithRate = "rateWithPrice a",
            iconResId = R.drawable.ic_tickets_navigo_jour,
            tagType = CatalogTagType.NEW_PRODUCT,
            onClick = {},
        ),
        ProductUiModel(
            articleCode = "articleCode",
            title = "title b",
            priceWithRate = "rateWithPrice b",
            iconResId = R.drawable.ic_tickets_navigo_jour,
            tagType = CatalogTagType.AVAILABLE_ON_CURRENT_PASS,
            onClick = {},
        ),
    )
    // The two leading positional arguments are null, so the section is rendered with only its
    // products and an empty click callback.
    val sections = listOf(
        TicketsProductsCatalogUiState.SectionWithProducts(
            null,
            null,
            onSectionClick = {},
            products = products
        ),
    )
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
    // The arguments are positional: the sections, then the general notice, then null for the third
    // field.
    ProductsListSuccess(
        state = TicketsProductsCatalogUiState.ProductsUiState(
            sections,
            generalNotice,
            null,
        ),
        modifier = Modifier,
        )
}
