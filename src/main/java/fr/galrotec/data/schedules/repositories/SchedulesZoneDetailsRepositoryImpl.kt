/*
 * Loads zone details for a schedules screen from the transit-area API, for either a stop area or a
 * stop place. Both public loaders send their id and matching type to one shared fetch, which turns
 * the call into a Result and logs failures. A success then goes through one shared mapping into
 * the domain model.
 */
package fr.galrotec.data.schedules.repositories

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.data.geospatial.toTransitZone
import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType.STOPAREA
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType.STOPPLACE
import fr.galrotec.library.api.bff.generated.models.RemoteTransitAreaV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

import timber.log.Timber

class SchedulesZoneDetailsRepositoryImpl @Inject constructor(
    private val transitAreaApi: TransitGetTransitAreaApi,
    private val colorProvider: ColorProvider,
) : SchedulesZoneDetailsRepository {

    /**
     * The onFailure step only logs a warning, and the same Result, failure included, still reaches
     * the caller.
     */
    private suspend fun fetchTransitArea(
        zoneId: String,
        zoneType: TransitGetTransitAreaApi.RemoteStopPlaceOrStopAreaType,
    ): Result<RemoteTransitAreaV2> =
        transitAreaApi
            .getTransitAreaV2(id = zoneId, type = zoneType)
            .toResult()
            .onFailure { Timber.w(it) }

    /**
     * The camera is centred on the area's coordinates at a fixed zoom of 17, and each transit zone
     * is built with this area's lines list.
     */
    private fun RemoteTransitAreaV2.toSchedulesZoneDetails() =
        SchedulesZoneDetails(
            cameraUpdate = CameraUpdate(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                zoomLevel = 17F,
            ),
            nameLabels = nameLabels.toDomainLabels(),
            cityName = city,
            postalCode = postalCode,
            transitZones = transitZones.map { it.toTransitZone(lines, colorProvider) }
        )

    /**
     * An exception thrown while mapping is caught by mapCatching and returned as a failure, while
     * a fetch failure passes through unchanged.
     */
    override suspend fun loadStopAreaZoneDetails(stopAreaId: String): Result<SchedulesZoneDetails> =
        fetchTransitArea(stopAreaId, STOPAREA).mapCatching { it.toSchedulesZoneDetails() }

    override suspend fun loadStopPlaceZoneDetails(stopPlaceId: String): Result<SchedulesZoneDetails> =
        fetchTransitArea(stopPlaceId, STOPPLACE).mapCatching { it.toSchedulesZoneDetails() }

}
