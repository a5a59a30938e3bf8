/*
 * Immutable polyline settings; width has no default and may be null.
 */
package fr.galrotec.library.map.sdk.api.model

import android.graphics.Color
import fr.galrotec.library.core.geo.LatLng

data class PolylineOptions(
    val points: List<LatLng> = emptyList(),
    val width: Float?,
    val color: Int = Color.BLACK,
    val zIndex: Float = DEFAULT_Z_INDEX,
    val isClickable: Boolean = true,
    val pattern: Pattern = Pattern.SOLID
) {
    companion object {
        const val DEFAULT_Z_INDEX = 0f
    }
    /**
     * Returns a copy with the given points appended after the current ones; a null list gives an
     * equal copy, and this instance stays unchanged.
     */
    fun addAll(iterable: List<LatLng>?): PolylineOptions {
        return copy(points = points.toMutableList().apply { iterable?.let { addAll(it) } })
    }

    enum class Pattern {
        SOLID,
        DOTTED,
        DASHED
    }
}
