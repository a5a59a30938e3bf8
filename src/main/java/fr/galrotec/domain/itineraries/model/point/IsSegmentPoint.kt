package fr.galrotec.domain.itineraries.model.point

import fr.galrotec.library.core.geo.HasGeoCoordinates

/**
 * Base type for points used at each itinerary segment's extremity.
 */
interface IsSegmentPoint : HasGeoCoordinates {

	/**
	 * Every property is nullable, so a point may lack name or position.
	 */
	val name: String?

	val latitude: Double?

	val longitude: Double?

}
