/*
 * Room type converters that store enums by constant name and dates as epoch milliseconds, turning
 * unknown names back into null instead of failing a read.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.TypeConverter

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.model.SyncStatus

import java.util.Calendar
import java.util.Date

class Converters {
    companion object {
        /**
         * Stores name, so renaming a constant leaves old rows with text that the to* functions
         * read as null.
         */
        private fun <E : Enum<E>> enumToString(e: E?): String? = e?.name

        private inline fun <reified E : Enum<E>> stringToEnum(s: String?): E? = s?.let {
            try {
                enumValueOf<E>(it)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @TypeConverter
        fun fromBookmarkSort(sort: AddressBookmarkDao.Sort?): String? = enumToString(sort)

        @JvmStatic
        @TypeConverter
        fun fromBookmarkType(type: AddressBookmark.Type?): String? = enumToString(type)

        /**
         * Only the instant survives; the Calendar's zone and locale are not stored.
         */
        @JvmStatic
        @TypeConverter
        fun fromCalendar(calendar: Calendar?): Long? = calendar?.timeInMillis

        @JvmStatic
        @TypeConverter
        fun fromDate(date: Date?): Long? = date?.time

        @JvmStatic
        @TypeConverter
        fun fromHistoryPointType(type: HistoryPoint.Type?): String? = enumToString(type)

        @JvmStatic
        @TypeConverter
        fun fromSyncStatus(status: SyncStatus?): String? = enumToString(status)

        /**
         * valueOf throws on an unknown name, for example one written before a constant was
         * removed; catching it yields null so the row still loads.
         */
        @JvmStatic
        @TypeConverter
        fun toBookmarkType(s: String?): AddressBookmark.Type? = s?.let {
            try {
                AddressBookmark.Type.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Rebuilds a Calendar from the stored milliseconds; 0 becomes the epoch instant, not null.
         */
        @JvmStatic
        @TypeConverter
        fun toCalendar(l: Long?): Calendar? = l?.let {
            Date(it).toCalendar()
        }

        @JvmStatic
        @TypeConverter
        fun toDate(l: Long?): Date? = l?.let {
            Date(it)
        }

        @JvmStatic
        @TypeConverter
        fun toHistoryPointType(s: String?): HistoryPoint.Type? = s?.let {
            try {
                HistoryPoint.Type.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @TypeConverter
        fun toSyncStatus(s: String?): SyncStatus? = s?.let {
            try {
                SyncStatus.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }
}
