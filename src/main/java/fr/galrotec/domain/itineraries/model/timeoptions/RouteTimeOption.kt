/*
 * Describes when a route is planned: leave now, arrive by a set date-time, or depart at a set
 * date-time. Each variant serializes with kotlinx.serialization and parcels on Android, with
 * LocalDateTime going through LocalDateTimeParceler.
 */
package fr.galrotec.domain.itineraries.model.timeoptions

import android.os.Parcelable
import fr.galrotec.library.core.utils.LocalDateTimeParceler
import kotlinx.datetime.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed interface RouteTimeOption : Parcelable {
    @Serializable
    @Parcelize
    data object ImmediateDeparture: RouteTimeOption

    @Serializable
    @Parcelize
    data class DeferredArrival(
        @TypeParceler<LocalDateTime, LocalDateTimeParceler>()
        val dateTime: LocalDateTime,
    ) : RouteTimeOption

    @Serializable
    @Parcelize
    data class DeferredDeparture(
        @TypeParceler<LocalDateTime, LocalDateTimeParceler>()
        val dateTime: LocalDateTime,
    ) : RouteTimeOption

    /**
     * Empty, but gives RouteTimeOption.Companion as a receiver for extension functions.
     */
    companion object {}
}
