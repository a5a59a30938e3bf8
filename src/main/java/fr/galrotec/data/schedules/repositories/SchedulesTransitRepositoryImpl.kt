/*
 * Loads the details of one transit from the BFF transit layer API and maps them to domain models.
 * fetchTransitLayer turns the API call into a Result and logs any failure. loadSchedulesTransit
 * then maps a successful response with toTransitDetails, which uses the color provider for the
 * line.
 */
package fr.galrotec.data.schedules.repositories

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.schedules.repositories.SchedulesTransitRepository
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi
import fr.galrotec.library.api.bff.generated.models.RemoteTransitLayerV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

class SchedulesTransitRepositoryImpl @Inject constructor(
    private val transitLayerApi: TransitGetTransitLayerApi,
    private val colorProvider: ColorProvider,
) : SchedulesTransitRepository {
    override suspend fun loadSchedulesTransit(transitId: String): Result<TransitDetails> {
        // getOrThrow rethrows a fetch failure inside runCatching, so fetch errors and mapping
        // errors both end as a failed Result.
        return fetchTransitLayer(transitId).runCatching {
            getOrThrow().toTransitDetails(transitId)
        }
    }
    private suspend fun fetchTransitLayer(transitId: String): Result<RemoteTransitLayerV2> {
        return transitLayerApi
            .getTransitLayerV2(transitId)
            .toResult()
            .onFailure { Timber.w(it) }
    }

    /**
     * poiId is always null here, and transitId comes from the caller rather than from the
     * response.
     */
    private fun RemoteTransitLayerV2.toTransitDetails(transitId: String) = TransitDetails(
        transit = Transit(
            line = this.line.toDomainLine(colorProvider),
            directionNameLabels = this.direction.directionName.toDomainLabels(),
            transitId = transitId,
            poiId = null,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            isLineEnd = isLineEnd,
        ),
        transitZoneLabels = this.zoneTitle.toDomainLabels(),
    )
}
