package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.repository.RoadmapContentRepository
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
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
