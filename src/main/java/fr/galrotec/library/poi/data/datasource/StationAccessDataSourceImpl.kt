/*
 * Fetches the access points of one rail stop area from the API and turns each remote access into a
 * domain StopAreaAccess tagged with the requested stop area id.
 */
package fr.galrotec.library.poi.data.datasource

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.poi.datasource.StationAccessDataSource
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetRailStationsAccessesApi
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationAccessV2
import fr.galrotec.library.core.api.call.toResult

import javax.inject.Inject

@Suppress("FoldInitializerAndIfToElvis")
class StationAccessDataSourceImpl @Inject constructor(
    private val railStationsAccessApi: PointsOfInterestGetRailStationsAccessesApi,
) : StationAccessDataSource {
    /**
     * stopAreaId comes from the caller rather than the remote model, a missing number is replaced
     * instead of staying null, and the labels stay null when the remote has none.
     */
    private fun RemoteRailStationAccessV2.toStopAreaAccess(stopAreaId: String): MapPoi.StopAreaAccess =
        MapPoi.StopAreaAccess(
            id = id,
            stopAreaId = stopAreaId,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            number = number ?: "",
            accessNameLabels = nameLabels?.toDomainLabels(),
        )

    /**
     * A failed call or a response with no accesses list both yield an empty list, so callers
     * cannot tell a failure from a station without accesses.
     */
    override suspend fun getStationAccessPois(
        stopAreaId: String,
    ): List<MapPoi.StopAreaAccess> =
        railStationsAccessApi
            .getRailStationsAccessesV1(stopAreaId)
            .toResult()
            .getOrNull()
            ?.railStationAccesses
            ?.map { it.toStopAreaAccess(stopAreaId) }
            ?: listOf()
}
