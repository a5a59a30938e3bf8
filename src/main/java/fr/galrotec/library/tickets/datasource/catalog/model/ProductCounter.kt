/*
 * Serializable buy-quantity bounds and step; each field defaults to 0 when absent from input.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCounter(
    val maxBuyValue: Int = 0,
    val minBuyValue: Int = 0,
    val stepBuyValue: Int = 0
)
