/*
 * Fetches a schedules area for either a stop area or a stop place from the backend API and turns
 * it into a SchedulesZoneDetails domain object. Both public load methods share one private fetch,
 * which wraps the call in a Result and logs failures. They then convert the payload inside
 * mapCatching, so an exception thrown during conversion also becomes a failed Result. Lines appear
 * once at the top level of the response, and each zone's transits are joined to them by line id.
 */
package fr.galrotec.library.schedules.data.repositories

import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository
import fr.galrotec.domains.lines.models.Line
import fr.galrotec.domains.lines.models.toLineMode
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesAreaApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesAreaApi.RemoteStopPlaceOrStopAreaType
import fr.galrotec.library.api.bff.generated.models.RemoteLineV13
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesAreaV1
import fr.galrotec.library.api.bff.generated.models.RemoteTransitZoneV1
import fr.galrotec.library.core.api.call.toResult

import javax.inject.Inject

import timber.log.Timber

class SchedulesZoneDetailsRepositoryImpl @Inject constructor(
    private val schedulesStopAreaApi: SchedulesGetSchedulesAreaApi,
) : SchedulesZoneDetailsRepository {

    /**
     * The zone type selects whether the id is read as a stop area or a stop place. Failures are
     * logged at warning level and passed on unchanged rather than swallowed.
     */
    private suspend fun getSchedulesStopAreaZone(zoneId: String, zoneType: RemoteStopPlaceOrStopAreaType): Result<RemoteSchedulesAreaV1> =
        schedulesStopAreaApi.getSchedulesAreaV1(zoneId, zoneType).toResult()
            .onFailure { Timber.w(it) }

    /**
     * The camera is centred on the area's own coordinates at a fixed zoom of 17. The response's
     * top-level lines list is handed to every zone so transits can look up their line.
     */
    private fun RemoteSchedulesAreaV1.toSchedulesZoneDetails() = SchedulesZoneDetails(
        cameraUpdate = CameraUpdate(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            zoomLevel = 17F
        ),
        title = labels.displayName,
        city = city,
        postcode = postalCode,
        transitZones = transitZones.map { transitZone -> transitZone.toTransitZone(this.lines) }
    )

    /**
     * Each transit does a linear firstOrNull search over lines, so if two lines share an id, the
     * first one wins.
     */
    private fun RemoteTransitZoneV1.toTransitZone(lines: List<RemoteLineV13>): TransitZone {
        // Transits whose line is not in the response are skipped
        val transits = transits.mapNotNull { transit ->
            val line = lines.firstOrNull { it.id == transit.lineId }
                ?: return@mapNotNull null

            // The svg pictogram and icon name fall back to empty strings when assets or icon is
            // null, and details is always empty here.
            Transit(
                line = Line(
                    id = line.id,
                    name = line.labels.displayName,
                    code = line.displayCode,
                    mode = line.businessMode.toLineMode(),
                    pictogram = line.assets?.icon?.svg.orEmpty(),
                    iconName = line.assets?.icon?.name.orEmpty(),
                    details = emptyList(),
                ),
                direction = transit.directionDisplayName,
                accessibilityDirection = transit.accessibilityName,
                id = transit.id,
                poiId = transit.poiId,
                latitude = transit.coordinates.latitude,
                longitude = transit.coordinates.longitude,
            )
        }

        // A zone is kept even when none of its transits found a line; it is then returned with an
        // empty transit list.
        return TransitZone(labels.displayName, coordinates.latitude, coordinates.longitude, transits)
    }

    /**
     * mapCatching turns an exception thrown while converting into a failure instead of letting it
     * escape the suspend call.
     */
    override suspend fun loadStopAreaZoneDetails(stopAreaId: String): Result<SchedulesZoneDetails> =
        getSchedulesStopAreaZone(stopAreaId, RemoteStopPlaceOrStopAreaType.STOPAREA)
            .mapCatching { it.toSchedulesZoneDetails() }

    /**
     * This is the same pipeline as the stop-area loader, differing only in the STOPPLACE type sent
     * to the API.
     */
    override suspend fun loadStopPlaceZoneDetails(stopPlaceId: String): Result<SchedulesZoneDetails> =
        getSchedulesStopAreaZone(stopPlaceId, RemoteStopPlaceOrStopAreaType.STOPPLACE)
            .mapCatching { it.toSchedulesZoneDetails() }
}
