/*
 * Deletes the account on the IO dispatcher once the SDK is initialized and the user is registered.
 * For a logged-in user, Smart Alert consent is first set to false, and deletion runs only if that
 * succeeds; otherwise the consent failure is returned.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.smartalert.models.SmartAlertError
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SmartAlertDeleteAccountUseCaseImpl @Inject constructor(
    private val repository: SmartAlertRepository,
    private val consentRepository: ConnectedUserConsentRepository,
    private val contextProvider: CoroutineContextProvider,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
) : SmartAlertDeleteAccountUseCase {

    override suspend operator fun invoke(): Result<Unit> = withContext(contextProvider.io) {
        if (!repository.isInitialized()) return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        // A failed registration lookup is passed through unchanged, while a successful false
        // becomes a "not registered" failure; the labelled returns leave withContext from inside
        // the lambdas.
        repository.isRegistered()
            .onFailure { return@withContext Result.failure(it) }
            .onSuccess { registered ->
                if (registered.not()) return@withContext Result.failure(IllegalStateException("not registered"))
            }
        // An error from the login check counts as not logged, so deletion then proceeds without
        // touching consent.
        val isLogged: Boolean = isLoggedUseCase().getOrDefault(false)
        if (isLogged.not()) return@withContext repository.deleteAccount()
        // A logged user must withdraw the consent before the account is deleted
        val consentResult = updateSmartAlertConsent()
        consentResult
            .takeIf { it.isSuccess }
            ?.let { repository.deleteAccount() }
            ?: consentResult
    }

    /**
     * Any failed consent update, whatever its cause, becomes SmartAlertError.UserConsentError, and
     * the original exception is dropped.
     */
    private suspend fun updateSmartAlertConsent(): Result<Unit> =
        consentRepository.updateSmartAlertConsent(false)
            .takeIf { it.isSuccess }
            ?.let { Result.success(Unit) }
            ?: Result.failure(SmartAlertError.UserConsentError())
}
