/*
 * Writes a nullable Instant to a Parcel as a presence flag (1 or 0), followed, when present, by
 * epoch seconds and nanoseconds. create must read these fields in the same order. A null Instant
 * writes only the 0 flag.
 */
package fr.galrotec.library.core.utils

import android.os.Parcel
import kotlin.time.Instant
import kotlinx.parcelize.Parceler

object InstantParceler : Parceler<Instant?> {
    override fun create(parcel: Parcel): Instant? {
        val nullable = parcel.readInt() == 1

        return if (nullable) {
            // Rebuilt from seconds plus the nanosecond fraction, so sub-second precision survives
            // the round trip.
            Instant.fromEpochSeconds(
                parcel.readLong(),
                parcel.readInt(),
            )
        } else {
            null
        }
    }

    override fun Instant?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        val nullable = this != null
        parcel.writeInt(if (nullable) 1 else 0)

        if (this != null) {
            parcel.writeLong(this.epochSeconds)
            parcel.writeInt(this.nanosecondsOfSecond)
        }
    }
}
