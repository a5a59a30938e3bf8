/*
 * Builds the data for a line search on the IO context. A non-blank query is sent to the repository
 * search, and otherwise all lines are loaded. On success, the loaded list is paired with the last
 * selected lines, which are picked out of that same list.
 */
package fr.galrotec.data.lines.usecases

import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetLinesSearchUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val linesRepository: LinesRepository,
    private val lastSelectedLinesRepository: LastSelectedLinesRepository,
) : GetLinesSearchUseCase {

    override suspend fun invoke(query: String?): Result<AllLinesResult> = withContext(contextProvider.io) {
        // A null, empty or whitespace-only query such as "  " counts as no query, so the full line
        // list is returned instead of a search.
        val repositoryResult = if (!query.isNullOrBlank()) {
            linesRepository.searchLines(query)
        } else {
            linesRepository.getAllLines()
        }

        // A failed repository result passes through unchanged. If reading the saved ids throws,
        // mapCatching turns that into a failed Result.
        repositoryResult.mapCatching { lines ->
            val lastSelectedLineIds = lastSelectedLinesRepository.getLastSelectedLineIds()
            // Keeps the saved order; ids no longer present in the list are skipped
            val lastSelectedLines = lastSelectedLineIds
                .mapNotNull { id -> lines.firstOrNull { it.lineId == id } }

            AllLinesResult(
                allLines = lines,
                lastSelectedLines = lastSelectedLines,

            )
        }
    }
}
