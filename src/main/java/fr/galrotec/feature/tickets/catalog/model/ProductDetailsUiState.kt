/*
 * Screen state for product details, built from section states where only the header and buy button
 * are always present.
 */
package fr.galrotec.feature.tickets.catalog.model

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

/**
 * Description is nullable but has no default, so every constructor call must pass it, even as
 * null; the other optional sections default to null.
 */
data class ProductDetailsUiState(
    val header: ProductDetailHeaderUiState,
    val allZones: ProductDetailInformationSectionUiState? = null,
    val limitedZones: ProductDetailSingleSelectionSectionUiState? = null,
    val zonesPlanButton: RssButtonUiModel? = null,
    val selectableDate: ProductDetailSingleSelectionSectionUiState? = null,
    val imposedDate: ProductDetailInformationSectionUiState? = null,
    val quantities: ProductDetailMultipleOptionsSectionUiState? = null,
    val description: ProductDetailInformationSectionUiState?,
    val learnMore: ProductDetailInformationSectionUiState? = null,
    val buyButton: RssButtonUiModel,
)
