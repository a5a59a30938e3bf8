/*
 * Wraps one url string in a data class, giving value-based equality.
 */
package fr.galrotec.domain.itineraries.model

data class ItinerariesInfoLink (
    val url : String
)
