/*
 * Records which line the user picked by saving its id through the last-selected repository on the
 * IO context.
 */
package fr.galrotec.data.lines.usecases

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SaveLineSelectedUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val lastSelectedLinesRepository: LastSelectedLinesRepository,
) : SaveLineSelectedUseCase {

    override suspend fun invoke(lineId: String): Result<Unit> = withContext(contextProvider.io) {
        // runCatching turns any exception thrown while saving into a failed Result, so callers get
        // a failure value instead of a throw.
        kotlin.runCatching { lastSelectedLinesRepository.saveSelectedLineId(lineId) }
    }
}
