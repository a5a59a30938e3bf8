/*
 * Loads one docking station from the BFF by id and turns it into a VelibInfo whose three counts
 * are strings.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.VelibInfo
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV2
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject

/**
 * Implementation of [PoiDockingStationsRepository] using the BFF.
 */
class PoiDockingStationsRepositoryImpl @Inject constructor(
    private val api: DockingStationsDockingStationsApi
) : PoiDockingStationsRepository {
    /**
     * The counts go in the order electric bikes, mechanical bikes, free stands, matching
     * VelibInfo's positional constructor.
     */
    private fun toVelibInfo(station: RemoteDockingStationV2): VelibInfo = VelibInfo(
        station.electricalBikesCount.toString(),
        station.mechanicalBikesCount.toString(),
        station.availableStandsCount.toString()
    )

    /**
     * toResult turns the ApiResult into a Result, and map converts only a success, so failures
     * pass through unchanged.
     */
    override suspend fun loadVelibInfo(poiId: String): Result<VelibInfo> =
        api.dockingStationsV1(poiId).toResult().map(::toVelibInfo)
}
