/*
 * Clears the saved route mode options by calling removeRouteModeOptions on the io context.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository
import fr.galrotec.domain.itineraries.usecase.RemoveSavedRouteModeOptionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RemoveSavedRouteModeOptionsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val savedRouteModeOptionsRepository: SavedRouteModeOptionsRepository,
) : RemoveSavedRouteModeOptionsUseCase {

    /**
     * Callers get no result value back. An exception thrown by the repository would still
     * propagate through withContext.
     */
    override suspend operator fun invoke(): Unit = withContext(coroutineContextProvider.io) {
        savedRouteModeOptionsRepository.removeRouteModeOptions()
    }
}
