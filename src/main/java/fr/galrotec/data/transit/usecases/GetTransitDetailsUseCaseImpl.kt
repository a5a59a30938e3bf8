package fr.galrotec.data.transit.usecases

import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.transit.repositories.TransitDetailsRepository
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetTransitDetailsUseCase].
 *
 * Thin orchestration layer over [TransitDetailsRepository].
 *
 * @property contextProvider Provides the coroutine dispatcher used for I/O work.
 * @property repository Data source for transit details.
 */
@Singleton
class GetTransitDetailsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: TransitDetailsRepository
) : GetTransitDetailsUseCase {

    /**
     * Executes transit details retrieval on IO dispatcher.
     */
    override suspend fun invoke(
        transitId: String
    ): Result<TransitDetails> =
        withContext(contextProvider.io) {
            // The repository call runs inside withContext on the IO dispatcher, so callers may
            // invoke this from the main thread. Its Result is returned unchanged, and anything the
            // repository throws propagates out of withContext.
            repository.loadTransitDetails(transitId)
        }
}
