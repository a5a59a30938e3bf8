/*
 * Holds the inputs of a route search and reads the time constraint from the variant of its time
 * options. Each offset method returns a Calendar built from the given now only when timeOptions is
 * its matching variant, and null otherwise.
 */
package fr.galrotec.feature.route.search.model

import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.search.ui.RouteSearchPoint

import java.util.Calendar

data class RouteSearchData(
    val uuid: String? = null,
    val start: RouteSearchPoint,
    val end: RouteSearchPoint,
    val timeOptions: RouteTimeOptions,
    val hasAccessibleFilter: Boolean,
    val hasOverriddenFilter: Boolean
) {
    val isImmediateDeparture: Boolean = timeOptions is RouteTimeOptions.ImmediateDeparture

    fun arrivalOffsetDateTime(now: Calendar): Calendar? {
        return if (timeOptions is RouteTimeOptions.DeferredArrival) {
            timeOptions.toCalendar(now)
        } else {
            null
        }
    }

    fun departureOffsetDateTime(now: Calendar): Calendar? {
        return if (timeOptions is RouteTimeOptions.DeferredDeparture) {
            timeOptions.toCalendar(now)
        } else {
            null
        }
    }

    fun updateStartEndPoints(
        uuid: String? = null,
        start: RouteSearchPoint,
        end: RouteSearchPoint
    ): RouteSearchData {
        // Only uuid and the endpoints change. uuid defaults to null, so leaving it out clears any
        // existing uuid instead of keeping it.
        return copy(uuid = uuid, start = start, end = end)
    }
}
