/*
 * Builds the itinerary request sent to the remote API from a route search query. doConversion
 * takes origin and destination coordinates from the start and end positions, and the wheelchair
 * flag and transport modes from the filter map. It takes arrival and departure instants from the
 * search data, resolved against the current time from TimeRepository. toTransportModes reduces the
 * filter map to either the single ALL mode or an explicit list of modes.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.search.model.RouteSearchQuery
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryTransportModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryItinerariesRequestV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.repository.TimeRepository

import javax.inject.Inject

class RouteSearchDataToRemoteQueryItinerariesRequestConverter @Inject constructor(
    private val timeRepository: TimeRepository
) : BaseConverter<RouteSearchQuery, RemoteQueryItinerariesRequestV1>() {
    override fun doConversion(source: RouteSearchQuery): RemoteQueryItinerariesRequestV1 {
        // Destructuring follows the component order of RouteSearchQuery: search data, point
        // positions, then the filter map.
        val (data, positions, filters) = source
        return RemoteQueryItinerariesRequestV1(
            origin = RemoteGeographicCoordinatesV1(
                latitude = positions.start.latitude,
                longitude = positions.start.longitude
            ),
            destination = RemoteGeographicCoordinatesV1(
                latitude = positions.end.latitude,
                longitude = positions.end.longitude
            ),
            transportModes = filters.toTransportModes(),
            isWheelchairAccessible = RouteFiltersRepository.of(filters, RouteFilter.ACCESSIBILITY),
            arrivalAt = data.arrivalOffsetDateTime(timeRepository.now())?.toKInstant(),
            departureAt = data.departureOffsetDateTime(timeRepository.now())?.toKInstant()
        )
    }

    /**
     * Filters without a transport mode are skipped and never affect the result. For example,
     * {METRO=true, BUS=false} yields METRO plus WALK, BICYCLE, CAR, VTC and KICKSCOOTER. An empty
     * map, or one where every mode filter is on, yields only ALL.
     */
    private fun Map<RouteFilter, Boolean>.toTransportModes(): List<RemoteItineraryTransportModeV1> {
        var disableFilters = false
        return this.mapNotNull { (key, value) ->
            key.transportMode?.let { transportMode ->
                if (value) {
                    // Enabled modes with no remote counterpart fall to else, map to null and are
                    // dropped by mapNotNull.
                    return@mapNotNull when (transportMode) {
                        TransportMode.METRO -> RemoteItineraryTransportModeV1.METRO
                        TransportMode.BUS -> RemoteItineraryTransportModeV1.BUS
                        TransportMode.TRAM -> RemoteItineraryTransportModeV1.TRAM
                        TransportMode.RAIL -> RemoteItineraryTransportModeV1.RAIL
                        TransportMode.BICYCLE -> RemoteItineraryTransportModeV1.BICYCLE
                        TransportMode.VEHICLE_FOR_HIRE -> RemoteItineraryTransportModeV1.VTC
                        TransportMode.CAR -> RemoteItineraryTransportModeV1.CAR
                        TransportMode.KICK_SCOOTER -> RemoteItineraryTransportModeV1.KICKSCOOTER
                        else -> null
                    }
                } else {
                    // A disabled mode adds nothing itself, but it switches the whole result from
                    // ALL to an explicit list.
                    disableFilters = true
                    return@mapNotNull null
                }
            }
        }.toSet().run {
            // As soon as one filter is off, the selected modes are sent along with the base modes
            if (disableFilters) {
                (this + setOf(
                    RemoteItineraryTransportModeV1.WALK,
                    RemoteItineraryTransportModeV1.BICYCLE,
                    RemoteItineraryTransportModeV1.CAR,
                    RemoteItineraryTransportModeV1.VTC,
                    RemoteItineraryTransportModeV1.KICKSCOOTER,
                )).toList()
            } else {
                // With no mode filter turned off, ALL replaces the enabled modes, so the
                // individual selections are not sent.
                listOf(RemoteItineraryTransportModeV1.ALL)
            }
        }
    }
}
