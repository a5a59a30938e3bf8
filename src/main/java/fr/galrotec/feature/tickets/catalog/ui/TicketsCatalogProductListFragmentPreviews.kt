/*
 * Previews the product list screen. Two ProductUiModel entries are placed in one
 * SectionWithProducts. That section and a GeneralNotice make up the ProductsUiState passed to
 * ProductsListSuccess. All product actions, sectionClick and the notice button are empty lambdas.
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
import fr.galrotec.feature.tickets.catalog.model.CatalogNoticeUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.component.CatalogTagType
import fr.galrotec.library.core.model.TextContent

/**
 * As an extension on LazyItemScope, this can only run inside a lazy list item block, and it spaces
 * items by the theme's u4 token.
 */
@Composable
private fun LazyItemScope.listSpacerContent() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u4))
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun listPreviewContent() {
    // The two products share the same articleCode text and picture. They differ in title, rate
    // text and tag type, NEW_PRODUCT versus AVAILABLE_ON_CURRENT_PASS, so both tag variants
    // render.
    val products = listOf(
        ProductUiModel(
            articleCode = "articleCode",
            title = "title a",
            rateWithPrice = "rateWithPrice a",
            pictureResId = R.drawable.ic_tickets_navigo_jour,
            catalogTagType = CatalogTagType.NEW_PRODUCT,
            action = {},
        ),
        ProductUiModel(
            articleCode = "articleCode",
            title = "title b",
            rateWithPrice = "rateWithPrice b",
            pictureResId = R.drawable.ic_tickets_navigo_jour,
            catalogTagType = CatalogTagType.AVAILABLE_ON_CURRENT_PASS,
            action = {},
        ),
    )
    // The first two constructor arguments are positional nulls, so this call depends on the
    // parameter order of SectionWithProducts.
    val sections = listOf(
        TicketsProductsCatalogUiState.SectionWithProducts(
            null,
            null,
            sectionClick = {},
            data = products
        ),
    )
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
    // ProductsUiState is built positionally: the sections, then the notice, then null as the third
    // argument. Reordering its constructor parameters would change what each value binds to.
    ProductsListSuccess(
        state = TicketsProductsCatalogUiState.ProductsUiState(
            sections,
            generalNotice,
            null,
        ),
        modifier = Modifier,
        )
}
