/*
 * Stores a LocalDateTime in a Parcel as epoch seconds followed by nanoseconds, going through an
 * Instant, and reads the two values back in that same order.
 */
package fr.galrotec.library.core.utils

import android.os.Parcel
import fr.galrotec.library.core.extension.toInstant
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.parcelize.Parceler

internal object LocalDateTimeParceler : Parceler<LocalDateTime> {

    override fun create(parcel: Parcel): LocalDateTime {
        val second = parcel.readLong()
        val nanos = parcel.readInt()
        // The wall-clock value is rebuilt in the system default time zone that applies at read
        // time.
        return Instant.fromEpochSeconds(second, nanos)
            .toLocalDateTime(TimeZone.currentSystemDefault())
    }

    override fun LocalDateTime.write(parcel: Parcel, flags: Int) {
        val instant = toInstant()
        parcel.writeLong(instant.epochSeconds)
        parcel.writeInt(instant.nanosecondsOfSecond)
    }
}
