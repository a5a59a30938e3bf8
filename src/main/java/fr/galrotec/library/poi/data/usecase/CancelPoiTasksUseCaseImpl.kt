/*
 * Cancels the POI repository's around-me tasks by delegating to it directly; nothing is returned
 * and no other work is done here.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.usecases.CancelPoiTasksUseCase
import fr.galrotec.library.poi.data.repository.PoiRepository
import javax.inject.Inject

class CancelPoiTasksUseCaseImpl @Inject constructor(
    private val poiRepository: PoiRepository
) : CancelPoiTasksUseCase {

    override operator fun invoke() {
        poiRepository.cancelAroundMeTasks()
    }
}
