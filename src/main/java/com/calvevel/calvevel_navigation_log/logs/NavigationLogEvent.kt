/*
 * Stores navigation events as Room rows keyed by their millisecond timestamp, also mapped to JSON
 * with timestamps converted by TimestampFormatterUtils, and declares the DAO that reads them in
 * time order, finds the latest one at a given time, inserts and deletes them.
 */
package com.calvevel.calvevel_navigation_log.logs

import androidx.annotation.VisibleForTesting
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.calvevel.common.util.TimestampFormatterUtils

/**
 * logs database class for navigation events
 */
@Entity(tableName = "events")
@JsonIgnoreProperties(ignoreUnknown = true)
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class NavigationLogEvent {
  /**
   * Event timestamp in millisecond
   */
  @field:PrimaryKey
  @field:ColumnInfo(name = "timestamp")
  @field:JsonProperty("timestamp")
  @JsonSerialize(using = TimestampFormatterUtils.Serializer::class)
  @JsonDeserialize(using = TimestampFormatterUtils.Deserializer::class)
  var timestamp: Long = 0

  /**
   * Event description
   */
  @field:ColumnInfo(name = "description")
  @field:JsonProperty("description")
  var description: String? = null

  /**
   * Set the event's timestamp to current time
   *
   * @param description event description
   */
  @Ignore
  constructor(description: String) {
    // Two events made in the same millisecond share a primary key, and the DAO's IGNORE insert
    // strategy silently drops the second.
    this.timestamp = System.currentTimeMillis()
    this.description = description
  }

  constructor()

  override fun hashCode(): Int {
    // Folds the 64-bit timestamp into 32 bits by xoring its halves, then mixes in the description,
    // matching the two fields equals compares.
    var result = (timestamp xor (timestamp ushr 32)).toInt()
    result = 31 * result + (description?.hashCode() ?: 0)
    return result
  }

  override fun equals(obj: Any?): Boolean {
    if (this === obj) return true
    if (obj == null || javaClass != obj.javaClass) return false
    val that = obj as NavigationLogEvent
    if (timestamp != that.timestamp) return false
    // A null description equals only another null one.
    return if (description != null) description == that.description else that.description == null
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
  @Dao
  interface NavigationLogEventDao {
    @Query("SELECT * FROM events ORDER BY timestamp ASC")
    fun getAll(): Array<NavigationLogEvent?>

    /**
     * Both bounds are inclusive: start 1000 and end 2000 return events at 1000 and at 2000, oldest
     * first.
     */
    @Query("SELECT * FROM events WHERE timestamp >= :startTimestamp AND timestamp <= :endTimestamp ORDER BY timestamp ASC")
    fun getAll(
      startTimestamp: Long,
      endTimestamp: Long
    ): Array<NavigationLogEvent?>?

    @Query("SELECT * FROM events WHERE timestamp <= :timestamp ORDER BY timestamp DESC LIMIT 1")
    fun getByTimestamp(timestamp: Long): NavigationLogEvent?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg events: NavigationLogEvent?)

    /**
     * Deletes over the same inclusive window that getAll reads.
     */
    @Query("DELETE FROM events WHERE timestamp >= :startTimestamp AND timestamp <= :endTimestamp")
    fun deleteAll(
      startTimestamp: Long,
      endTimestamp: Long
    )

    @Query("DELETE FROM events")
    fun deleteAll()
  }
}
