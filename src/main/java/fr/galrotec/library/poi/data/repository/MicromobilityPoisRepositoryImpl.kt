/*
 * Loads kickscooter and bicycle points of interest for a map area and converts them into domain
 * Micromobility models. getMicromobilityPois builds a query from the bounds, the zoom and the
 * optional filter. On a successful HTTP response it parses the providers through
 * MicromobilityProvidersRepository, then maps each vehicle by its concrete remote type. Vehicles
 * whose provider or vehicle type cannot be resolved are dropped. Failures are logged at debug
 * level and returned as an empty list, not as an error.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.repositories.MicromobilityPoisRepository
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteBicyclePoiV4
import fr.galrotec.library.api.bff.generated.models.RemoteKickscooterPoiV5
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisQueryModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisV5
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityPoisRequestV5
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import javax.inject.Inject

import timber.log.Timber

@Suppress("FoldInitializerAndIfToElvis")
class MicromobilityPoisRepositoryImpl
    @Inject
    constructor(
        private val pointsOfInterestQueryMicromobilityPoisApi: PointsOfInterestQueryMicromobilityPoisApi,
        private val micromobilityProvidersRepository: MicromobilityProvidersRepository,
    ) : MicromobilityPoisRepository {
        // Returns an empty list in three cases: an ApiResult that is not a Response, a response
        // that is not successful, or a successful response with a null body. Only the first two
        // log a message.
        override suspend fun getMicromobilityPois(
            bounds: LatLngBounds,
            zoomLevel: Float,
            filter: MapPoisFilter?,
        ): List<MapPoi.Micromobility> {
            // The filter flag is true whenever any filter object is given, even when toQueryModes
            // yields null. For example, a filter that is not a MicromobilityFilter sends
            // filter=true with modes=null. zoomLevel is widened from Float to Double for the
            // request.
            val result =
                pointsOfInterestQueryMicromobilityPoisApi
                    .queryMicromobilityPoisV5(
                        RemoteQueryMicromobilityPoisRequestV5(
                                northEastCoordinates = bounds.northEast.toRemoteGeographicCoordinates(),
                                southWestCoordinates = bounds.southWest.toRemoteGeographicCoordinates(),
                                zoomLevel = zoomLevel.toDouble(),
                                filter = filter != null,
                                modes = filter?.toQueryModes(),
                            ),
                    )
            // The code needs both the Response variant and a successful status. Any other
            // ApiResult variant falls through to the logged empty result.
            if (result is ApiResult.Response && result.response.isSuccessful) {
                return result.response.body()?.toMicromobilities() ?: listOf()
            }
            Timber.d("[POI-DATA] API failure response")
            return listOf()
        }

        // Builds the domain id by joining the two ids with no separator. For example, providerId
        // "p1" and externalProviderId "42" give the id "p142".
        private fun concatProviderIds(
            providerId: String,
            externalProviderId: String,
        ): String = providerId + externalProviderId

        // Returns null, which drops the vehicle, when the providerId is missing from the parsed
        // providers. It also returns null when the remote type name has no matching
        // VehicleTypeDomain label. The raw externalProviderId is kept next to the combined id.
        private fun RemoteKickscooterPoiV5.toKickscooterMicromobility(
            providersMap: Map<String, Provider>,
        ): MapPoi.Micromobility? {
            val provider =
                providersMap[providerId]
                    ?: return null
            val vehicleType =
                VehicleTypeDomain.fromLabel(type.name)
                    ?: return null

            return MapPoi.Micromobility(
                id = concatProviderIds(providerId, externalProviderId),
                offerReference = offerReference,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                name = displayName,
                batteryLevel = batteryPercentage,
                currentRangeInKm = currentRangeInKm,
                vehicleType = vehicleType,
                provider = provider,
                externalProviderId = externalProviderId,
            )
        }

        // Follows the same provider and vehicle-type rules as the kickscooter mapping, applied to
        // the bicycle remote model.
        private fun RemoteBicyclePoiV4.toBicycleMicromobility(
            providersMap: Map<String, Provider>,
        ): MapPoi.Micromobility? {
            val provider =
                providersMap[providerId]
                    ?: return null
            val vehicleType =
                VehicleTypeDomain.fromLabel(type.name)
                    ?: return null

            return MapPoi.Micromobility(
                id = concatProviderIds(providerId, externalProviderId),
                offerReference = offerReference,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                name = displayName,
                batteryLevel = batteryPercentage,
                currentRangeInKm = currentRangeInKm,
                vehicleType = vehicleType,
                provider = provider,
                externalProviderId = externalProviderId,
            )
        }

        // Providers are parsed once per response, and that map is shared by every vehicle lookup.
        // A vehicle of any remote subtype other than kickscooter or bicycle maps to null and is
        // left out.
        private fun RemoteMicromobilityPoisV5.toMicromobilities(): List<MapPoi.Micromobility> {
            val providersMap: Map<String, Provider> = micromobilityProvidersRepository.parseProviders(providers)
            return vehicles.mapNotNull { micromobility ->
                when (micromobility) {
                    is RemoteKickscooterPoiV5 -> micromobility.toKickscooterMicromobility(providersMap = providersMap)
                    is RemoteBicyclePoiV4 -> micromobility.toBicycleMicromobility(providersMap = providersMap)
                    else -> null
                }
            }
        }

        // Only KICKSCOOTER and BICYCLE have a query mode; every other vehicle type gives null.
        private fun VehicleTypeDomain.toQueryMode(): RemoteMicromobilityPoisQueryModeV1? =
            when (this) {
                VehicleTypeDomain.KICKSCOOTER -> RemoteMicromobilityPoisQueryModeV1.KICKSCOOTER
                VehicleTypeDomain.BICYCLE -> RemoteMicromobilityPoisQueryModeV1.BICYCLE
                else -> null
            }

        // A MicromobilityFilter whose vehicleType maps to a mode becomes a one-element list. A
        // null or unmappable vehicleType, or any other kind of filter, gives null modes.
        private fun MapPoisFilter.toQueryModes(): List<RemoteMicromobilityPoisQueryModeV1>? =
            when (this) {
                is MapPoisFilter.MicromobilityFilter ->
                    vehicleType
                        ?.toQueryMode()
                        ?.let { listOf(it) }
                else -> null
            }
    }
