/*
 * Fetches bike docking station POIs for a map area from the BFF. It wraps the caller's box
 * corners, zoom level and filter flag into one request object, and returns the API's ApiResult
 * unchanged.
 */
package fr.galrotec.library.poi.data.datasource

import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationPoisV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryDockingStationPoisRequestV1
import fr.galrotec.library.core.api.call.ApiResult
import javax.inject.Inject

/**
 * Data source from BFF for local public transports.
 */
class LocalPublicTransportsDataSource @Inject constructor(
    private val api: DockingStationsQueryDockingStationsPoisApi
) {
    /**
     * Arguments come north-east first, then south-west, and each pair becomes a coordinate object
     * passed in that same order before zoom and the filter flag, so swapping the corner pairs here
     * would flip the box sent.
     */
    internal suspend fun velibPoisInArea(
        northEastLatitude: Double,
        northEastLongitude: Double,
        southWestLatitude: Double,
        southWestLongitude: Double,
        zoomLevel: Double,
        filterEnabled: Boolean
    ): ApiResult<RemoteDockingStationPoisV1> = api.queryDockingStationsPoisV1(
        RemoteQueryDockingStationPoisRequestV1(
            RemoteGeographicCoordinatesV1(
                northEastLatitude,
                northEastLongitude
            ),
            RemoteGeographicCoordinatesV1(
                southWestLatitude,
                southWestLongitude
            ),
            zoomLevel,
            filterEnabled
        )
    )
}
