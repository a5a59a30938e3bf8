/*
 * Serializable price summary for an itinerary, with cost profiles grouped under nullable keys.
 */
package fr.galrotec.domain.itineraries.model.cost

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ItineraryCost(
    val isExactPrice: Boolean,
    val currencySymbol: String,
    val estimatedPrice: Double,
    @Transient val profiles: Map<String?, List<ItineraryCostProfile>> = emptyMap(),
)
