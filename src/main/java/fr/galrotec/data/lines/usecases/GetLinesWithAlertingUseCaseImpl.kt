/*
 * Fetches the lines that have alerting by calling the repository on the IO context and returning
 * its Result as it is.
 */
package fr.galrotec.data.lines.usecases

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository
import fr.galrotec.domain.lines.usecases.GetLinesWithAlertingUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetLinesWithAlertingUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val linesWithAlertingRepository: LinesWithAlertingRepository,
) : GetLinesWithAlertingUseCase {

    /**
     * Adds no error handling of its own: whatever Result the repository returns, success or
     * failure, reaches the caller unchanged.
     */
    override suspend fun invoke(): Result<List<Line>> = withContext(contextProvider.io) {
        linesWithAlertingRepository.getLines()
    }
}
