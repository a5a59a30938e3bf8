/*
 * Holds one row of the stop-area access query; each ColumnInfo name must match an alias in
 * findAccessByStopArea for Room to map it.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.ColumnInfo

/**
 * Only name is nullable, so a missing access name is allowed but the other columns must be
 * present.
 */
data class AccessQueryResult(
    @ColumnInfo(name = "access_id")           val id: String,
    @ColumnInfo(name = "access_latitude")     val latitude: Double,
    @ColumnInfo(name = "access_longitude")    val longitude: Double,
    @ColumnInfo(name = "access_name")         val name: String?,
    @ColumnInfo(name = "access_number")       val number: Int,
)
