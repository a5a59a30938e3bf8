/*
 * Stores a line id through the last-selected-lines repository on the provider's IO context and
 * reports whether the save worked as a Result.
 */
package fr.galrotec.library.lines.data.usecase

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SaveLineSelectedUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val lastSelectedLinesRepository: LastSelectedLinesRepository
) : SaveLineSelectedUseCase {
    override suspend fun invoke(lineId: String): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // Any exception thrown while saving becomes a failed Result instead of propagating to
            // the caller; runCatching also catches coroutine cancellation.
            runCatching {
                lastSelectedLinesRepository.saveSelectedLineId(lineId)
            }
        }
}
