/*
 * Fetches the alert line from the repository on the provider's IO context and wraps the outcome in
 * a Result.
 */
package fr.galrotec.library.alert.domain.usecase

import fr.galrotec.library.alert.data.repository.AlertLineRepository
import fr.galrotec.library.alert.domain.model.AlertLineResult
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetAlertLineUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val alertLineRepository: AlertLineRepository
) : GetAlertLineUseCase {

    override suspend fun invoke(): Result<AlertLineResult> {
        return withContext(coroutineContextProvider.io) {
            // Any exception from the repository becomes a failed Result instead of propagating to
            // the caller.
            runCatching {
                alertLineRepository.fetchAlertLine()
            }
        }
    }
}
