/*
 * Loads the saved route mode options, switching to the provider's io context so the repository
 * call runs off the caller's context. The repository's Result is returned unchanged; no mapping,
 * defaulting or recovery happens here.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetSavedRouteModeOptionsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val savedRouteModeOptionsRepository: SavedRouteModeOptionsRepository,
) : GetSavedRouteModeOptionsUseCase {

    override suspend operator fun invoke(): Result<List<RouteModeOption>> {
        return withContext(coroutineContextProvider.io) {
            savedRouteModeOptionsRepository.getRouteModeOptions()
        }
    }
}
