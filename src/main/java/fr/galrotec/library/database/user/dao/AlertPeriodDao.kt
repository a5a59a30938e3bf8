/*
 * Room DAO for alert_period rows. Lists and streams are sorted by creation_date, and find narrows
 * rows by type and alerted item id. Writes replace rows on conflict, clear the whole table, or
 * delete one item's rows. clearAndInsertInTransaction runs clear before insert inside a single
 * transaction.
 */
package fr.galrotec.library.database.user.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.galrotec.library.database.user.entity.AlertPeriodEntity
import fr.galrotec.library.database.user.entity.AlertPeriodType

@Dao
interface AlertPeriodDao {

    @Query("""
        SELECT
          *
        FROM
          ${AlertPeriodEntity.TABLE_NAME}
        ORDER BY
          creation_date ASC
    """)
    fun all(): List<AlertPeriodEntity>

    @Query("""
        SELECT
          *
        FROM
          ${AlertPeriodEntity.TABLE_NAME}
        ORDER BY
          creation_date ASC
    """)
    fun stream(): LiveData<List<AlertPeriodEntity>>

    @Query("""
        SELECT
          *
        FROM
          ${AlertPeriodEntity.TABLE_NAME}
        LIMIT 1
    """)
    /**
     * There is no ORDER BY, so which row comes back is not fixed. The value is null when the table
     * is empty.
     */
    fun first(): LiveData<AlertPeriodEntity?>

    @Query("""
        SELECT
          *
        FROM
          ${AlertPeriodEntity.TABLE_NAME}
        WHERE
          ${AlertPeriodEntity.COLUMN_TYPE} = :type
          AND ${AlertPeriodEntity.COLUMN_ALERTED_ITEM_ID} = :alertedItemId
        ORDER BY
          creation_date ASC
    """)
    fun find(type: AlertPeriodType, alertedItemId: String): List<AlertPeriodEntity>

    /**
     * With REPLACE, a row that clashes with the unique index or the key deletes the stored row and
     * takes its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: Collection<AlertPeriodEntity>)

    @Query("""
        DELETE FROM ${AlertPeriodEntity.TABLE_NAME}
    """)
    /**
     * Returns the number of deleted rows, which is 0 on an empty table.
     */
    fun clear(): Int

    @Transaction
    fun clearAndInsertInTransaction(entities: Collection<AlertPeriodEntity>) {
        this.clear()
        this.insert(entities)
    }

    @Query("""
        DELETE FROM
          ${AlertPeriodEntity.TABLE_NAME}
        WHERE
          ${AlertPeriodEntity.COLUMN_TYPE} = :type
          AND ${AlertPeriodEntity.COLUMN_ALERTED_ITEM_ID} = :alertedItemId
    """)
    /**
     * Returns how many rows matched and were deleted, 0 when none did.
     */
    fun delete(type: AlertPeriodType, alertedItemId: String): Int
}
