/*
 * Holds one drawable line of a multi-path section as serializable style strings plus an ordered
 * list of coordinates. It is built from a feature, with defaults filled in, or copied from another
 * line, and its length is recomputed on each read.
 */
package com.calvevel.common.model.dao

import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.json.geojson.CalvevelFeature
import kotlinx.serialization.Serializable

@Serializable
data class CalvevelMultiPathSectionLine(
        val color: String = "",
        val displayStyle: String? = null,
        val mode: String = "",
        val icon: String = "",
        val lineName: String = "",
        val latLngs: List<LatLng>
) {

    companion object {
        private const val DEFAULT_COLOR = "#FF00FFFF"
    }

    /**
     * Sums getDistanceTo over each pair of neighbouring points, so zero or one point gives 0, and
     * points A, B, C give A→B plus B→C.
     */
    val distance: Int
        get() {
            var distance = 0
            var last: LatLng? = null

            for (latLng in latLngs) {
                if (last != null) {
                    distance += last.getDistanceTo(latLng)
                }
                last = latLng
            }
            return distance
        }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(calvevelFeature: CalvevelFeature) : this(
            (if (calvevelFeature.hasColor) calvevelFeature.color else null) ?: DEFAULT_COLOR,
            (if (calvevelFeature.hasDisplayStyle) calvevelFeature.displayStyle else null) ?: "solid",
            calvevelFeature.mode,
            calvevelFeature.icon,
            calvevelFeature.lineName,
            calvevelFeature.latLngList)

    /**
     * toList() puts the coordinates into a new list, but the LatLng objects themselves are shared
     * with the original.
     */
    constructor(copy: CalvevelMultiPathSectionLine) : this(copy.color, copy.displayStyle, copy.mode,
            copy.icon, copy.lineName, copy.latLngs.toList())
}
