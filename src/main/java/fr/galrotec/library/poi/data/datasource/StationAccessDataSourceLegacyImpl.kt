/*
 * Supplies a stop area's access points from the local public transport DAO. The given id is
 * converted with toApixId and used for the query. Each AccessQueryResult row then becomes a
 * MapPoi.StopAreaAccess that carries the original, unconverted id.
 */
package fr.galrotec.library.poi.data.datasource

import fr.galrotec.domain.poi.datasource.StationAccessDataSource
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.extension.toApixId
import javax.inject.Inject

class StationAccessDataSourceLegacyImpl @Inject constructor(
    private val localPublicTransportsDao: LocalPublicTransportsDao
) : StationAccessDataSource {
    override suspend fun getStationAccessPois(stopAreaId: String): List<MapPoi.StopAreaAccess> {
        val apixId = stopAreaId.toApixId()
        // A null converted id skips the query and returns an empty list.
        return apixId?.let {
            localPublicTransportsDao
                .findAccessByStopArea(it)
                .map { it.toStopAreaAccess(stopAreaId) }
        } ?: emptyList()
    }

    private fun AccessQueryResult.toStopAreaAccess(stopAreaId: String) =
        MapPoi.StopAreaAccess(
            id = id,
            stopAreaId = stopAreaId,
            latitude = latitude,
            longitude = longitude,
            number = number.toString(),
            accessNameLabels = name?.run { Labels(this, this) }
        )
}
