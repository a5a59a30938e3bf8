/*
 * Stores snapped GPS fixes as Room rows in the snaplocations table, keyed by their millisecond
 * timestamp, and maps the same fields to JSON through Jackson. Android Location values come in
 * through the secondary constructor and go back out through toLocation, which copies the same
 * seven fields. The nested DAO adds rows, skipping any whose timestamp is already stored. It reads
 * them in ascending timestamp order, either all or within an inclusive range, and deletes them the
 * same way. equals and hashCode cover all seven fields.
 */
package com.calvevel.calvevel_navigation_log.logs

import android.location.Location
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
import kotlin.jvm.JvmField

@Entity(tableName = "snaplocations")
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
class NavigationLogSnapLocation() {

    /**
     * Because the timestamp is the primary key, two fixes taken in the same millisecond cannot
     * both be stored, and with the IGNORE insert the later one is dropped. Its JSON form is
     * written and read by TimestampFormatterUtils rather than as a raw number.
     */
    @PrimaryKey
    @JsonDeserialize(using = TimestampFormatterUtils.Deserializer::class)
    @JsonSerialize(using = TimestampFormatterUtils.Serializer::class)
    @JsonProperty("timestamp")
    @ColumnInfo(name = "timestamp")
    @JvmField
    var timestamp: Long = 0

    @JsonProperty("lat")
    @ColumnInfo(name = "lat")
    var latitude: Double = 0.0

    @JsonProperty("lon")
    @ColumnInfo(name = "lon")
    var longitude: Double = 0.0

    @JsonProperty("alt")
    @ColumnInfo(name = "alt")
    var altitude: Double = 0.0

    @JsonProperty("speed")
    @ColumnInfo(name = "speed")
    var speed: Float = 0f

    /**
     * Location.bearing is stored and serialized under the name course.
     */
    @JsonProperty("course")
    @ColumnInfo(name = "course")
    var bearing: Float = 0f

    /**
     * Holds Location.accuracy.
     */
    @JsonProperty("horizontalAccuracy")
    @ColumnInfo(name = "horizontalAccuracy")
    var horizontalAccuracyMeters: Float = 0f

    @Ignore
    constructor(location: Location) : this() {
        timestamp = location.time
        latitude = location.latitude
        longitude = location.longitude
        altitude = location.altitude
        speed = location.speed
        bearing = location.bearing
        horizontalAccuracyMeters = location.accuracy
    }

    /**
     * Floating fields are compared with compareTo rather than ==, so NaN equals NaN while 0.0 and
     * -0.0 count as different values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavigationLogSnapLocation
        if (timestamp != other.timestamp) return false
        if (other.latitude.compareTo(latitude) != 0) return false
        if (other.longitude.compareTo(longitude) != 0) return false
        if (other.altitude.compareTo(altitude) != 0) return false
        if (other.speed.compareTo(speed) != 0) return false
        if (other.bearing.compareTo(bearing) != 0) return false
        if (other.horizontalAccuracyMeters.compareTo(horizontalAccuracyMeters) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit timestamp into an Int by xoring its high and low halves. For example,
        // 2^32 + 1 xor 1 gives 2^32, which truncates to 0.
        var result = (timestamp xor (timestamp ushr 32)).toInt() + latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        result = result * 31 + altitude.hashCode()
        result = result * 31 + speed.hashCode()
        result = result * 31 + bearing.hashCode()
        result = result * 31 + horizontalAccuracyMeters.hashCode()
        return result * 31
    }

    /**
     * Only the seven stored fields are filled in, under the provider name "legacy". Other Location
     * fields keep their defaults.
     */
    fun toLocation(): Location = Location("legacy").also {
        it.time = timestamp
        it.latitude = latitude
        it.longitude = longitude
        it.altitude = altitude
        it.speed = speed
        it.bearing = bearing
        it.accuracy = horizontalAccuracyMeters
    }

    @Dao
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    interface NavigationLogSnapLocationDao {

        /**
         * Rows whose timestamp already exists are skipped silently, and the stored row is kept.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(vararg locations: NavigationLogSnapLocation)

        @Query("SELECT * FROM snaplocations ORDER BY timestamp ASC")
        fun getAll(): Array<NavigationLogSnapLocation>

        /**
         * Both bounds are inclusive.
         */
        @Query("SELECT * FROM snaplocations WHERE timestamp >= :start AND timestamp <= :end ORDER BY timestamp ASC")
        fun getAll(start: Long, end: Long): Array<NavigationLogSnapLocation>

        /**
         * Returns the earliest row, or null when the table is empty.
         */
        @Query("SELECT * FROM snaplocations ORDER BY timestamp ASC LIMIT 1")
        fun getFirst(): NavigationLogSnapLocation?

        @Query("SELECT * FROM snaplocations WHERE timestamp <= :timestamp ORDER BY timestamp DESC LIMIT 1")
        fun getByTimestamp(timestamp: Long): NavigationLogSnapLocation?

        @Query("SELECT * FROM snaplocations WHERE timestamp > :timestamp ORDER BY timestamp ASC LIMIT 1")
        fun getNext(timestamp: Long): NavigationLogSnapLocation?

        @Query("DELETE FROM snaplocations")
        fun deleteAll()

        /**
         * Removes rows in the inclusive range [start, end].
         */
        @Query("DELETE FROM snaplocations WHERE timestamp >= :start AND timestamp <= :end")
        fun deleteAll(start: Long, end: Long)
    }
}
