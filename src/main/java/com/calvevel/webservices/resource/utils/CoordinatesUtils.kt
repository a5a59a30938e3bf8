/*
 * Formats coordinates as text with six decimals under Locale.US, so the decimal separator is
 * always a dot; a point becomes longitude then latitude, comma-joined.
 */
package com.calvevel.webservices.resource.utils

import com.calvevel.common.model.LatLng
import java.util.Locale

object CoordinatesUtils {
    private const val COORDINATES_FORMATTER = "%.6f,%.6f"
    private const val COORDINATE_FORMATTER = "%.6f"

    fun getCoordinatesForMultiPathRequests(latLng: LatLng?): String? {
        return latLng?.let {
            // Longitude comes first: longitude 2.5, latitude 41.1 gives "2.500000,41.100000"; a
            // null point yields null.
            String.format(Locale.US, COORDINATES_FORMATTER, it.longitude, it.latitude)
        }
    }

    fun getCoordinatesForMultiPathRequests(location: Double): String {
        return String.format(
            Locale.US,
            COORDINATE_FORMATTER,
            location
        )
    }
}
