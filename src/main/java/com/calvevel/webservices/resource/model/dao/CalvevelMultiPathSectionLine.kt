package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.json.geojson.CalvevelFeature
import kotlinx.serialization.Serializable

/**
 * Graphic line of a multi-path section.
 */
@Serializable
data class CalvevelMultiPathSectionLine(val color: String = "",
                                     val displayStyle: String? = null,
                                     val mode: String = "",
                                     val icon: String = "",
                                     val lineName: String = "",
                                     val latLngs: List<LatLng>) {
    companion object {
        /** default span color used to display the section route. */
        private const val DEFAULT_COLOR = "#FF00FFFF"
    }

    /**
     * Features without a color fall back to DEFAULT_COLOR, and those without a display style fall
     * back to "solid".
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(calvevelFeature: CalvevelFeature) : this(color = calvevelFeature.color.takeIf { calvevelFeature.hasColor } ?: DEFAULT_COLOR,
            displayStyle = calvevelFeature.displayStyle.takeIf { calvevelFeature.hasDisplayStyle } ?: "solid",
            mode = calvevelFeature.mode,
            icon = calvevelFeature.icon,
            lineName = calvevelFeature.lineName,
            latLngs = calvevelFeature.latLngList)

    /**
     * The point list is copied with toList(), so the new line holds its own list.
     */
    constructor(copy: CalvevelMultiPathSectionLine) : this(copy.color,
            copy.displayStyle,
            copy.mode,
            copy.icon,
            copy.lineName,
            copy.latLngs.toList())

    /**
     * Sums the gaps between consecutive points. The first point adds 0, so an empty or
     * single-point line gives 0, and three points give two segments.
     */
    fun getDistance(): Int {
        var distance = 0
        var latlng: LatLng? = null
        for (point in latLngs) {
            distance += latlng?.getDistanceTo(point) ?: 0
            latlng = point
        }
        return distance
    }
}
