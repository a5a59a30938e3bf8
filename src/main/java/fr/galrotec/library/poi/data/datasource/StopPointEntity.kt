/*
 * Room row for a stop point, its coordinates and its parent stop area; the stop-area fields read
 * the same sa_id and sa_name columns as StopAreaEntity.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo

data class StopPointEntity(
    @ColumnInfo(name = "spid_id")
    val stopPointId: String,

    @ColumnInfo(name = "spid_latitude")
    val stopPointLatitude: Double,

    @ColumnInfo(name = "spid_longitude")
    val stopPointLongitude: Double,

    @ColumnInfo(name = "sa_id")
    val stopAreaId: String,

    @ColumnInfo(name = "sa_name")
    val stopAreaName: String
)
