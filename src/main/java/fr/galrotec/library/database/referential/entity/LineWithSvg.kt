/*
 * Room query result holding a line and its optional Svg.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

data class LineWithSvg(
    @Embedded(prefix = "line_")
    val line: Line,

    @Embedded(prefix = "svg_")
    val svg: Svg?
)
