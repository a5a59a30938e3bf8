/*
 * Room entity for one alert period. It holds the kind and id of the alerted item, the week days, a
 * start and end HourMinute, an alwaysNotified flag and an optional sync id. The unique index
 * covers every column except sync_id, so two periods that differ only in sync id clash. Under the
 * DAO's REPLACE insert, the later row then replaces the earlier one. Room can store the
 * Set<WeekDay> and HourMinute fields only through type converters registered on the database.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import fr.galrotec.library.core.model.HourMinute
import fr.galrotec.library.core.model.WeekDay

@Entity(
        tableName = AlertPeriodEntity.TABLE_NAME,
        indices = [
            Index(
                    name = "index_alert_period_uniqueness",
                    unique = true,
                    value = [
                        AlertPeriodEntity.COLUMN_TYPE,
                        AlertPeriodEntity.COLUMN_ALERTED_ITEM_ID,
                        AlertPeriodEntity.COLUMN_ALWAYS_NOTIFIED,
                        AlertPeriodEntity.COLUMN_PERIOD_DAYS,
                        AlertPeriodEntity.COLUMN_PERIOD_START,
                        AlertPeriodEntity.COLUMN_PERIOD_END,
                    ])
        ])
/**
 * syncId defaults to null and is left out of the uniqueness index, so it never tells two periods
 * apart.
 */
data class AlertPeriodEntity(
        @ColumnInfo(name = AlertPeriodEntity.COLUMN_TYPE)
        val type: AlertPeriodType,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_ALERTED_ITEM_ID)
        val alertedItemId: String,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_ALWAYS_NOTIFIED)
        val alwaysNotified: Boolean,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_PERIOD_DAYS)
        val periodDays: Set<WeekDay>,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_PERIOD_START)
        val periodStart: HourMinute,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_PERIOD_END)
        val periodEnd: HourMinute,

        @ColumnInfo(name = AlertPeriodEntity.COLUMN_SYNC_ID)
        val syncId: String? = null

) : AbstractEntity() {
    companion object {
        const val TABLE_NAME = "alert_period"

        /**
         * The DAO queries use these names too, so renaming one changes both the schema and the
         * SQL.
         */
        const val COLUMN_TYPE = "type"
        const val COLUMN_ALERTED_ITEM_ID = "alerted_item_id"
        const val COLUMN_ALWAYS_NOTIFIED = "always_notified"
        const val COLUMN_PERIOD_DAYS = "period_days"
        const val COLUMN_PERIOD_START = "period_start"
        const val COLUMN_PERIOD_END = "period_end"
        const val COLUMN_SYNC_ID = "sync_id"
    }
}
