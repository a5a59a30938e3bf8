/*
 * Passes the given roadmap data straight to the selected-roadmap repository as the current
 * selection. There is no context switch, so the call runs on whichever dispatcher the caller uses.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import javax.inject.Inject

internal class SetSelectedRoadmapUseCaseImpl @Inject constructor(
    private val selectedRoadmapRepository: SelectedRoadmapRepository
) : SetSelectedRoadmapUseCase {
    override suspend operator fun invoke(data: RoadmapData) =
        selectedRoadmapRepository.setSelectedRoadmap(data)
}
