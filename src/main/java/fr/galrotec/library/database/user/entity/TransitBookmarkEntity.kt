/*
 * Defines the Room table of bookmarked transits, with one row per transit id that holds a sync
 * status and an optional sync id, which defaults to null.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

import fr.galrotec.library.database.user.model.SyncStatus

@Entity(
    tableName = TransitBookmarkEntity.TABLE_NAME,
    primaryKeys = [TransitBookmarkEntity.COLUMN_TRANSIT_ID]
)
data class TransitBookmarkEntity(
    @ColumnInfo(name = COLUMN_TRANSIT_ID)
    val transitId: String,
    @ColumnInfo(name = COLUMN_SYNC_STATUS)
    val syncStatus: SyncStatus,
    @ColumnInfo(name = COLUMN_SYNC_ID)
    val syncId: String? = null
) {
    /**
     * Table and column names are constants, so the annotations above and any query text share the
     * same spelling.
     */
    companion object {
        const val TABLE_NAME = "transit_bookmark"
        const val COLUMN_TRANSIT_ID = "transit_id"
        const val COLUMN_SYNC_ID = "sync_id"
        const val COLUMN_SYNC_STATUS = "sync_status"
    }
}
