/*
 * Describes one site entrance or exit as an itinerary segment endpoint with optional coordinates
 * and descriptive fields, and tells whether any of its descriptive text carries content.
 */
package fr.galrotec.domain.itineraries.model.point

/**
 * A single site entrance/exit.
 *
 * @param number an, optional, number to identify accesses
 */
data class AccessPoint(
	override val name				: String?			= null,
	override val latitude			: Double?			= null,
	override val longitude			: Double?			= null,
	val isAccessible				: Boolean			= false,
	val isDisplayEntrance			: Boolean			= false,
	val mentionType					: String?			= null,
	val labels						: List<String>?		= null,
	val mentions					: List<String>?		= null,
	val otherMentions				: List<String>?		= null,
	val number						: String?			= null
) : IsSegmentPoint {

	override val geoLatitude: Double? get() = latitude

	override val geoLongitude: Double? get() = longitude

	fun hasAccessAttribute() : Boolean {
		// True when at least one of the five text fields holds a non-empty value; null and empty
		// values both count as absent, and the two flags, the name and the coordinates are
		// ignored.
		return number?.isNotEmpty() == true ||
			mentionType?.isNotEmpty() == true ||
			labels?.isNotEmpty() == true ||
			mentions?.isNotEmpty() == true ||
			otherMentions?.isNotEmpty() == true
	}

}
