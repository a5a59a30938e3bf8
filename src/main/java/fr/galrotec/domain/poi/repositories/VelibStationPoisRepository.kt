/*
 * Suspending lookup of bike-station POIs inside the box bounded by south-west and north-east
 * corners, with the outcome wrapped in a Result.
 */
package fr.galrotec.domain.poi.repositories

import fr.galrotec.domain.poi.models.MapPoi

interface VelibStationPoisRepository {
    suspend fun getVelibStationPois(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        zoomLevel: Double,
        filterEnabled: Boolean,
    ): Result<List<MapPoi.BikeStation>>
}
