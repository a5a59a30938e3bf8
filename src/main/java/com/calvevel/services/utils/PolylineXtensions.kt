package com.calvevel.services.utils

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.legacy.utils.PolyLineSimplifier

/**
 * Converts a list of LatLng to a PolyLine in the MultiPolygon format
 *
 * @param geoBounds Bounds used to split the polyline
 * @param newSegmentThreshold Threshold used to split the polyline into segments
 * @return a PolyLine for API Parsing: an empty outline followed by one list of (longitude, latitude) coordinates per segment
 */
fun List<LatLng>.toMultiPolyline(geoBounds: GeoBounds, newSegmentThreshold: Double): ArrayList<ArrayList<ArrayList<Double>>> {
    val segments = PolyLineSimplifier(this).getSplitPolyline(geoBounds, newSegmentThreshold)

    // Element 0 is always the empty outline, so two split segments give a list of size 3.
    return arrayListOf<ArrayList<ArrayList<Double>>>().apply {
        // Insert empty outline polygon
        add(arrayListOf())

        // Insert all segments
        segments.forEach { segment ->
            add(arrayListOf<ArrayList<Double>>().apply {
                // Longitude comes first. For example, latitude 48.85 and longitude 2.35 give
                // [2.35, 48.85].
                segment.forEach { latLng ->
                    add(arrayListOf(latLng.longitude, latLng.latitude))
                }
            })
        }
    }
}
