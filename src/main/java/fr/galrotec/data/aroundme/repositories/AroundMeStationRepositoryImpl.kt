/*
 * Fetches bus or rail station details by id from two separate APIs and converts each response into
 * its domain model with the injected color provider. Both methods wrap the call with toResult, log
 * failures, then map the value.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.geospatial.toBusStationDetails
import fr.galrotec.data.geospatial.toRailStationDetails
import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

import timber.log.Timber

class AroundMeStationRepositoryImpl @Inject constructor(
    private val busStationApi: AroundMeGetBusStationAroundMeApi,
    private val railStationApi: AroundMeGetRailStationAroundMeApi,
    private val colorProvider: ColorProvider,
) : AroundMeStationRepository {
    /**
     * Logging runs before mapCatching, so only request failures are logged. An exception thrown by
     * toBusStationDetails becomes a failed Result that is never logged.
     */
    override suspend fun loadBusStationDetails(stationId: String): Result<BusStationDetails> =
        busStationApi.getBusStationAroundMeV2(stationId).toResult().onFailure {
            Timber.e(it)
        }.mapCatching {
            it.toBusStationDetails(colorProvider)
        }

    override suspend fun loadRailStationDetails(stationId: String): Result<RailStationDetails> =
        railStationApi.getRailStationAroundMeV2(stationId).toResult().onFailure {
            Timber.e(it)
        }.mapCatching {
            it.toRailStationDetails(colorProvider)
        }
}
