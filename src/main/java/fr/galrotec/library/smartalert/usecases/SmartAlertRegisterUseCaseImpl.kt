/*
 * Registers a user id through the smart alert repository on the IO context and returns the id the
 * repository hands back. It checks initialisation and registration, removes an anonymous account,
 * checks and registers the user, accepts any stored terms for an unused id, registers push, then
 * resumes if the user was active before.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Implementation of [SmartAlertRegisterUseCase].
 */
class SmartAlertRegisterUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository,
    private val sharedPrefs: SharedPrefsRepository,
    private val registerPushUseCase: SmartAlertRegisterPushUseCase
) : SmartAlertRegisterUseCase {
    override suspend operator fun invoke(userId: String): Result<String> {
        return withContext(contextProvider.io) {
            if (!repository.isInitialized()) return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
            val isRegistered = repository.isRegistered().getOrElse { return@withContext Result.failure(it) }
            if (!isRegistered) return@withContext Result.failure(IllegalStateException("not registered"))
            // Read before deletion and registration, so resumeRegistration sees the earlier state;
            // a failed read counts as false.
            val wasActivated = repository.isActivated().getOrDefault(false)
            val deleteError = repository.deleteAccountIfAnonymous().exceptionOrNull()
            // A failed deletion logs the user out and aborts the registration
            deleteError?.let {
                repository.logout()
				return@withContext Result.failure(it)
            }
            // True skips the stored terms acceptance below.
            val userAlreadyUsed = repository.checkUser(userId).getOrElse { return@withContext Result.failure(it) }
            val newUserId = repository.register(userId).getOrElse { return@withContext Result.failure(it) }
            sharedPrefs.getAcceptTermsVersion()?.let { version ->
                if (!userAlreadyUsed) {
                    repository.acceptTerms(version, sharedPrefs.getAcceptTermsDate())
                }
            }
            // Its return value is not used, so it cannot fail the registration.
            registerPushUseCase.invoke()
			// A resume failure replaces newUserId with that failure.
			resumeRegistration(wasActivated).map { newUserId }
        }
    }

	/**
	 * Yields success with Unit when not previously activated, so map always sees success.
	 */
	private suspend fun resumeRegistration(wasActivated: Boolean) = if (wasActivated) {
		repository.resume()
	} else Result.success(Unit)
}
