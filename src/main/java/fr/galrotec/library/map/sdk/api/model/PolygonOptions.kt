/*
 * Immutable polygon settings: an outline and a list of hole rings, both required, with colours
 * packed as ARGB ints.
 */
package fr.galrotec.library.map.sdk.api.model

import androidx.annotation.ColorInt
import fr.galrotec.library.core.geo.LatLng

data class PolygonOptions(
    val outline: List<LatLng>,
    val holes: List<List<LatLng>>,
    @ColorInt val fillColor: Int = 0xff888888.toInt(),
    @ColorInt val strokeColor: Int = 0xff000000.toInt(),
    val alpha: Float = 1f,
    val zIndex: Float = DEFAULT_Z_INDEX,
    val isClickable: Boolean = true,
    val tag: Any? = null
) {
    companion object {
        const val DEFAULT_Z_INDEX = 0f
    }

}
