/*
 * Builds a line history by looking up each stored last-selected line id in the full line list from
 * the plan repository, all on the IO context.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetPlanLinesHistoryUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val linesWithPlanRepository: LinesWithPlanRepository,
    private val lastSelectedLinesRepository: LastSelectedLinesRepository,
) : GetPlanLinesHistoryUseCase {

    override suspend fun invoke(): Result<List<Line>> =
        withContext(contextProvider.io) {
            // A failed line fetch passes through unchanged, and an exception while reading the
            // stored ids also becomes a failure.
            linesWithPlanRepository.getLines().mapCatching {
                val ids = lastSelectedLinesRepository.getLastSelectedLineIds()
                ids.mapNotNull { id -> it.find { line -> line.lineId == id } }
            }
        }
}
