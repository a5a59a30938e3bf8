/*
 * Turns a route's legs into colored map line sections for drawing. mapMain cuts each leg's decoded
 * step geometry into runs of equal annotated color, each with a summed distance, and joins the
 * sections of all legs in leg order. mapProgress instead builds one path per leg, holding one gray
 * section per step. Both paths end in createSection, which wraps the points in a GeoJSON
 * LineString and derives a darker border color from the fill.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.domain.map.mapper.PointMapper
import com.elrotor.domain.route.model.PathDomain
import com.elrotor.domain.route.model.PathSectionDomain
import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteLegDomain
import com.elrotor.domain.utils.ColorUtils
import com.elrotor.domain.utils.PolylineUtils
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

class PathSectionDomainMapper(
    val pointMapper: PointMapper
) {

    companion object {
        /**
         * Used for any point whose color entry is null.
         */
        private const val defaultColor = "#000000"
        private const val grayColor = "#c4c4c4"
    }

    fun mapMain(route: RouteDomain): List<PathSectionDomain> =
        route.legs.flatMap { splitLegSections(it) }

    fun mapProgress(route: RouteDomain): List<PathDomain> =
        route.legs.map { PathDomain(sections = buildProgressSections(leg = it)) }

    // Splits the leg's points into sections wherever the annotated polyline color changes.
    private fun splitLegSections(leg: RouteLegDomain): List<PathSectionDomain> {
        val sections = mutableListOf<PathSectionDomain>()

        val allPoints = leg.steps
            .flatMap { PolylineUtils.decode(it.geometry) }
            .map { pointMapper.map(it) }

        val colors = leg.annotation?.polylineColor
        val distances = leg.annotation?.distance
        // With no color annotation this is -1, so no point passes the check below, lastColor stays
        // null and the leg yields no sections.
        val colorsSize = colors?.size ?: -1
        var startIndex = 0

        var lastColor: String? = null

        allPoints.forEachIndexed { index, point ->
            if (colorsSize > index) {
                val color = colors?.getOrNull(index) ?: defaultColor
                if (lastColor == null || color == lastColor) {
                    lastColor = color
                } else {
                    // The section runs to index inclusive, so neighbouring sections share the
                    // point where the color changes; colors A,A,B,B give points 0..2 in A, then
                    // 2..3 in B.
                    val subPoints = allPoints.subList(startIndex, index + 1)
                    // Sums distances from startIndex up to index exclusive, so the example above
                    // gets d0 + d1.
                    val subDistances = sumDistance(distances, startIndex, index)
                    sections += createSection(
                        points = subPoints,
                        color = lastColor.toString(),
                        style = leg.polylineStyle,
                        distance = subDistances,
                    )
                    startIndex = index
                    lastColor = color
                }
            }
        }

        // Skipped when the color changed at the final point, because the remainder would be a
        // single point; points past the end of the color list still land in this tail.
        if (startIndex != allPoints.lastIndex && lastColor != null) {
            val subPoints = allPoints.subList(startIndex, allPoints.size)
            val subDistances = sumDistance(distances, startIndex, allPoints.lastIndex)
            sections += createSection(
                points = subPoints,
                color = lastColor.toString(),
                distance = subDistances,
                style = leg.polylineStyle,
            )
        }

        return sections
    }

    private fun buildProgressSections(leg: RouteLegDomain): List<PathSectionDomain> {
        return leg.steps.map {
            val subPoints = PolylineUtils.decode(it.geometry)
                .map { point -> pointMapper.map(point) }
            createSection(subPoints, grayColor, style = leg.polylineStyle)
        }
    }

    private fun createSection(
        points: List<Point>,
        color: String,
        style: PathStyleDomain,
        distance: Double? = null,
    ): PathSectionDomain {
        return PathSectionDomain(
            distance = distance,
            lineString = LineString.fromLngLats(points),
            style = style,
            color = color,
            borderColor = ColorUtils.getDarkColor(color, 0.5f),
        )
    }

    private fun sumDistance(
        distances: List<Double>?,
        startIndex: Int,
        endIndex: Int,
    ): Double? {
        if (distances == null) return null

        val safeStart = startIndex.coerceAtLeast(0)
        // The end is exclusive and clamped to the list size, so the sum covers entries startIndex
        // to endIndex - 1.
        val safeEnd = endIndex.coerceAtMost(distances.size)

        // An empty or inverted range gives null rather than 0.
        if (safeStart >= safeEnd) return null

        return distances.subList(safeStart, safeEnd).sum()
    }
}
