/*
 * Deletes every history point through the repository on the io context from the injected provider,
 * and hands the outcome back as a Result instead of throwing.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DeleteAllHistoryPointsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val historyPointRepository: HistoryPointRepository,
) : DeleteAllHistoryPointsUseCase {

    override suspend fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        // Any exception from the repository becomes a failed Result, so callers inspect the Result
        // rather than catch.
        runCatching {
            historyPointRepository.deleteAllHistoryPoints()
        }
    }
}
