/*
 * Holds one information section's title and descriptions, with an optional argument and an
 * optional action paired to it.
 */
package fr.galrotec.feature.tickets.catalog.model

data class ProductDetailInformationSectionUiState(
    val title: String,
    val mainDescription: String,
    val mainDescriptionArgs: String? = null,
    val mainDescriptionArgsAction: (() -> Unit)? = null,
    val subDescription: String? = null,
)
