package fr.galrotec.feature.map.pois.ui.polygon

import androidx.annotation.ColorInt

/**
 * Represents a polygon styling data structure.
 *
 * @param fillColor The fill color of the polygon.
 * @param strokeColor The stroke color of the polygon.
 * @param alpha The alpha of the polygon.
 */
data class PolygonView(
    @ColorInt val fillColor: Int,
    @ColorInt val strokeColor: Int,
    val alpha: Float
)
