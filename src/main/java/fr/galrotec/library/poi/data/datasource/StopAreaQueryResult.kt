/*
 * Room result row joining an embedded StopAreaEntity and LineEntity with a direction id and name,
 * all filled from one query row.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class StopAreaQueryResult(
    @Embedded
    val stopArea: StopAreaEntity,

    @Embedded
    val line: LineEntity,

    @ColumnInfo(name = "direction_id")
    val directionId: Int,

    @ColumnInfo(name = "direction_name")
    val directionName: String
)
