package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.RoadmapRequest
import fr.galrotec.domain.itineraries.repository.RoadmapContentRepository
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase.Param
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RoadmapContentUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val roadmapContentRepository: RoadmapContentRepository
) : RoadmapContentUseCase {

    /**
     * Runs on the IO context. When the param yields no roadmap request, the repository is never
     * called and nothing is reported back.
     */
    override suspend operator fun invoke(param: Param): Unit = withContext(coroutineContextProvider.io) {
        param
            .toRoadmapRequest()
            ?.let { roadmapRequest ->
                roadmapContentRepository.roadmapContent(roadmapRequest)
            }
    }
}

/**
 * Builds a roadmap request from the search points; returns null when a coordinate is missing.
 * A missing start or end coordinate throws IllegalStateException, turned into null here. The
 * station ids are passed on as they are: only the four coordinates are required.
 */
private fun Param.toRoadmapRequest(): RoadmapRequest? = try {
    val start = LatLng(checkNotNull(start?.latitude).toDouble(), checkNotNull(start?.longitude).toDouble())
    val end = LatLng(checkNotNull(end?.latitude).toDouble(), checkNotNull(end?.longitude).toDouble())
    RoadmapRequest(start, end, itinerary.departureStationId, itinerary.arrivalStationId)
} catch (e: Exception) {
    null
}
