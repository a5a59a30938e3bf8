/*
 * Holds a single-selection section's title, description, optional side text and tap callback.
 */
package fr.galrotec.feature.tickets.catalog.model

data class ProductDetailSingleSelectionSectionUiState(
    val title: String,
    val description: String,
    val sideDescription: String? = null,
    val action: () -> Unit
)
