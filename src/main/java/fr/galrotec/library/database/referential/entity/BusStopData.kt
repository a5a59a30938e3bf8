/*
 * Maps one Room query row for a stop point, with its stop area, city, line, optional SVG and
 * direction, into one object.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded

/**
 * Query column aliases must carry these prefixes, such as city_ for City; Room leaves svg null
 * when all svg_ columns are null.
 */
data class BusStopData(
    @ColumnInfo(name = "sid_id")
    val stopPointId: Int,
    @ColumnInfo(name = "sid_latitude")
    val stopPointLatitude: Double,
    @ColumnInfo(name = "sid_longitude")
    val stopPointLongitude: Double,
    @ColumnInfo(name = "sa_id")
    val stopAreaId: Int,
    @ColumnInfo(name = "sa_name")
    val stopAreaName: String,
    @Embedded(prefix = "city_")
    val city: City,
    @Embedded(prefix = "line_")
    override val line: Line,
    @Embedded(prefix = "svg_")
    override val svg: Svg?,
    @Embedded(prefix = "direction_")
    override val direction: Direction,
) : IsReferentialData
