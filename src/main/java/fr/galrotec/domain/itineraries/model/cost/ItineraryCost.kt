package fr.galrotec.domain.itineraries.model.cost

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any is absent.
 */
@Serializable
data class ItineraryCost(
    val isExactPrice: Boolean,
    val currencySymbol: String,
    val estimatedPrice: Double
)
