/*
 * Returns the user dashboard address as a Uri inside a Result, fetched from SmartAlertRepository
 * on the io context from CoroutineContextProvider.
 */
package fr.galrotec.library.smartalert.usecases

import android.net.Uri
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserDashboardURLUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertFetchUserDashboardURLUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository
) : SmartAlertFetchUserDashboardURLUseCase {

    override suspend fun invoke(): Result<Uri> = withContext(coroutineContextProvider.io) {
        when {
            // Checked first so no fetch is attempted before initialization; callers get a failed
            // Result holding IllegalStateException, not a thrown exception.
            !smartAlertRepository.isInitialized() -> {
                Result.failure(IllegalStateException("SDK is not initialized"))
            }
            else -> {
                smartAlertRepository.fetchUserDashboardUrl()
            }
        }
    }
}
