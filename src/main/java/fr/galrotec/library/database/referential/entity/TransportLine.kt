package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

/**
 * Room fills each part from result columns named group_of_lines_* and line_*.
 */
data class TransportLine(
        @Embedded(prefix = "group_of_lines_") val groupOfLines: GroupOfLines,
        @Embedded(prefix = "line_") val line: Line
)
