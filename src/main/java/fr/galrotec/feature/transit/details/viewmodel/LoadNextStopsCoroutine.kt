/*
 * Turns the selected time options into a request mode and an optional start instant, then asks the
 * view model to load the next stops for the given stop id. run does this in one synchronous pass.
 */
package fr.galrotec.feature.transit.details.viewmodel

import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.library.core.extension.toKInstant

internal class LoadNextStopsCoroutine(
    private val options: TransitTimeOptions,
    private val model: TransitDetailsViewModel,
    private val stopId: String,
) {
    /** Load the next stops matching the selected time options. */
    fun run() {
        // An immediate departure sends no date. Every other option sends the view model's
        // transitStartDate, converted with toKInstant.
        val instant =
            if (options is TransitTimeOptions.ImmediateDeparture) {
                null
            } else {
                model.transitStartDate.toKInstant()
            }
        // This when covers all four option types, so each one maps to exactly one RequestMode.
        // ImmediateDeparture is matched by equality rather than by an is check.
        val mode =
            when (options) {
                TransitTimeOptions.ImmediateDeparture -> {
                    RequestMode.NEXT
                }

                is TransitTimeOptions.DeferredDeparture -> {
                    RequestMode.DELAYED
                }

                is TransitTimeOptions.FirstDeparture -> {
                    RequestMode.FIRST
                }

                is TransitTimeOptions.LastDeparture -> {
                    RequestMode.LAST
                }
            }
        // The stop id is passed as transitId.
        model.loadNextStops(
            transitId = stopId,
            date = instant,
            requestMode = mode,
        )
    }
}
