/*
 * Loads the access points of one stop area from the repository and returns them inside a Result.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository
import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetStopAreaAccessPoisUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: StopAreaAccessPoisRepository
) : GetStopAreaAccessPoisUseCase {
    /**
     * Switches to the provider's io context before calling the repository, and any exception the
     * call throws is returned as a failed Result instead of being thrown.
     */
    override suspend operator fun invoke(stopAreaId: String): Result<List<MapPoi.StopAreaAccess>> = withContext(contextProvider.io) {
        runCatching {
            repository.getStopAreaAccessPois(stopAreaId)
        }
    }
}
