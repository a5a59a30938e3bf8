/*
 * Moves a batch next-stops preview request onto the provider's IO context. It hands the whole list
 * of queries to the repository in one call and returns the repository's Result unchanged.
 */
package fr.galrotec.data.transit.usecases

import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.repositories.NextStopsRepository
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class BatchNextStopsPreviewUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsRepository: NextStopsRepository,
) : BatchNextStopsPreviewUseCase {

    override suspend fun invoke(queries: List<TransitNextStopsInput>): Result<List<TransitNextStopsPreview>> {
        // withContext switches context only for the repository call. The result is handed back in
        // the caller's context.
        return withContext(coroutineContextProvider.io) {
            nextStopsRepository.getNextStopsPreviews(queries)
        }
    }
}
