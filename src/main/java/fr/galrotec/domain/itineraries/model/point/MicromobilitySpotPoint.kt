/*
 * Represents a parking place for micromobility vehicles of one required mode as a segment
 * endpoint, with an optional name and coordinates that the geographic properties return unchanged.
 */
package fr.galrotec.domain.itineraries.model.point

import fr.galrotec.domain.itineraries.model.MicromobilityMode

/**
 * A parking place of micromobility vehicles (see [MicromobilityStation]).
 */
data class MicromobilitySpotPoint(
	override val name			: String?					= null,
	override val latitude		: Double?					= null,
	override val longitude		: Double?					= null,
	val mode					: MicromobilityMode
) : IsSegmentPoint {
	override val geoLatitude: Double? get() = this.latitude
	override val geoLongitude: Double? get() = this.longitude
}
