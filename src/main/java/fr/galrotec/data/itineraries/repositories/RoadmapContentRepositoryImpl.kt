/*
 * Sends a roadmap request to the roadmap API after converting it to the remote form, keeping only
 * success or failure.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.data.itineraries.converters.toRemoteRoadmapRequestV1
import fr.galrotec.domain.itineraries.model.RoadmapRequest
import fr.galrotec.domain.itineraries.repository.RoadmapContentRepository
import fr.galrotec.library.api.bff.generated.apis.RoadmapRoadmapDataApi
import fr.galrotec.library.core.api.call.toEmptyResult
import timber.log.Timber
import javax.inject.Inject

class RoadmapContentRepositoryImpl @Inject constructor(
    private val roadmapApi: RoadmapRoadmapDataApi,
) : RoadmapContentRepository {
    override suspend fun roadmapContent(request: RoadmapRequest): Result<Unit> =
        roadmapApi.roadmapDataV1(request.toRemoteRoadmapRequestV1()).toEmptyResult()
            .onFailure { Timber.e(it) }
}
