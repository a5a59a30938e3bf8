/*
 * Clears the currently selected roadmap by delegating to the injected SelectedRoadmapRepository.
 * No logic, context switch or error handling is added here.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository
import fr.galrotec.domain.itineraries.usecase.ClearSelectedRoadmapUseCase
import javax.inject.Inject

class ClearSelectedRoadmapUseCaseImpl @Inject constructor(
    private val selectedRoadmapRepository: SelectedRoadmapRepository,
) : ClearSelectedRoadmapUseCase {

    override suspend fun invoke() {
        selectedRoadmapRepository.clearSelectedRoadmap()
    }
}
