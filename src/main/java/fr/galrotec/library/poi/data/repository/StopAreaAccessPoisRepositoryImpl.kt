/*
 * Supplies stop-area access POIs by passing the stop area id straight to the station access data
 * source and returning its list unchanged.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.datasource.StationAccessDataSource
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository
import javax.inject.Inject

class StopAreaAccessPoisRepositoryImpl @Inject constructor(
    private val stationAccessDataSource: StationAccessDataSource,
) : StopAreaAccessPoisRepository {

    override suspend fun getStopAreaAccessPois(stopAreaId: String): List<MapPoi.StopAreaAccess> =
        stationAccessDataSource.getStationAccessPois(stopAreaId)
}
