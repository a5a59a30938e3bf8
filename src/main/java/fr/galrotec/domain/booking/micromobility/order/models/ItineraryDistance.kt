/*
 * Pairs a distance number with its unit text, with no conversion here.
 */
package fr.galrotec.domain.booking.micromobility.order.models

data class ItineraryDistance(
    val value: Double,
    val unit: String,
)
