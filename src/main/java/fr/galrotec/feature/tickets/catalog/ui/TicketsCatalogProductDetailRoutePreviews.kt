/*
 * Supplies fixed states for previewing the product detail screen. successPreviewContent fills a
 * ProductDetailsUiState and passes it to CatalogProductDetailSuccess. errorPreviewContent passes a
 * default-constructed ProductDetailsErrorUiState to CatalogProductDetailError. Several titles come
 * from stringResource, so the success state can only be built during composition, and both
 * functions are @Composable. Click handlers are empty lambdas throughout.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailHeaderUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailInformationSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailMultipleOptionsSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSingleSelectionSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsErrorUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.library.core.model.TextContent

/**
 * stringResource reads strings for the current configuration, so the state is rebuilt on
 * recomposition. These calls could not move into a top-level value, because stringResource is
 * composable.
 */
@Composable
private fun successPreviewContent() {
    // Some sections leave out arguments that others pass, which shows those constructor parameters
    // have defaults. datesSection has no summary and plageSection has no note. moreInfosSection
    // adds subTitleHighlight and onInfosClick. In dailyQuantities the prices are literal strings
    // such as "12,30 € * 4", not computed totals. value is QtyType.ONE, the same qtyType as the
    // first option. tagsErrors takes its label from a TextResource, while addToBasketButton uses a
    // literal TextString "Acheter".
    CatalogProductDetailSuccess(
        modifier = Modifier,
        state = ProductDetailsUiState(
            header = ProductDetailHeaderUiState(
                image = R.drawable.ic_tickets_navigo_jour,
                description = "ic_tickets_navigo_jour"
            ),
            priceSection = ProductDetailInformationSectionUiState(
                title = stringResource(id = R.string.tickets_tickets_catalogue_product_detail_option_zone_price_title),
                subTitle = "All zones ?",
                note = "Not much"
            ),
            zoneSection = ProductDetailSingleSelectionSectionUiState(
                title = stringResource(id = R.string.tickets_tickets_catalogue_product_detail_option_zone_title),
                description = "Limited zones ?",
                summary = "Too much",
                onSelectClick = {},
            ),
            tagsErrors = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.tickets_tickets_details_link_price_plan_short),
                ),
                onClick = { },
            ),
            datesSection = ProductDetailSingleSelectionSectionUiState(
                title = "Selectable date ?",
                description = "First choice date selectable here",
                onSelectClick = {},
            ),
            plageSection = ProductDetailInformationSectionUiState(
                title = "Imposed date",
                subTitle = "This date and no other",
            ),
            dailyQuantities = ProductDetailMultipleOptionsSectionUiState(
                title = stringResource(id = R.string.tickets_tickets_catalogue_product_detail_option_quantity_header),
                options = listOf(
                    ProductDetailQuantitiesUiModel(
                        label = "1 ticket",
                        price = "12,30 €",
                        qtyType = QtyType.ONE
                    ),
                    ProductDetailQuantitiesUiModel(
                        label = "4 ticket",
                        price = "12,30 € * 4",
                        qtyType = QtyType.FOUR
                    ),
                    ProductDetailQuantitiesUiModel(
                        label = "10 ticket",
                        price = "12,30 € * 10",
                        qtyType = QtyType.TEN
                    ),
                ),
                value = QtyType.ONE,
            ),
            descriptionSection = ProductDetailInformationSectionUiState(
                title = stringResource(id = R.string.tickets_tickets_details_description),
                subTitle = "Description of the ticket, a very long one",
            ),
            moreInfosSection = ProductDetailInformationSectionUiState(
                title = stringResource(id = R.string.common_learn_more),
                subTitle = stringResource(id = R.string.tickets_tickets_details_link_details_tickets),
                subTitleHighlight = stringResource(
                    id = R.string.tickets_tickets_details_link_details_tickets_highlight
                ),
                onInfosClick = {},
            ),
            addToBasketButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextString("Acheter"),
                ),
                onClick = { },
            ),
        ),
    )
}

/**
 * ProductDetailsErrorUiState() relies entirely on its constructor defaults, so this preview shows
 * whatever those defaults produce.
 */
@Composable
private fun errorPreviewContent() {
    CatalogProductDetailError(
        modifier = Modifier,
        state = ProductDetailsErrorUiState(),
    )
}
