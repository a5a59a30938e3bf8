/*
 * Fetches the next-stops view for one stop. It unpacks the use case parameters into a repository
 * call that runs on the provider's IO context, and the repository's Result is returned as is.
 */
package fr.galrotec.data.transit.usecases

import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.domain.transit.repositories.NextStopsRepository
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class GetNextStopsViewUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsRepository: NextStopsRepository,
) : GetNextStopsViewUseCase {

    override suspend fun invoke(params: GetNextStopsViewUseCase.Params): Result<TransitNextStopsView> {
        // The repository call runs on the IO context, and the caller resumes in its own context
        // once the call completes.
        return withContext(coroutineContextProvider.io) {
            nextStopsRepository.getNextStopsView(
                transitId = params.transitId,
                startDate = params.startDate,
                mode = params.mode,
            )
        }
    }
}
