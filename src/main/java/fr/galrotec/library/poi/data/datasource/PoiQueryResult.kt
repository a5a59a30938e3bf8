/*
 * Room projection holding a point of interest's id, name and coordinates, read from poi_-prefixed
 * columns.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo

data class PoiQueryResult(
    @ColumnInfo(name = "poi_id")
    val id: String,

    @ColumnInfo(name = "poi_name")
    val name: String,

    @ColumnInfo(name = "poi_latitude")
    val latitude: Double,

    @ColumnInfo(name = "poi_longitude")
    val longitude: Double
)
