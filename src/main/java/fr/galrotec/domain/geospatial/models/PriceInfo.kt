package fr.galrotec.domain.geospatial.models

/**
 * Represents pricing details.
 * Can either be an [Average] price or a specific [Range] of prices.
 */
sealed interface PriceInfo {
    data class Average(val price: Price) : PriceInfo
    /**
     * Both bounds are full Prices, so each carries its own currency.
     */
    data class Range(val lowerBounds: Price, val upperBounds: Price) : PriceInfo
}
