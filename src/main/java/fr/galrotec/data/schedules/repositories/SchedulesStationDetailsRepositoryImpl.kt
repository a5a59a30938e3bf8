/*
 * Loads bus or rail station details from two separate remote schedules APIs and maps each response
 * into its domain model. Both methods follow the same chain: call the API with the station id,
 * convert the call to a Result, log any failure as a warning, then map the success value through a
 * converter that also receives the colour provider.
 */
package fr.galrotec.data.schedules.repositories

import fr.galrotec.data.geospatial.toBusStationDetails
import fr.galrotec.data.geospatial.toRailStationDetails
import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

class SchedulesStationDetailsRepositoryImpl @Inject constructor(
    private val schedulesGetBusStationSchedulesApi: SchedulesGetBusStationSchedulesApi,
    private val schedulesGetSchedulesRailStationApi: SchedulesGetSchedulesRailStationApi,
    private val colorProvider: ColorProvider,
) : SchedulesStationDetailsRepository {

    /**
     * Only call failures are logged, because onFailure runs before mapCatching. A mapping
     * exception is still turned into a failed Result, but it is returned without a log entry.
     */
    override suspend fun loadBusStationDetails(stationId: String): Result<BusStationDetails> {
        return schedulesGetBusStationSchedulesApi
            .getBusStationSchedulesV3(stationId)
            .toResult()
            .onFailure { Timber.w(it) }
            .mapCatching { it.toBusStationDetails(colorProvider) }
    }

    /**
     * Behaves like loadBusStationDetails, including the rule that mapping errors are not logged.
     */
    override suspend fun loadRailStationDetails(stationId: String): Result<RailStationDetails> {
        return schedulesGetSchedulesRailStationApi
            .getSchedulesRailStationV3(stationId)
            .toResult()
            .onFailure { Timber.w(it) }
            .mapCatching { it.toRailStationDetails(colorProvider) }
    }
}
