package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.RailStationDetails

/**
 * Repository for obtaining a [BusStationDetails] or [RailStationDetails] from an Id of station.
 */
interface SchedulesStationDetailsRepository {
    /**
     * Suspending lookups: each takes a station id and returns its details through the
     * continuation, wrapped in a Result so failure is a value.
     */
    suspend fun loadBusStationDetails(busStation: String): Result<BusStationDetails>

    suspend fun loadRailStationDetails(railStation: String): Result<RailStationDetails>
}
