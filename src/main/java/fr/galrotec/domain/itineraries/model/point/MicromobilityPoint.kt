/*
 * Represents one micromobility vehicle with a required id as a segment endpoint; its geographic
 * coordinates mirror latitude and longitude, and the battery level may be absent.
 */
package fr.galrotec.domain.itineraries.model.point

/**
 * A Micro Mobility vehicle (see [MicromobilityStation]).
 */
data class MicromobilityPoint(
	val id						: String,
	override val name			: String?		= null,
	override val latitude		: Double?		= null,
	override val longitude		: Double?		= null,
	val batteryPercentage		: Int?			= null
) : IsSegmentPoint {
	override val geoLatitude: Double? get() = this.latitude
	override val geoLongitude: Double? get() = this.longitude
}
