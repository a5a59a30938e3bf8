/*
 * Returns the selected roadmap by reading it from SelectedRoadmapRepository on the provider's io
 * context.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository
import fr.galrotec.domain.itineraries.usecase.GetSelectedRoadmapUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetSelectedRoadmapUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val selectedRoadmapRepository: SelectedRoadmapRepository,
) : GetSelectedRoadmapUseCase {

    /**
     * The repository's Result comes back unchanged, so a failed read reaches the caller as a
     * failed Result rather than an exception.
     */
    override suspend fun invoke(): Result<RoadmapData> = withContext(coroutineContextProvider.io) {
        selectedRoadmapRepository.getSelectedRoadmap()
    }
}
