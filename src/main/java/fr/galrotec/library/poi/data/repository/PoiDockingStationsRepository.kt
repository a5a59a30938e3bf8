package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.VelibInfo

/**
 * Contract for information about a bike docking station.
 */
interface PoiDockingStationsRepository {
    /**
     * Loads information about a bike docking station.
     *
     * @param poiId identifier of the POI to get information about
     * @return information about the station; fails on error
     */
    suspend fun loadVelibInfo(poiId: String): Result<VelibInfo>
}
