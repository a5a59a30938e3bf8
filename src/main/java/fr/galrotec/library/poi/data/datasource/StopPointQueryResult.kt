/*
 * Room result row combining an embedded stop point and line with a direction and a city. Its city
 * columns are city_-prefixed, unlike the sa_city_ columns of StopAreaEntity.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class StopPointQueryResult(
    @Embedded
    val stopPoint: StopPointEntity,

    @Embedded
    val line: LineEntity,

    @ColumnInfo(name = "direction_id")
    val directionId: Int,

    @ColumnInfo(name = "direction_name")
    val directionName: String,

    @ColumnInfo(name = "city_name")
    val cityName: String,

    @ColumnInfo(name = "city_postcode")
    val cityPostalCode: String
)
