/*
 * Room query result that splits one joined row into group, line, direction and optional Svg by
 * column-name prefix.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

data class LineWithDirection(
    @Embedded(prefix = "group_of_lines_")
    val groupOfLines: GroupOfLines,

    @Embedded(prefix = "line_")
    val line: Line,

    @Embedded(prefix = "direction_")
    val direction: Direction,

    @Embedded(prefix = "svg_")
    val svg: Svg?
)
