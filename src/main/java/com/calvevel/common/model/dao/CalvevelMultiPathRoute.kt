package com.calvevel.common.model.dao

import android.os.Parcelable
import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.common.model.json.geojson.CalvevelFeatureCollection
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A route of a multipath answer with its drawable sections, in the common model (the same shape
 * as the webservices generation's route, less its roadbook parts).
 */
@Parcelize
@Serializable
data class CalvevelMultiPathRoute(
    val transportMode: String = "",
    var route: MultiPathRoute? = null,
    val sections: List<CalvevelMultiPathSection> = emptyList(),
) : Parcelable {
    constructor(transportMode: String, route: MultiPathRoute?, includePolyline: Boolean = true) : this(
        transportMode,
        route,
        sectionsOf(route, includePolyline)
    )

    companion object {
        private fun sectionsOf(
            route: MultiPathRoute?,
            includePolyline: Boolean,
        ): List<CalvevelMultiPathSection> {
            // Without the polyline no sections are built. Only FeatureCollection sections are
            // kept.
            val polyline = if (includePolyline) route else null
            return polyline
                ?.routeSections
                ?.filter { "FeatureCollection" == it.type }
                ?.map { section -> CalvevelMultiPathSection(section as CalvevelFeatureCollection) }
                ?: emptyList()
        }
    }
}
