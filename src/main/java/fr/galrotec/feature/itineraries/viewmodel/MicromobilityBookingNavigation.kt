/*
 * Looks up the open micromobility booking from the itinerary data and, on success, emits a
 * navigation event carrying its extras on the route search view model's UI event stream; a failed
 * lookup is only logged.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.feature.itineraries.mappers.getOpenMicromobilityBooking
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MicromobilityBookingNavigation(
    private val plus: ItineraryPlusPlus,
    private val model: RouteSearchViewModel,
) {

    suspend fun navigate(scope: CoroutineScope) {
        // Only the lookup sits inside runCatching, so an exception thrown by emit in onSuccess is
        // not caught here.
        runCatching {
            plus.getOpenMicromobilityBooking()
        }.onSuccess { micromobilityBooking ->
            model._uiEvent.emit(
                RouteSearchViewModel.UiEvent.NavigateToMicromobility(
                    micromobilityBooking.extra,
                    micromobilityBooking.itineraryFlowExtra,
                ),
            )
        }.onFailure { cause ->
            Timber.e(cause, "Error while getting open micromobility booking flow")
        }
    }
}
