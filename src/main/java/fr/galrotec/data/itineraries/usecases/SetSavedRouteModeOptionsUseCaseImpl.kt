/*
 * Stores a list of route mode options through the saved-options repository. The write runs on the
 * provider's io context, and the call suspends until the repository call returns.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository
import fr.galrotec.domain.itineraries.usecase.SetSavedRouteModeOptionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SetSavedRouteModeOptionsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val savedRouteModeOptionsRepository: SavedRouteModeOptionsRepository
) : SetSavedRouteModeOptionsUseCase {
    override suspend operator fun invoke(options: List<RouteModeOption>) =
        withContext(coroutineContextProvider.io) {
            savedRouteModeOptionsRepository.setRouteModeOptions(options)
        }
}
