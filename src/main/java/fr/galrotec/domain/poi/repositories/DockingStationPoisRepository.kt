package fr.galrotec.domain.poi.repositories

import fr.galrotec.domain.poi.models.MapPoi

interface DockingStationPoisRepository {
    /**
     * The bounds are given as the southwest corner, then the northeast.
     */
    suspend fun getDockingStationPois(
        swLatitude: Double,
        swLongitude: Double,
        neLatitude: Double,
        neLongitude: Double,
        zoomLevel: Double,
        filterItems: Boolean,
    ): Result<List<MapPoi.DockingStation>>
}
