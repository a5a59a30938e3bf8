/*
 * Maps one Room query row joining a stop area with its city, line, optional SVG, direction and
 * group of lines.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

/**
 * The stop area is embedded whole under sa_, unlike BusStopData's separate columns.
 */
data class StopAreaData(
    @Embedded(prefix = "sa_")
    val stopArea: StopArea,
    @Embedded(prefix = "city_")
    val city: City,
    @Embedded(prefix = "line_")
    override val line: Line,
    @Embedded(prefix = "svg_")
    override val svg: Svg?,
    @Embedded(prefix = "direction_")
    override val direction: Direction,
    @Embedded(prefix = "group_of_lines_")
    val groupOfLines: GroupOfLines,
) : IsReferentialData
