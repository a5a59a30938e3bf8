/*
 * Stores one recorded position fix as a row of the Room table "locations" and as a JSON object,
 * and converts between that row and an Android Location. The constructor taking a Location copies
 * its time, coordinates, altitude, speed, bearing and accuracy, and toLocation copies the same
 * seven values back, so a stored fix can be turned into a Location again. The millisecond
 * timestamp is the primary key, so the nested DAO sorts, ranges and finds neighbours by time, and
 * at most one fix per millisecond is kept.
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

/**
 * Unknown JSON keys are skipped when reading, so extra fields in the input do not make parsing
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Entity(tableName = "locations")
class NavigationLogLocation {
    /**
     * Unix timestamp, in milliseconds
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
     * Stored and serialized under the name course, while the Kotlin property and the Location
     * field it copies are called bearing.
     */
    @JsonProperty("course")
    @ColumnInfo(name = "course")
    var bearing: Float = 0f
    @JsonProperty("horizontalAccuracy")
    @ColumnInfo(name = "horizontalAccuracy")
    var horizontalAccuracyMeters: Float = 0f

    /**
     * Room builds rows through this no-argument constructor and the setters; the Location
     * constructor is marked Ignore so Room does not use it.
     */
    constructor()
    @Ignore
    constructor(location: Location) {
        timestamp = location.time
        latitude = location.latitude
        longitude = location.longitude
        altitude = location.altitude
        speed = location.speed
        bearing = location.bearing
        horizontalAccuracyMeters = location.accuracy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as NavigationLogLocation
        if (timestamp != that.timestamp) return false
        // Coordinates and the float fields are compared with compareTo rather than ==, so two NaN
        // values count as equal while 0.0 and -0.0 do not.
        if (that.latitude.compareTo(latitude) != 0) return false
        if (that.longitude.compareTo(longitude) != 0) return false
        return if (that.altitude.compareTo(altitude) != 0) false else (that.speed.compareTo(speed) == 0
                && that.bearing.compareTo(bearing) == 0 && that.horizontalAccuracyMeters.compareTo(horizontalAccuracyMeters) == 0)
    }

    override fun hashCode(): Int {
        // The 64-bit timestamp is folded into 32 bits by xoring its high half into its low half,
        // and latitude's hash is added without a multiplier; each later field multiplies by 31
        // first, and the final result is multiplied by 31 once more.
        var result = (timestamp xor (timestamp ushr 32)).toInt() + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + altitude.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + horizontalAccuracyMeters.hashCode()
        return 31 * result
    }

    fun toLocation(): Location {
        // The resulting Location carries the provider string legacy, and any Location field the
        // log does not store keeps its default value.
        return Location("legacy").apply {
            time = timestamp
            latitude = this@NavigationLogLocation.latitude
            longitude = this@NavigationLogLocation.longitude
            altitude = this@NavigationLogLocation.altitude
            speed = this@NavigationLogLocation.speed
            bearing = this@NavigationLogLocation.bearing
            accuracy = this@NavigationLogLocation.horizontalAccuracyMeters
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @Dao
    interface NavigationLogLocationDao {
        @Query("SELECT * FROM locations ORDER BY timestamp ASC")
        fun getAll(): Array<NavigationLogLocation?>

        /**
         * Both bounds are inclusive, so a fix exactly at start or end is returned; a start greater
         * than end gives an empty array.
         */
        @Query("SELECT * FROM locations WHERE timestamp >= :start AND timestamp <= :end ORDER BY timestamp ASC")
        fun getAll(start: Long, end: Long): Array<NavigationLogLocation?>

        /**
         * IGNORE skips a fix whose timestamp already exists, keeping the first row stored for that
         * millisecond instead of replacing it or throwing.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(vararg locations: NavigationLogLocation?)

        /**
         * Returns the earliest fix, or null on an empty table. The next two queries find, for a
         * time t, the latest fix at or before t and the first fix strictly after t; with fixes at
         * 1000 and 2000, t = 1500 gives 1000 then 2000, and t = 2000 gives 2000 then null.
         */
        @Query("SELECT * FROM locations ORDER BY timestamp ASC LIMIT 1")
        fun getFirst(): NavigationLogLocation?

        @Query("SELECT * FROM locations WHERE timestamp <= :timestamp ORDER BY timestamp DESC LIMIT 1")
        fun getByTimestamp(timestamp: Long): NavigationLogLocation?

        @Query("SELECT * FROM locations WHERE timestamp > :timestamp ORDER BY timestamp ASC LIMIT 1")
        fun getNext(timestamp: Long): NavigationLogLocation?

        @Query("DELETE FROM locations")
        fun deleteAll()

        /**
         * Inclusive on both ends, matching the range form of getAll.
         */
        @Query("DELETE FROM locations WHERE timestamp >= :start AND timestamp <= :end")
        fun deleteAll(start: Long, end: Long)
    }
}
