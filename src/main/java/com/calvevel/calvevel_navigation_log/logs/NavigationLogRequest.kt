/*
 * Records one HTTP request and its answer as a row of the Room table "requests" and as a JSON
 * object. A request is created with its send time, the primary key exposed as id, plus URL, method
 * and an optional body; onResponse later fills the response time, body and status, and the caller
 * stores that change through the DAO's update. The DAO reads requests by time range or id, finds
 * the latest successful answer before a given moment, and deletes ranges while sparing one chosen
 * request.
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
import androidx.room.Update
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.calvevel.common.util.TimestampFormatterUtils
import kotlin.jvm.JvmField

@JsonIgnoreProperties(ignoreUnknown = true)
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Entity(tableName = "requests")
class NavigationLogRequest {
    /**
     * Send time in milliseconds and primary key; private, reached from outside only through id,
     * and converted for JSON by the same timestamp serializer as responseTimestamp.
     */
    @PrimaryKey
    @JsonDeserialize(using = TimestampFormatterUtils.Deserializer::class)
    @JsonSerialize(using = TimestampFormatterUtils.Serializer::class)
    @JsonProperty("timestamp")
    @ColumnInfo(name = "timestamp")
    private var timestamp = 0L

    @ColumnInfo(name = "url")
    @JsonProperty("url")
    @JvmField
    var url: String? = null

    /**
     * Defaults to 0 rather than null, so an unanswered request has responseTimestamp 0 and
     * responseStatus 0 until onResponse runs.
     */
    @ColumnInfo(name = "responseTimestamp")
    @JsonDeserialize(using = TimestampFormatterUtils.Deserializer::class)
    @JsonSerialize(using = TimestampFormatterUtils.Serializer::class)
    @JsonProperty("responseTimestamp")
    var responseTimestamp: Long? = 0L

    @ColumnInfo(name = "response")
    @JsonProperty("response")
    @JvmField
    var response: String? = null

    /**
     * Status code held as a Float; the DAO's getByTimestamp keeps only rows where it equals 200,
     * so an unanswered request with status 0 never matches even though its responseTimestamp of 0
     * passes the time test.
     */
    @ColumnInfo(name = "responseStatus")
    @JsonProperty("responseStatus")
    var responseStatus: Float? = 0f

    @ColumnInfo(name = "requestBody")
    @JsonProperty("requestBody")
    var requestBody: String? = null

    /**
     * JsonIgnore on the getter keeps id out of the JSON, since the same value is already written
     * under timestamp.
     */
    @get:JsonIgnore
    var id: Long
        get() = timestamp
        set(_id) { timestamp = _id }

    @ColumnInfo(name = "httpMethod")
    @JsonProperty("httpMethod")
    var httpMethod: String? = null


    constructor()

    /**
     * This shorter constructor leaves requestBody null; both constructors are marked Ignore so
     * Room uses the no-argument one.
     */
    @Ignore
    constructor(timestamp: Long, url: String?, httpMethod: String?) {
        this.timestamp = timestamp
        this.url = url
        this.httpMethod = httpMethod
    }

    @Ignore
    constructor(timestamp: Long, url: String?, httpMethod: String?, requestBody: String?) {
        this.timestamp = timestamp
        this.url = url
        this.httpMethod = httpMethod
        this.requestBody = requestBody
    }

    /**
     * Changes only this object; the stored row keeps its old response fields until the object is
     * passed to update.
     */
    fun onResponse(responseTimestamp: Long, response: String?, responseStatus: Float) {
        this.responseTimestamp = responseTimestamp
        this.response = response
        this.responseStatus = responseStatus
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NavigationLogRequest
        if (timestamp != that.timestamp) return false
        // Each nullable field is equal only when both sides are null or hold equal values;
        // httpMethod and then requestBody are checked inside the return expression.
        if (if (url != null) url != that.url else that.url != null) return false
        if (if (responseTimestamp != null) responseTimestamp != that.responseTimestamp else that.responseTimestamp != null) return false
        if (if (response != null) response != that.response else that.response != null) return false
        if (if (responseStatus != null) responseStatus != that.responseStatus else that.responseStatus != null) return false
        return if (if (httpMethod != null) httpMethod != that.httpMethod else that.httpMethod != null) false else !if (requestBody != null) requestBody != that.requestBody else that.requestBody != null
    }

    override fun hashCode(): Int {
        // Folds the 64-bit key into 32 bits, then mixes in each field by multiplying by 31, with a
        // null field contributing 0.
        var result = (timestamp xor (timestamp ushr 32)).toInt()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (responseTimestamp?.hashCode() ?: 0)
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + (responseStatus?.hashCode() ?: 0)
        result = 31 * result + (httpMethod?.hashCode() ?: 0)
        result = 31 * result + (requestBody?.hashCode() ?: 0)
        return result
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @Dao
    interface NavigationLogRequestDao {
        @Query("SELECT * FROM requests ORDER BY timestamp ASC")
        fun getAll(): List<NavigationLogRequest?>

        @Query("SELECT * FROM requests WHERE timestamp >= :start AND timestamp <= :end ORDER BY timestamp ASC")
        fun getAll(start: Long, end: Long): List<NavigationLogRequest>

        /**
         * IGNORE keeps the existing row when a request with the same millisecond timestamp is
         * inserted again, so inserting it twice leaves the first copy in place; the list overload
         * below behaves the same way.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(vararg requests: NavigationLogRequest?)

        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(requests: List<NavigationLogRequest?>)

        @Query("SELECT * FROM requests WHERE timestamp=:id LIMIT 1")
        fun getById(id: Long): NavigationLogRequest?

        @Update
        fun update(vararg requests: NavigationLogRequest?)

        /**
         * Clears an inclusive time range except the row whose timestamp equals requestId; with
         * rows at 100, 200 and 300, start 100, end 300 and requestId 200, rows 100 and 300 are
         * deleted while 200 stays.
         */
        @Query("DELETE FROM requests WHERE timestamp >= :start AND timestamp <= :end AND timestamp <> :requestId")
        fun deleteAll(start: Long, end: Long, requestId: Long)

        @Query("DELETE FROM requests")
        fun deleteAll()

        // Latest successful non-multipath request answered at or before the given timestamp
        @Query("SELECT * FROM requests WHERE responseTimestamp <= :timestamp AND responseStatus=200 AND url NOT LIKE \"%multipath%\" ORDER BY timestamp DESC LIMIT 1")
        fun getByTimestamp(timestamp: Long): NavigationLogRequest?
    }
}
