/*
 * Holds the line columns embedded in the stop area and stop point query results, with names
 * matching those queries' line_ aliases.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo

/**
 * The R, V and B columns arrive as separate integer components rather than one packed color.
 */
data class LineEntity(
    @ColumnInfo(name = "line_id")              val id: String,
    @ColumnInfo(name = "line_name")            val name: String,
    @ColumnInfo(name = "line_code")            val code: String,
    @ColumnInfo(name = "line_R")               val colorComponentRed: Int,
    @ColumnInfo(name = "line_V")               val colorComponentGreen: Int,
    @ColumnInfo(name = "line_B")               val colorComponentBlue: Int,
    @ColumnInfo(name = "line_group_of_lines_id") val groupOfLinesId: Int,
)
