/*
 * Fetches the vid string from SmartAlertRepository inside a Result, switching to the io context
 * from CoroutineContextProvider before doing anything.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchVidUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertFetchVidUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository
) : SmartAlertFetchVidUseCase {

    override suspend fun invoke(): Result<String> = withContext(coroutineContextProvider.io) {
        when {
            // With an uninitialized repository the call ends here with a failed Result holding
            // IllegalStateException, and fetchVid is never called.
            !smartAlertRepository.isInitialized() -> {
                Result.failure(IllegalStateException("SDK is not initialized"))
            }
            else -> {
                smartAlertRepository.fetchVid()
            }
        }
    }
}
