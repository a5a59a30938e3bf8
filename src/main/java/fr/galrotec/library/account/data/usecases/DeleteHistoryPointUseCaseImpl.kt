/*
 * Deletes a single history point by id on the io context from the injected provider and returns
 * the outcome as a Result.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DeleteHistoryPointUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val historyPointRepository: HistoryPointRepository,
) : DeleteHistoryPointUseCase {

    /**
     * The return type is inferred: it is a Result of whatever deleteHistoryPoint returns, because
     * runCatching is the last expression of the withContext block.
     */
    override suspend fun invoke(id: Int) = withContext(coroutineContextProvider.io) {
        runCatching {
            historyPointRepository.deleteHistoryPoint(
                historyPointId = id,
            )
        }
    }

}
