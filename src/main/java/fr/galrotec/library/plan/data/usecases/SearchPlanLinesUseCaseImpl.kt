/*
 * Runs a line search for a query on the injected IO context and returns the repository's Result
 * unchanged.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SearchPlanLinesUseCaseImpl @Inject constructor(
    private val linesRepository: LinesWithPlanRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : SearchPlanLinesUseCase {

    /**
     * The query is passed through as given. Empty or blank queries are not filtered here.
     */
    override suspend operator fun invoke(query: String): Result<List<Line>> =
        withContext(coroutineContextProvider.io) {
            // No runCatching wraps this call, so an exception thrown by searchLines reaches the
            // caller instead of becoming a failure Result.
            linesRepository.searchLines(query)
        }

}
