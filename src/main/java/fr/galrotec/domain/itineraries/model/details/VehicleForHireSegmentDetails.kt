/*
 * Describes a vehicle-for-hire itinerary segment: optional offer categories with web and mobile
 * links, a map polyline colour defaulting to magenta, and optional start and end points whose
 * coordinates are the segment's only geometry.
 */
package fr.galrotec.domain.itineraries.model.details

import android.graphics.Color
import androidx.annotation.ColorInt
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.library.core.geo.LatLng

data class VehicleForHireSegmentDetails(
    val categories: List<Category>? = null,
    @param:ColorInt val polylineColor: Int = Color.MAGENTA,
    val startPoint: IsSegmentPoint? = null,
    val endPoint: IsSegmentPoint? = null,
) : IsSegmentDetails {

    data class Category(
        val vehicleType: String,
        val vehicleCategory: String,
        val webUrl: String,
        val mobileUrl: String
    )

    /**
     * No intermediate path is kept, so callers get null here and have only the two endpoints.
     */
    override val allLatLngs: List<LatLng>? get() = null

    override val startLatLng: LatLng?
        get() {
            val startPoint = this.startPoint
            val latitude = startPoint?.latitude
            val longitude = startPoint?.longitude
            // A point missing either coordinate yields null rather than a half-filled LatLng.
            return if (latitude != null && longitude != null) {
                LatLng(latitude, longitude)
            } else {
                null
            }
        }

    override val lastLatLng: LatLng?
        get() {
            val endPoint = this.endPoint
            val latitude = endPoint?.latitude
            val longitude = endPoint?.longitude
            // Same rule as the start: both coordinates must be present.
            return if (latitude != null && longitude != null) {
                LatLng(latitude, longitude)
            } else {
                null
            }
        }
}
