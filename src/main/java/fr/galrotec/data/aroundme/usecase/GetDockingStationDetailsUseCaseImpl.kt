/*
 * Loads details of a docking station by id, running the repository call on the IO coroutine
 * context.
 */
package fr.galrotec.data.aroundme.usecase

import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.domain.aroundme.repository.DockingStationRepository
import fr.galrotec.domain.aroundme.usecase.GetDockingStationDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetDockingStationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dockingStationRepository: DockingStationRepository,
) : GetDockingStationDetailsUseCase {

    /**
     * The station id goes to the repository exactly as received. The repository's Result is
     * returned without change, so failures reach the caller as they are.
     */
    override suspend fun invoke(stationId: String): Result<DockingStationDetails> = withContext(coroutineContextProvider.io) {
        dockingStationRepository.loadDockingStationDetails(stationId)
    }
}
