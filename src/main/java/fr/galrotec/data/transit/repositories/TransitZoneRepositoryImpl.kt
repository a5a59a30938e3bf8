/*
 * Loads a transit stop's area from the backend and turns it into domain zone details for showing
 * on a map. The two public load methods differ only in the area type they send. Each one goes
 * through getTransitStopAreaZone, which calls the API, converts the response to a Result and logs
 * any failure. The payload is then mapped with toZoneDetails inside mapCatching, so an exception
 * thrown while mapping also becomes a failed Result instead of escaping.
 */
package fr.galrotec.data.transit.repositories

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.data.geospatial.toTransitZone
import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.TransitZoneDetails
import fr.galrotec.domain.transit.repositories.TransitZoneRepository
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi
import fr.galrotec.library.api.bff.generated.models.RemoteTransitAreaV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

import timber.log.Timber

class TransitZoneRepositoryImpl @Inject constructor(
    private val transitAreaApi: TransitGetTransitAreaApi,
    private val colorProvider: ColorProvider,
) : TransitZoneRepository {

    override suspend fun loadStopAreaZoneDetails(transitId: String): Result<TransitZoneDetails> {
        return getTransitStopAreaZone(
            transitId = transitId,
            type = TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType.STOPAREA,
        ).mapCatching { it.toZoneDetails() }
    }

    override suspend fun loadStopPlaceZoneDetails(transitId: String): Result<TransitZoneDetails> {
        return getTransitStopAreaZone(
            transitId = transitId,
            type = TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType.STOPPLACE,
        ).mapCatching { it.toZoneDetails() }
    }

    // Fetches the transit area and logs any failure before returning it.
    private suspend fun getTransitStopAreaZone(
        transitId: String,
        type: TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType,
    ): Result<RemoteTransitAreaV2> = transitAreaApi
        .getTransitAreaV2(transitId, type)
        .toResult()
        .onFailure { Timber.w(it) }

    private fun RemoteTransitAreaV2.toZoneDetails(): TransitZoneDetails {
        // The camera is centred on the area's single coordinate pair at a fixed zoom of 17, not
        // fitted to the extent of the zones.
        val cameraUpdate = CameraUpdate(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            zoomLevel = TRANSIT_ZONE_CAMERA_ZOOM_LEVEL,
        )

        // Every remote zone is converted with the same full list of the area's lines and the
        // shared color provider. City and postal code are copied through unchanged.
        return TransitZoneDetails(
            cameraUpdate = cameraUpdate,
            nameLabels = nameLabels.toDomainLabels(),
            cityName = city,
            postalCode = postalCode,
            transitZones = transitZones.map { it.toTransitZone(lines, colorProvider) },
        )
    }

    private companion object {
        const val TRANSIT_ZONE_CAMERA_ZOOM_LEVEL = 17F
    }
}
