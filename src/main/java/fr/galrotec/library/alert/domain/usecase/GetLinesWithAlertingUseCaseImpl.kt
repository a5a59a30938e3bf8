/*
 * Fetches the lines with alerting from the repository on the provider's IO context and returns
 * them wrapped in a Result.
 */
package fr.galrotec.library.alert.domain.usecase

import fr.galrotec.library.alert.data.repository.AlertLineRepository
import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetLinesWithAlertingUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: AlertLineRepository
) : GetLinesWithAlertingUseCase {

    override suspend fun invoke(): Result<List<AlertLine>> {
        return withContext(coroutineContextProvider.io) {
            // A repository exception comes back as a failed Result, so callers inspect the Result
            // rather than catching.
            runCatching {
                repository.fetchLinesWithAlerting()
            }
        }
    }
}
