/*
 * Builds the remote itinerary stream request from a route search query, which is destructured into
 * search data, points and a filter map. The two points become origin and destination coordinates.
 * The filter map supplies both the transport mode list and the reduced mobility flag. Arrival and
 * departure times come from the search data, worked out against the current time from
 * TimeRepository.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository.Companion.of
import fr.galrotec.feature.route.search.model.RouteSearchQuery
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTransportModeV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

class RouteSearchDataToRemoteItinerariesStreamRequestConverter @Inject constructor(
    private val timeRepository: TimeRepository
) : BaseConverter<RouteSearchQuery, RemoteItinerariesStreamRequestV1>() {

    override fun doConversion(source: RouteSearchQuery): RemoteItinerariesStreamRequestV1 {
        // Destructuring follows the component order of RouteSearchQuery, so reordering its
        // properties would silently swap data, points and filters here.
        val (data, points, filters) = source

        val startPointCoordinates = RemoteGeographicCoordinatesV1(points.start.latitude, points.start.longitude)
        val endPointCoordinates = RemoteGeographicCoordinatesV1(points.end.latitude, points.end.longitude)
        val transportModes = filters.toTransportModes()
        val wheelchairAccessibility = filters.of(RouteFilter.ACCESSIBILITY)

        return RemoteItinerariesStreamRequestV1(
            destination = endPointCoordinates,
            origin = startPointCoordinates,
            transportModes = transportModes,
            withReducedMobility = wheelchairAccessibility,
            arrivalDateTime = data.arrivalOffsetDateTime(now = timeRepository.now())?.toKInstant(),
            departureDateTime = data.departureOffsetDateTime(now = timeRepository.now())?.toKInstant()
        )
    }

    // Returns ALL when no transport filter is deactivated, otherwise WALK plus the activated modes.
    private fun Map<RouteFilter, Boolean>.toTransportModes(): List<RemoteItineraryStreamTransportModeV1> {
        // WALK is added first, so it is always part of a non-ALL result.
        val buildList = mutableListOf<RemoteItineraryStreamTransportModeV1>().apply { add(RemoteItineraryStreamTransportModeV1.WALK) }
        // Only filters tied to a transport mode count here. Each maps to true when deactivated and
        // false when activated. Map.map returns an eager List, so every activated mode is added to
        // buildList before any() runs.
        val transportModes = filter { (filter, _) -> filter.transportMode != null }
            .map { (filter, isActivated) ->
                val transportMode = requireNotNull(filter.transportMode)

                if (isActivated) {
                    // Activated modes with no remote match fall to else and add nothing, but still
                    // count as activated.
                    val newTransportMode = when (transportMode) {
                        TransportMode.METRO            -> RemoteItineraryStreamTransportModeV1.METRO
                        TransportMode.BUS              -> RemoteItineraryStreamTransportModeV1.BUS
                        TransportMode.TRAM             -> RemoteItineraryStreamTransportModeV1.TRAM
                        TransportMode.RAIL             -> RemoteItineraryStreamTransportModeV1.RAIL
                        TransportMode.BICYCLE          -> RemoteItineraryStreamTransportModeV1.BICYCLE
                        TransportMode.VEHICLE_FOR_HIRE -> RemoteItineraryStreamTransportModeV1.VTC
                        TransportMode.CAR              -> RemoteItineraryStreamTransportModeV1.CAR
                        TransportMode.KICK_SCOOTER     -> RemoteItineraryStreamTransportModeV1.KICKSCOOTER
                        else                           -> null
                    }

                    newTransportMode?.let { buildList.add(it) }

                    false
                } else {
                    true
                }
            }
            .any { it }

        // For example, {BUS=true, METRO=false} gives [WALK, BUS]. If every transport filter is
        // activated, or there are none, any() is false and the request asks for ALL.
        return if (transportModes) buildList else listOf(RemoteItineraryStreamTransportModeV1.ALL)
    }
}
