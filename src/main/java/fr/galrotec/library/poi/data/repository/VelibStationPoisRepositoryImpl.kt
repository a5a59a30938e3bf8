/*
 * Loads docking stations inside a bounding box from the local data source and converts each one
 * into a domain bike station. The call's outcome is wrapped with toResult, so failures reach the
 * caller as a failed Result instead of an empty list. Conversion runs inside mapCatching, so an
 * exception thrown while mapping also becomes a failure.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.VelibStationPoisRepository
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationPoiV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDataSource

import javax.inject.Inject

class VelibStationPoisRepositoryImpl @Inject constructor(
    private val localPublicTransportsDataSource: LocalPublicTransportsDataSource,
) : VelibStationPoisRepository {

    /**
     * The corners are passed by name, so the data source receives them correctly even though its
     * argument order differs from this signature.
     */
    override suspend fun getVelibStationPois(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        zoomLevel: Double,
        filterEnabled: Boolean
    ): Result<List<MapPoi.BikeStation>> = localPublicTransportsDataSource
        .velibPoisInArea(
            northEastLatitude = northEastLatitude,
            northEastLongitude = northEastLongitude,
            southWestLatitude = southWestLatitude,
            southWestLongitude = southWestLongitude,
            zoomLevel = zoomLevel,
            filterEnabled = filterEnabled,
        )
        .toResult()
        .mapCatching { remotePois ->
            remotePois.pois.map { it.toBikeStation() }
        }

    /**
     * Copies only id, coordinates and display name; the other fields of the remote station are not
     * carried over.
     */
    private fun RemoteDockingStationPoiV1.toBikeStation() = MapPoi.BikeStation(
        id = id,
        latitude = coordinates.latitude,
        longitude = coordinates.longitude,
        name = displayName,
    )
}
