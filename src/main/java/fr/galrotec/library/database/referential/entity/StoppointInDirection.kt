/*
 * Room entity for a stop area served by a line in a given direction, with nullable latitude,
 * longitude and direction columns. Each foreign key ties a column to the parent table's "_id"
 * column, and no onDelete or onUpdate action is given. The non-null getters turn each null into
 * zero, and equals and hashCode compare through those getters, so a null column and a stored zero
 * count as the same value. Both methods then combine their result with the superclass's equals or
 * hash.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
        tableName = StoppointInDirection.TABLE_NAME,
        foreignKeys = [
            ForeignKey(
                    entity = StopArea::class,
                    parentColumns = arrayOf("_id"),
                    childColumns = arrayOf(StoppointInDirection.COLUMN_STOPAREA_ID)),
            ForeignKey(
                    entity = Line::class,
                    parentColumns = arrayOf("_id"),
                    childColumns = arrayOf(StoppointInDirection.COLUMN_LINE_ID))
        ])
class StoppointInDirection(
        @ColumnInfo(name = COLUMN_LATITUDE)
        val nLatitude: Double?,
        @ColumnInfo(name = COLUMN_LONGITUDE)
        val nLongitude: Double?,
        @ColumnInfo(name = COLUMN_LINE_ID)
        val lineId: Int,
        @ColumnInfo(name = COLUMN_STOPAREA_ID)
        val stopareaId: Int,
        @ColumnInfo(name = COLUMN_DIRECTION_ID)
        val nDirectionId: Int?
) : AbstractMapixEntity() {

    // A missing coordinate reads as 0.0, so callers cannot tell a null column from a real 0.0.
    val latitude: Double
        get() = nLatitude ?: 0.0

    val longitude: Double
        get() = nLongitude ?: 0.0

    // A null direction reads as 0.
    val directionId: Int
        get() = nDirectionId ?: 0

    companion object {
        const val TABLE_NAME = "stoppoint_in_direction"

        const val COLUMN_LATITUDE = "latitude"
        const val COLUMN_LONGITUDE = "longitude"
        const val COLUMN_LINE_ID = "line_id"
        const val COLUMN_STOPAREA_ID = "stoparea_id"
        const val COLUMN_DIRECTION_ID = "direction_id"
    }

    // The javaClass check rejects subclasses. Fields are compared through the defaulted getters,
    // so nLatitude null and nLatitude 0.0 are equal here.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as StoppointInDirection
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (lineId != other.lineId) return false
        if (stopareaId != other.stopareaId) return false
        if (directionId != other.directionId) return false

        return super.equals(other)
    }

    // Uses the same defaulted values as equals, so two objects that are equal also hash the same.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + lineId
        result = 31 * result + stopareaId
        result = 31 * result + directionId
        return result
    }

}
