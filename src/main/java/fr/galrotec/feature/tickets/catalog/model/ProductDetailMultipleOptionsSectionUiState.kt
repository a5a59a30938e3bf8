/*
 * Lists quantity options under a title; selected holds the chosen QtyType.
 */
package fr.galrotec.feature.tickets.catalog.model

data class ProductDetailMultipleOptionsSectionUiState(
    val title: String,
    val options: List<ProductDetailQuantitiesUiModel>,
    val selected: QtyType,
)
