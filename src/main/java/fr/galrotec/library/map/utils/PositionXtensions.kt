/*
 * Geographic helpers: the distance in meters between two positions, computed by
 * Coordinates.computeLength, and the conversion of a Location to a LatLng.
 */
package fr.galrotec.library.map.utils

import android.location.Location
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.Position

fun Position.distanceMeters(other: Position): Double =
	Coordinates.computeLength(this.toLatLng(), other.toLatLng())

/**
 * Can be called on a null receiver; a null Location gives a fixed LatLng instead of throwing.
 */
fun Location?.toLatLng() : LatLng {
	return if (this != null) {
		LatLng(this.latitude, this.longitude)
	} else {
		LatLng(1.0, 1.0) // fallback coordinates when no location is available
	}
}

private fun Position.toLatLng() : LatLng {
	return LatLng(this.latitude, this.longitude)
}
