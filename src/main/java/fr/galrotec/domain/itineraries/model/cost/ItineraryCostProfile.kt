/*
 * Closed set of cost profile shapes: either a min–max price range or one price flagged as reduced
 * or not.
 */
package fr.galrotec.domain.itineraries.model.cost

sealed interface ItineraryCostProfile {
    data class Range(val minPrice: Double, val maxPrice: Double) : ItineraryCostProfile
    data class Single(val price: Double, val isReduced: Boolean) : ItineraryCostProfile
}
