/*
 * Formats bounds as "south,west,north,east" with five decimals each.
 */
package com.calvevel.services.utils

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import java.util.Locale

fun GeoBounds.formatCoordinates(): String {
    // Empty bounds fall back to GeoConstants.FRANCE.
    val boundsToFormat = takeIf { !isEmpty() } ?: GeoConstants.FRANCE
    return boundsToFormat.run {
        // Locale.US forces a dot as the decimal mark, so commas only separate the four numbers.
        String.format(
            Locale.US,
            "%.5f,%.5f,%.5f,%.5f",
            southWest.latitude,
            southWest.longitude,
            northEast.latitude,
            northEast.longitude
        )
    }
}
