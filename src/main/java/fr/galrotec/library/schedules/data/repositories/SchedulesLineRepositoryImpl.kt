/*
 * Fetches a schedules line by id from the generated API and converts the remote line, its stations
 * and their direction transits into domain models. The public method wraps the call in a Result
 * with toResult, then maps it through three private extension mappers nested line, station,
 * direction. Any exception thrown while mapping becomes a failed Result instead of propagating.
 */
package fr.galrotec.library.schedules.data.repositories

import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.domain.schedules.models.SchedulesLine
import fr.galrotec.domain.schedules.models.SchedulesLineStation
import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi
import fr.galrotec.library.api.bff.generated.models.RemoteDirectionTransitV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesLineStationV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesLineV1
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject

class SchedulesLineRepositoryImpl @Inject constructor(
    private val schedulesLineApi: SchedulesGetSchedulesLineApi,
) : SchedulesLineRepository {

    override suspend fun getSchedulesLineDetails(lineId: String): Result<SchedulesLine> {
        // An API failure stays failed; the mappers run only on success.
        return schedulesLineApi.getSchedulesLineV1(lineId = lineId)
            .toResult()
            .mapCatching { it.toSchedulesLine() }
    }

    private fun RemoteSchedulesLineV1.toSchedulesLine(): SchedulesLine {
        return SchedulesLine(
            id = this.id,
            schedulesLineStations = this.stations.map { it.toSchedulesLineStation() }
        )
    }

    private fun RemoteSchedulesLineStationV1.toSchedulesLineStation(): SchedulesLineStation {
        // Stations and directions keep the order received from the API.
        return SchedulesLineStation(
            displayName = this.displayName,
            stopAreaId = this.stopAreaId,
            transitDirections = this.directionTransits.map { it.toTransitDirection() },
        )
    }

    private fun RemoteDirectionTransitV1.toTransitDirection(): TransitDirection {
        return TransitDirection(
            id = id,
            directionDisplayName = directionDisplayName,
            poiId = poiId,
        )
    }

}
