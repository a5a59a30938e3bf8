/*
 * Builds the remote itinerary-stream request from a domain search query. Origin and destination
 * become remote POIs with converted coordinates. The mode options collapse into a list of remote
 * transport modes. The time option fills at most one of the arrival and departure date-times,
 * leaving the other null.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchQuery
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTransportModeV4
import fr.galrotec.library.core.extension.toInstant

/**
 * Copies id and type as they are and converts only the coordinates to their remote form.
 */
private fun ItinerarySearchPoint.toRemotePoi(): RemoteItinerariesStreamRequestPoiV1 =
    RemoteItinerariesStreamRequestPoiV1(
        id = id,
        type = type,
        coordinates = coordinates.toRemoteGeographicCoordinates()
    )

/**
 * Accessibility options are removed before any decision, so they never change the resulting mode
 * list.
 */
private fun List<RouteModeOption>.toRemoteTransportModes():
    List<RemoteItineraryStreamTransportModeV4> {
    val modesOptions = filterNot { it is RouteModeOption.AccessibilityOption }
    // With no mode options left, or with all of them selected, the request carries only ALL, and
    // WALK is not added.
    if (modesOptions.isEmpty() || modesOptions.all { it.selected }) {
        return listOf(RemoteItineraryStreamTransportModeV4.ALL)
    }
    // Otherwise each selected option maps to at most one remote mode, and MspModeOption maps to
    // none. WALK is always appended. For example, selected bus and metro give [BUS, METRO, WALK],
    // and no selection gives [WALK].
    val selectedOptions = modesOptions.filter { it.selected }
    return selectedOptions
        .mapNotNull { modeOption ->
            when (modeOption) {
                is RouteModeOption.AccessibilityOption -> null
                is RouteModeOption.MspModeOption -> null
                is RouteModeOption.MspBikeModeOption   -> RemoteItineraryStreamTransportModeV4.MSP_BICYCLE
                is RouteModeOption.MspKickscooterModeOption -> RemoteItineraryStreamTransportModeV4.MSP_KICKSCOOTER
                is RouteModeOption.PersonalBikeModeOption -> RemoteItineraryStreamTransportModeV4.BICYCLE
                is RouteModeOption.TransitBusFilter -> RemoteItineraryStreamTransportModeV4.BUS
                is RouteModeOption.TransitCableFilter -> RemoteItineraryStreamTransportModeV4.CABLE
                is RouteModeOption.TransitMetroFilter -> RemoteItineraryStreamTransportModeV4.METRO
                is RouteModeOption.TransitRerFilter -> RemoteItineraryStreamTransportModeV4.RER
                is RouteModeOption.TransitTramFilter -> RemoteItineraryStreamTransportModeV4.TRAM
                is RouteModeOption.TransitTransilienFilter -> RemoteItineraryStreamTransportModeV4.TRANSILIEN
            }
        }
        .plus(RemoteItineraryStreamTransportModeV4.WALK)
}

fun ItinerarySearchQuery.toRequest() : RemoteItinerariesStreamRequestV5 = RemoteItinerariesStreamRequestV5(
    origin = start.toRemotePoi(),
    destination = end.toRemotePoi(),
    transportModes = this.modeFilters.toRemoteTransportModes(),
    withReducedMobility = this.withReducedMobility,
    excludedLinesIds = this.excludedLinesIds,
    excludedStationsIds = this.excludedStationsIds,
    arrivalDateTime = this.timeOption.let {
        // Set only for a DeferredArrival whose dateTime is non-null; any other case sends null.
        if (it is RouteTimeOption.DeferredArrival) it.dateTime?.toInstant() else null
    },
    departureDateTime = this.timeOption.let {
        // Mirrors the arrival rule, so any other time option leaves both date-times null.
        if (it is RouteTimeOption.DeferredDeparture) it.dateTime?.toInstant() else null
    }
)
