/*
 * Holds one joined query row: the point's own latitude and longitude columns plus its stop area,
 * line data, direction and optional SVGs, each read from prefixed columns.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

data class StopPoint(
    val latitude: Double,
    val longitude: Double,
    @Embedded(prefix = "stoparea_") val stopArea: StopArea,
    @Embedded(prefix = "group_of_lines_") val groupOfLines: GroupOfLines,
    @Embedded(prefix = "line_") val line: Line,
    @Embedded(prefix = "line_svg_") val lineSvg: Svg?,
    @Embedded(prefix = "group_of_lines_svg_") val groupOfLinesSvg: Svg?,
    @Embedded(prefix = "direction_") val direction: Direction
)
