/*
 * Reads the entrances of one stop area from the local DAO and maps each one to a domain access
 * POI. A stop area id that does not parse as an integer returns an empty list without querying the
 * DAO.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao

import javax.inject.Inject

class StopAreaAccessPoisRepositoryLegacyImpl @Inject constructor(
    private val localPublicTransportsDao: LocalPublicTransportsDao,
) : StopAreaAccessPoisRepository {

    /**
     * The caller's original string id is copied into every result, and a present access name fills
     * both values of Labels. For example, "42" queries the DAO with 42, while "A42" returns an
     * empty list.
     */
    override suspend fun getStopAreaAccessPois(stopAreaId: String): List<MapPoi.StopAreaAccess> {
        return stopAreaId.toIntOrNull()?.let { intId ->
            localPublicTransportsDao
                .findAccessByStopArea(intId)
                .map { access ->
                    MapPoi.StopAreaAccess(
                        id = access.id,
                        stopAreaId = stopAreaId,
                        latitude = access.latitude,
                        longitude = access.longitude,
                        number = access.number.toString(),
                        accessNameLabels = access.name?.run { Labels(this, this) },
                    )
                }
        } ?: emptyList()
    }
}
