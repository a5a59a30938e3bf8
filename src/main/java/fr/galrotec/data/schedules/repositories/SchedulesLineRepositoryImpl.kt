package fr.galrotec.data.schedules.repositories

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.domain.schedules.models.SchedulesLine
import fr.galrotec.domain.schedules.models.SchedulesLineStation
import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi
import fr.galrotec.library.api.bff.generated.models.RemoteDirectionTransitV2
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesLineStationV2
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesLineV3
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject

class SchedulesLineRepositoryImpl @Inject constructor(
    private val schedulesLineApi: SchedulesGetSchedulesLineApi,
) : SchedulesLineRepository {

    /**
     * A failed Result from toResult passes through unchanged. An exception thrown while mapping is
     * caught by mapCatching and returned as a failure instead of propagating.
     */
    override suspend fun getSchedulesLineDetails(lineId: String): Result<SchedulesLine> {
        return schedulesLineApi.getSchedulesLineV3(
            lineId,
        ).toResult()
            .mapCatching { it.mapLine() }
    }

    /**
     * Stations keep the order of the remote list, because map preserves order.
     */
    private fun RemoteSchedulesLineV3.mapLine(): SchedulesLine {
        return SchedulesLine(
            lineId = id,
            stations = stations.map { it.mapStation() },
        )
    }

    private fun RemoteSchedulesLineStationV2.mapStation(): SchedulesLineStation {
        // Directions keep the order of directionTransits, so station and direction positions match
        // the response.
        return SchedulesLineStation(
            stationLabels = nameLabels.toDomainLabels(),
            transitDirections = directionTransits.map { it.mapDirectionTransit() },
        )
    }

    /**
     * The remote id, labels and poiId are kept, so the domain model keeps the station reference.
     */
    private fun RemoteDirectionTransitV2.mapDirectionTransit(): TransitDirection {
        return TransitDirection(
            id = id,
            labels = nameLabels.toDomainLabels(),
            poiId = poiId,
        )
    }
}
