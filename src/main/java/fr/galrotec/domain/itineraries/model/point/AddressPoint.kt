/*
 * Holds an itinerary address as a segment endpoint whose geographic coordinates mirror its
 * optional latitude and longitude, so they stay null when those are missing.
 */
package fr.galrotec.domain.itineraries.model.point

/**
 * A single address in an [Itinerary].
 */
data class AddressPoint(
	override val name				: String?		= null,
	override val latitude			: Double?		= null,
	override val longitude			: Double?		= null,
	val isAccessible				: Boolean		= false
) : IsSegmentPoint {

	override val geoLatitude: Double? get() = latitude

	override val geoLongitude: Double? get() = longitude

}
