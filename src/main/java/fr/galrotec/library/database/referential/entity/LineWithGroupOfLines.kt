/*
 * Room query result holding a line and its group, each with its own optional Svg, told apart by
 * column prefixes.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

data class LineWithGroupOfLines(
    @Embedded(prefix = "group_of_lines_")
    val groupOfLines: GroupOfLines,

    @Embedded(prefix = "group_of_lines_svg_")
    val groupOfLinesSvg: Svg?,

    @Embedded(prefix = "line_")
    val line: Line,

    @Embedded(prefix = "line_svg_")
    val lineSvg: Svg?
)
