/*
 * Maps the facility table: each row ties a code and a type to a stop area through stop_area_id,
 * which points at a StopArea row's _id. Unlike City, Direction and Exit, its equals, hashCode and
 * toString leave out the inherited id. Two rows with different ids but the same stop area, code
 * and type are therefore equal and hash alike.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = Facility.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = StopArea::class,
            parentColumns = [AbstractMapixEntity.COLUMN_ID],
            childColumns = [Facility.COLUMN_STOP_AREA_ID]
        )
    ]
)
data class Facility(
    @ColumnInfo(name = COLUMN_STOP_AREA_ID)
    val stopAreaId: Int,
    @ColumnInfo(name = COLUMN_CODE)
    val code: String,
    @ColumnInfo(name = COLUMN_TYPE)
    val type: String
) : AbstractMapixEntity() {
    companion object {
        const val TABLE_NAME = "facility"
        const val COLUMN_STOP_AREA_ID = "stop_area_id"
        const val COLUMN_CODE = "code"
        const val COLUMN_TYPE = "type"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Facility) return false
        if (stopAreaId != other.stopAreaId) return false
        if (code != other.code) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Starts from stopAreaId and folds in code and type with a multiplier of 31. Example:
     * stopAreaId 4 starts at 4, and after one step the result is 124 plus the code hash.
     */
    override fun hashCode(): Int {
        var result = stopAreaId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Facility(stopAreaId=$stopAreaId, code=$code, type=$type)"
    }
}
