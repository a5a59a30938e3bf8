/*
 * Loads a docking station through the batch endpoint by sending a list holding only the one id,
 * then builds a VelibInfo from the first station in the response.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.VelibInfo
import fr.galrotec.library.api.bff.generated.apis.DockingStationsBatchDockingStationsApi
import fr.galrotec.library.api.bff.generated.models.RemoteBatchDockingStationsRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV1
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject

/**
 * Legacy implementation of [PoiDockingStationsRepository] using the BFF. See [PoiDockingStationsRepositoryImpl] for the
 * actual up to date implementation
 */
class PoiDockingStationsRepositoryLegacyImpl @Inject constructor(
    private val api: DockingStationsBatchDockingStationsApi
) : PoiDockingStationsRepository {
    /**
     * The sequence is lazy, so only the first station is ever converted; on an empty list first()
     * throws NoSuchElementException.
     */
    private fun toVelibInfo(stations: List<RemoteDockingStationV1>): VelibInfo = stations
        .asSequence()
        .map { station ->
            VelibInfo(
                station.electricalBikesCount.toString(),
                station.mechanicalBikesCount.toString(),
                station.availableStandsCount.toString()
            )
        }
        .first()

    override suspend fun loadVelibInfo(poiId: String): Result<VelibInfo> {
        // mapCatching, unlike map, catches that exception for an empty response and returns it as
        // a failed Result instead of letting it escape.
        return api.batchDockingStationsV1(RemoteBatchDockingStationsRequestV1(listOf(poiId))).toResult().mapCatching(::toVelibInfo)
    }
}
