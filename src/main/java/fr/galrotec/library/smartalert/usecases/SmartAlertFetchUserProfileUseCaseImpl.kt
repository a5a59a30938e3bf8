/*
 * Fetches the current UserProfile from SmartAlertRepository inside a Result, running on the io
 * context and refusing to fetch until the repository is initialized.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.UserProfile
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserProfileUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertFetchUserProfileUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository
) : SmartAlertFetchUserProfileUseCase {

    override suspend fun invoke(): Result<UserProfile> = withContext(coroutineContextProvider.io) {
        when {
            !smartAlertRepository.isInitialized() -> {
                Result.failure(IllegalStateException("SDK is not initialized"))
            }
            else -> {
                // The repository's Result, success or failure, is passed back unchanged; this
                // class adds no mapping or retry.
                smartAlertRepository.fetchUserProfile()
            }
        }
    }
}
