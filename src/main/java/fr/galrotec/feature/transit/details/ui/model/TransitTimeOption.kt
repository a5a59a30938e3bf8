package fr.galrotec.feature.transit.details.ui.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Represents the departure time options for transit.
 */
@Serializable
sealed interface TransitTimeOption {
    /** Represents an immediate departure. */
    @Serializable
    data object ImmediateDeparture : TransitTimeOption

    /** Represents a departure at a specific, deferred date and time. */
    @Serializable
    data class DeferredDeparture(val dateTime: LocalDateTime) : TransitTimeOption

    /** Represents the first departure on a specific date. */
    @Serializable
    data class FirstDeparture(val date: LocalDate) : TransitTimeOption

    /** Represents the last departure on a specific date. */
    @Serializable
    data class LastDeparture(val date: LocalDate) : TransitTimeOption
}
