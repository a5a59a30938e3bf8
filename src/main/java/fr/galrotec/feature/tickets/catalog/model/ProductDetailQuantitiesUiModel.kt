/*
 * Two text rows for a quantity option, the second optional; action defaults to a no-op.
 */
package fr.galrotec.feature.tickets.catalog.model

data class ProductDetailQuantitiesUiModel(
    val firstRow: String,
    val secondRow: String?,
    val type: QtyType,
    val action: () -> Unit = {}
)
