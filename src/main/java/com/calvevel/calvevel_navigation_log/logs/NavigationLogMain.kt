/*
 * Holds one navigation session as a row of the Room table "main" and lets it be passed between
 * Android components as a Parcelable. The session constructor takes the request ids and user agent
 * and stamps the start time from the current clock; that start time is the primary key, exposed
 * publicly as id. endSession and newInstruction only change the object in memory, so a caller must
 * pass it to the DAO's update for the change to reach the table. writeToParcel and the private
 * Parcel constructor transfer the same eight fields in the same order.
 */
package com.calvevel.calvevel_navigation_log.logs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update
import kotlin.jvm.JvmField

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Entity(tableName = "main")
class NavigationLogMain : Parcelable {
    /**
     * Primary key holding the session start in milliseconds; it is private and is read or written
     * from outside only through id.
     */
    @PrimaryKey
    @ColumnInfo(name = "sessionStartTimestamp")
    private var sessionStartTimestamp = 0L

    @ColumnInfo(name = "sessionEndTimestamp")
    @JvmField
    var sessionEndTimestamp = 0L

    /**
     * The session constructor sets this to 1.0, while the no-argument constructor leaves it at 0.0
     * until Room or a caller fills it.
     */
    @ColumnInfo(name = "calvevelGPSDumpVersion")
    @JvmField
    var calvevelGPSDumpVersion = 0.0

    @ColumnInfo(name = "userAgent")
    @JvmField
    var userAgent: String? = null

    /**
     * The three request ids are nullable, so a session can exist without some of them; a null
     * stays null through equals, hashCode and the parcel.
     */
    @ColumnInfo(name = "routeRequestId")
    @JvmField
    var routeRequestId: Long? = null

    @ColumnInfo(name = "transportRequestId")
    @JvmField
    var transportRequestId: Long? = null

    @ColumnInfo(name = "gpsRequestId")
    @JvmField
    var gpsRequestId: Long? = null

    @ColumnInfo(name = "lastSpokenInstruction")
    @JvmField
    var lastSpokenInstruction: String? = null

    /**
     * Alias for sessionStartTimestamp, so changing id changes which row update and delete address.
     */
    var id: Long
        get() = sessionStartTimestamp
        set(id) { sessionStartTimestamp = id }


    /**
     * Used by Room and by callers that fill fields themselves; every field keeps its default, so
     * the start time is 0 until set.
     */
    constructor()
    @Ignore
    constructor(transportRequestId: Long?, routeRequestId: Long?, gpsRequestId: Long?, userAgent: String?) {
        // Two sessions built in the same millisecond get the same key, and with the DAO's IGNORE
        // insert only the first one stored is kept.
        sessionStartTimestamp = System.currentTimeMillis()
        calvevelGPSDumpVersion = 1.0
        this.transportRequestId = transportRequestId
        this.routeRequestId = routeRequestId
        this.gpsRequestId = gpsRequestId
        this.userAgent = userAgent
    }

    fun endSession() {
        // Overwrites any earlier end time; until this is called the end stays 0.
        sessionEndTimestamp = System.currentTimeMillis()
    }

    fun newInstruction(lastSpokenInstruction: String?) {
        this.lastSpokenInstruction = lastSpokenInstruction
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NavigationLogMain
        if (sessionStartTimestamp != that.sessionStartTimestamp) return false
        if (sessionEndTimestamp != that.sessionEndTimestamp) return false
        if (that.calvevelGPSDumpVersion.compareTo(calvevelGPSDumpVersion) != 0) return false
        // Each nullable field counts as equal only when both sides are null or both hold equal
        // values.
        if (if (routeRequestId != null) routeRequestId != that.routeRequestId else that.routeRequestId != null) return false
        if (if (transportRequestId != null) transportRequestId != that.transportRequestId else that.transportRequestId != null) return false
        if (if (gpsRequestId != null) gpsRequestId != that.gpsRequestId else that.gpsRequestId != null) return false
        if (if (userAgent != null) userAgent != that.userAgent else that.userAgent != null) return false
        return if (lastSpokenInstruction != null) lastSpokenInstruction == that.lastSpokenInstruction else that.lastSpokenInstruction == null
    }

    override fun hashCode(): Int {
        // Folds the 64-bit start time into 32 bits, then mixes in each further field by
        // multiplying by 31, with a null field contributing 0.
        var result = (sessionStartTimestamp xor (sessionStartTimestamp ushr 32)).toInt()
        result = 31 * result + sessionEndTimestamp.hashCode()
        result = 31 * result + calvevelGPSDumpVersion.hashCode()
        result = 31 * result + (routeRequestId?.hashCode() ?: 0)
        result = 31 * result + (transportRequestId?.hashCode() ?: 0)
        result = 31 * result + (gpsRequestId?.hashCode() ?: 0)
        result = 31 * result + (userAgent?.hashCode() ?: 0)
        result = 31 * result + (lastSpokenInstruction?.hashCode() ?: 0)
        return result
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @Dao
    interface NavigationLogMainDao {
        @Query("SELECT * FROM main ORDER BY sessionStartTimestamp ASC")
        fun getAll(): Array<NavigationLogMain>

        @Query("SELECT * FROM main ORDER BY sessionStartTimestamp ASC LIMIT 1")
        fun getFirst(): NavigationLogMain?

        @Query("SELECT * FROM main ORDER BY sessionStartTimestamp DESC LIMIT 1")
        fun getLast(): NavigationLogMain?

        @Query("SELECT * FROM main WHERE sessionStartTimestamp=:id LIMIT 1")
        fun getById(id: Long): NavigationLogMain?

        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(vararg logs: NavigationLogMain)

        /**
         * Update and Delete match rows by primary key, the start time, so an object whose id was
         * changed affects a different row or none.
         */
        @Update
        fun update(vararg logs: NavigationLogMain)

        /**
         * Deletes only the given sessions; the no-argument form below clears the whole table.
         */
        @Delete
        fun deleteAll(vararg logs: NavigationLogMain)

        @Query("DELETE FROM main")
        fun deleteAll()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sessionStartTimestamp)
        dest.writeLong(sessionEndTimestamp)
        dest.writeDouble(calvevelGPSDumpVersion)
        dest.writeString(userAgent)
        // writeValue is used for the nullable Long ids because writeLong cannot carry null;
        // readValue on the reading side gives back a Long or null.
        dest.writeValue(routeRequestId)
        dest.writeValue(transportRequestId)
        dest.writeValue(gpsRequestId)
        dest.writeString(lastSpokenInstruction)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would shift every later value into the wrong field.
     */
    private constructor(`in`: Parcel) {
        sessionStartTimestamp = `in`.readLong()
        sessionEndTimestamp = `in`.readLong()
        calvevelGPSDumpVersion = `in`.readDouble()
        userAgent = `in`.readString()
        routeRequestId = `in`.readValue(Long::class.java.classLoader) as Long?
        transportRequestId = `in`.readValue(Long::class.java.classLoader) as Long?
        gpsRequestId = `in`.readValue(Long::class.java.classLoader) as Long?
        lastSpokenInstruction = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationLogMain> = object : Parcelable.Creator<NavigationLogMain> {
            // Always builds a new session from the parcel, so although the return type is
            // nullable, null is never returned here.
            override fun createFromParcel(source: Parcel): NavigationLogMain? {
                return NavigationLogMain(source)
            }

            override fun newArray(size: Int): Array<NavigationLogMain?> = arrayOfNulls(size)
        }
    }
}
