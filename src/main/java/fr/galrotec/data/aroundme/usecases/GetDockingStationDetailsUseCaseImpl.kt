/*
 * Loads one docking station's details by id, passing straight to the repository inside
 * withContext, so the work runs on the provider's io context and the caller suspends until the
 * Result is ready.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.domain.aroundme.repository.DockingStationRepository
import fr.galrotec.domain.aroundme.usecase.GetDockingStationDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetDockingStationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dockingStationRepository: DockingStationRepository
) : GetDockingStationDetailsUseCase {
    
    override suspend fun invoke(
        stationId: String
    ): Result<DockingStationDetails> = withContext(coroutineContextProvider.io) {
        // The repository's Result is returned untouched, so a failure it reports reaches the
        // caller as is.
        dockingStationRepository.loadDockingStationDetails(stationId)
    }
}
