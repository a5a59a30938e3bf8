/*
 * Reads Vélib' stations lying inside the rectangle given by its south-west and north-east corners
 * from the local data source, maps each query result to a domain bike station, and returns the
 * list wrapped in a successful Result.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.VelibStationPoisRepository
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsMapixDataSource
import fr.galrotec.library.poi.data.datasource.PoiQueryResult
import javax.inject.Inject

class VelibStationPoisRepositoryMapixImpl @Inject constructor(
    private val localPublicTransportsDataSource: LocalPublicTransportsMapixDataSource
) : VelibStationPoisRepository {

    override suspend fun getVelibStationPois(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        zoomLevel: Double,
        filterEnabled: Boolean
    ) : Result<List<MapPoi.BikeStation>> {
        // The order of the data source's results is kept, and an area holding no stations gives an
        // empty list that is still reported as success.
        val velibStations = localPublicTransportsDataSource
            .velibPoisInArea(southWestLatitude, southWestLongitude, northEastLatitude, northEastLongitude)
            .map { it.toBikeStation() }
        return Result.success(velibStations)
    }

    private fun PoiQueryResult.toBikeStation(): MapPoi.BikeStation = MapPoi.BikeStation(
        id = id,
        latitude = latitude,
        longitude = longitude,
        name = name
    )
}
