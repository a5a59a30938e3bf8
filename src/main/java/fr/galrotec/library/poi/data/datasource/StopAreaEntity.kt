/*
 * Room row for a stop area and its city, read from sa_-prefixed columns; StopAreaQueryResult
 * embeds it next to a LineEntity.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo

data class StopAreaEntity(
    @ColumnInfo(name = "sa_id")
    val id: String,

    @ColumnInfo(name = "sa_name")
    val name: String,

    @ColumnInfo(name = "sa_latitude")
    val latitude: Double,

    @ColumnInfo(name = "sa_longitude")
    val longitude: Double,

    @ColumnInfo(name = "sa_city_name")
    val cityName: String,

    @ColumnInfo(name = "sa_city_postcode")
    val cityPostalCode: String
)
