package fr.galrotec.library.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HistoryPointDao {

    /**
     * Find if this point is already in database (key is normalized name and coordinates), if not, save it
     */
    @Transaction
    open suspend fun saveOrUpdate(entity: HistoryPointEntity):Long {
        // Fix naming if name is blank
        entity.fixNamingIfBlank()

        // Search for existing point using a unique identifier
        val existingEntity: HistoryPointEntity? = findByUniqueIdentifier(
            name_normalized = entity.nameNormalized ?: "",
            latitude = entity.latitude,
            longitude = entity.longitude
        )

        // Copying the existing id makes the REPLACE insert overwrite that row instead of adding a
        // duplicate point.
        if (existingEntity != null) {
            // If point already exists, update it
            entity.id = existingEntity.id
            // REPLACE rewrites the full row, so the original creation date must be carried over or
            // it would be lost.
            entity.creationDate = existingEntity.creationDate
            entity.updateLastModificationDate()
        } else {
            // Set all field for insert
            entity.initDates()
        }

        // Save it
        return save(entity)
    }

    /**
     * On a key conflict the old row is deleted and the new one inserted. The returned value is the
     * rowid written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(entity: HistoryPointEntity):Long

    /**
     * Get entry from TABLE_HISTORY_POINT using an entry id
     */
    @Query("""
        SELECT
          *
        FROM
          history_point
        WHERE
          id = :id
    """)
    abstract suspend fun selectById(id: Int): HistoryPointEntity?

    /**
     * Get entries from TABLE_HISTORY_POINT where searchValue is in name, address or city
     *
     * @param searchValue string to search
     * @param filterPoiType types to exclude
     */
    @Query("""
        SELECT DISTINCT
          history_point.*
        FROM
          history_point
        WHERE
          history_point.type NOT IN (:filterPoiType)
          AND
           (history_point.name_normalized LIKE :searchValue
              OR address_normalized LIKE :searchValue
              OR address_postal_code || '%' || address_city_normalized LIKE :searchValue)
        ORDER BY
          history_point.last_modification_date DESC,
          history_point.creation_date DESC
        LIMIT :limit
    """)
    /**
     * No wildcards are added here, so the caller must put '%' into searchValue for partial
     * matches. A null inside filterPoiType makes NOT IN never true, so no rows come back. A NULL
     * postal code or city makes that concatenated term NULL.
     */
    abstract fun findHistoryPoints(
        searchValue: String,
        filterPoiType: List<HistoryPoint.Type>,
        limit: Int,
    ): Flow<List<HistoryPointEntity>>

    /**
     * get limit last added points
     */
    @Query("""
        SELECT DISTINCT
          history_point.*
        FROM
          history_point
        WHERE
          history_point.type NOT IN (:filterPoiType)
        ORDER BY
          history_point.last_modification_date DESC,
          history_point.creation_date DESC
        LIMIT :limit
    """)
    abstract fun getLastEntries(limit: Int, filterPoiType: List<HistoryPoint.Type>): List<HistoryPointEntity>

    /**
     * Delete the oldest entries
     *
     * @param offset start removing data at this offset
     * @return how many line are being deleted
     */
    @Query("""
        DELETE FROM
          history_point
        WHERE
          history_point.id IN (
            SELECT
              history_point.id
            FROM
              history_point
            ORDER BY
              history_point.last_modification_date DESC,
              history_point.creation_date DESC
            LIMIT -1 OFFSET :offset
          )
    """)
    /**
     * LIMIT -1 means no limit, so every row after the newest `offset` ones is deleted. For
     * example, 80 rows with offset 50 deletes 30.
     */
    abstract suspend fun purgeHistory(offset: Int): Int

    /**
     * Delete entry from TABLE_HISTORY_POINT using an entry id
     */
    @Query("""
        DELETE FROM
          history_point
        WHERE
          id = :id
    """)
    abstract fun deleteHistoryPoint(id: Int)

    @Query("""
        DELETE FROM
          history_point
    """)
    abstract fun deleteAllHistoryPoints()

    /**
     * Retrieve a HistoryPoint associated to a normalized name and coordinates
     */
    @Query("""
        SELECT
          *
        FROM
          history_point
        WHERE
          name_normalized = :name_normalized
          AND latitude IS :latitude
          AND longitude IS :longitude
    """)
    /**
     * IS is used instead of = so that a NULL latitude or longitude matches a stored NULL.
     */
    abstract suspend fun findByUniqueIdentifier(
        name_normalized: String,
        latitude: Double?,
        longitude: Double?,
    ): HistoryPointEntity?
}
