/*
 * Merges the bounding boxes of all given locations into one GeoBounds by adding each box in turn.
 */
package com.calvevel.webservices.resource.utils

import com.calvevel.common.model.GeoBounds
import com.calvevel.webservices.resource.model.dao.CalvevelLocation

object GeoBoundsUtils {

    fun getGeoBoundsForLocations(
        locations: List<CalvevelLocation>
    ): GeoBounds {
        val boundingBox = GeoBounds()

        for (location in locations) {
            boundingBox.addBounds(location.boundingBox)
        }

        // An empty list returns the freshly constructed GeoBounds untouched.
        return boundingBox
    }
}
