/*
 * Chooses between listing every line and searching them: a null or blank query asks the repository
 * for all lines, and any other query asks for search results, with both calls made on the
 * provider's IO context.
 */
package fr.galrotec.library.lines.data.usecase

import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.domain.lines.usecase.GetLinesSearchUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetLinesSearchUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val linesRepository: LinesRepository
) : GetLinesSearchUseCase {
    override suspend fun invoke(query: String?): Result<AllLinesResult> =
        withContext(coroutineContextProvider.IO) {
            // Null, empty and whitespace-only queries all count as no search, so a query of "  "
            // returns the full list rather than an empty search result.
            if (query.isNullOrBlank()) {
                linesRepository.getAllLinesResult()
            } else {
                linesRepository.getLineSearchResult(query)
            }
        }
}
