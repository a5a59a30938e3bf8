/*
 * Room entity that caches a checksum for each line and state pair, with an optional start date.
 * The composite key on line_id and state allows several rows per line, one for each state.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import fr.galrotec.library.database.user.CalendarConverters
import java.util.Calendar

@Entity(
    tableName = "cached_plan_descriptor",
    primaryKeys = ["line_id", "state"]
)
/**
 * CalendarConverters lets Room store the nullable Calendar fromDate column, because Room cannot
 * map a Calendar without a converter.
 */
@TypeConverters(value = [CalendarConverters::class])
data class CachedPlanDescriptorEntity(
    @ColumnInfo(name = COLUMN_LINE_ID) val lineId: String,
    @ColumnInfo(name = COLUMN_STATE) val state: String,
    @ColumnInfo(name = COLUMN_CHECKSUM) val checksum: String,
    @ColumnInfo(name = COLUMN_FROM_DATE) val fromDate: Calendar? = null,
) {
    companion object {
        const val TABLE_NAME = "cached_plan_descriptor"
        const val COLUMN_LINE_ID = "line_id"
        const val COLUMN_STATE = "state"
        const val COLUMN_CHECKSUM = "checksum"
        const val COLUMN_FROM_DATE = "from_date"
    }
}
