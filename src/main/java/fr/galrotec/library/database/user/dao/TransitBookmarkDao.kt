/*
 * Room DAO for the transit_bookmark table that uses soft deletion. removeTransitBookmark only sets
 * sync_status to 'DELETED', and count, getAll and stream filter those rows out. A NULL sync_id
 * marks a row that has no sync_id yet. deleteNotSyncedAndDeleted, clear and deletePhysically are
 * the calls that actually remove rows. updateIfNotDeleted combines findTransitBookmark and save in
 * one transaction.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity
import fr.galrotec.library.database.user.model.SyncStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface TransitBookmarkDao {
  
  /**
   * NOT sync_status = 'DELETED' is NULL when sync_status is NULL, so such rows are left out of
   * count, getAll and stream.
   */
  @Query("SELECT COUNT(1) FROM transit_bookmark WHERE NOT sync_status = 'DELETED'")
  fun count() : Int
  
  @Query("DELETE FROM transit_bookmark")
  fun clear()

  /**
   * Only rows marked deleted that have no sync_id are removed. Deleted rows that have a sync_id
   * stay in the table.
   */
  @Query("DELETE FROM transit_bookmark WHERE sync_id IS NULL AND sync_status = 'DELETED'")
  fun deleteNotSyncedAndDeleted()
  
  @Query("DELETE FROM transit_bookmark WHERE transit_id = :transitId")
  fun deletePhysically(
    transitId: String,
  )

  /**
   * Fetch the user's synchronized transit bookmarks
   *
   * @return the synchronized transit bookmark list
   */
  @Query("SELECT * FROM transit_bookmark WHERE sync_id IS NOT NULL")
  fun findSyncedTransitBookmarks(): List<TransitBookmarkEntity>
  
  /**
   * Fetch the user's unsynchronized transit bookmarks
   *
   * @return the unsynchronized transit bookmark list
   */
  @Query("SELECT * FROM transit_bookmark WHERE sync_id IS NULL AND sync_status = 'UPDATED'")
  fun findNotSynced(): List<TransitBookmarkEntity>
  
  @Query("SELECT * FROM transit_bookmark WHERE NOT sync_status = 'DELETED'")
  fun getAll(): List<TransitBookmarkEntity>
  
  /**
   * Fetch all the user's transit bookmarks not marked as deleted
   *
   * @return the transit bookmark list as a flow
   */
  @Query("SELECT * FROM transit_bookmark WHERE NOT sync_status = 'DELETED'")
  fun stream(): Flow<List<TransitBookmarkEntity>>
  
  /**
   * Saves only when a row with the same transitId already exists and is not marked DELETED. A
   * missing row is never inserted here, and the transaction keeps the check and the write
   * together.
   */
  @Transaction
  fun updateIfNotDeleted(transitBookmarkEntity: TransitBookmarkEntity) {
    val existingEntity = findTransitBookmark(transitBookmarkEntity.transitId)
    if (existingEntity != null && existingEntity.syncStatus != SyncStatus.DELETED) {
      save(transitBookmarkEntity)
    }
  }
  
  /**
   * REPLACE overwrites a row that conflicts on a key, which is how updateIfNotDeleted applies its
   * update.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun save(transitBookmarkEntity: TransitBookmarkEntity)

  @Query("SELECT * FROM transit_bookmark WHERE transit_id = :transitId")
  fun findTransitBookmark(transitId: String): TransitBookmarkEntity?

  @Query("UPDATE transit_bookmark SET sync_status = 'DELETED' WHERE transit_id = :transitId")
  fun removeTransitBookmark(transitId: String)  
}
