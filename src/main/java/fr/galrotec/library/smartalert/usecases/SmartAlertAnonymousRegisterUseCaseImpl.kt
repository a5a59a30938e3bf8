/*
 * Registers an already registered SDK user again as an anonymous user and returns the new token.
 * All work runs on the IO context. The call checks initialization and registration, logs out,
 * registers anonymously, records terms acceptance, registers push, and resumes the user if they
 * were activated before. A failed registration check, logout or anonymous registration ends the
 * call early with that failure.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SmartAlertAnonymousRegisterUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val timeRepository: TimeRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val smartAlertRemoteConfigRepository: SmartAlertRemoteConfigRepository,
    private val smartAlertRegisterPushUseCase: SmartAlertRegisterPushUseCase
) : SmartAlertAnonymousRegisterUseCase {

  override suspend operator fun invoke(): Result<String> = withContext(coroutineContextProvider.io) {
    when {
      smartAlertRepository.isInitialized().not() -> {
        Result.failure(IllegalStateException("SDK is not initialized"))
      }
      // A failure from the registration check itself is returned as is, not reported as "not
      // registered".
      smartAlertRepository.isRegistered().getOrElse {
        return@withContext Result.failure(it)
      }.not() -> {
        Result.failure(IllegalStateException("not registered"))
      }
      else -> {
        // This is read before logout so the earlier state decides whether to resume. A failed read
        // counts as not activated.
        val activated = smartAlertRepository.isActivated().getOrElse { false }
        smartAlertRepository.logout().onFailure {
          return@withContext Result.failure(it)
        }
        val token = smartAlertRepository.anonymousRegister().getOrElse {
          return@withContext Result.failure(it)
        }
        // Accept terms and conditions
        sharedPrefsRepository.setAcceptTermsDate(timeRepository.nowInstant())
        sharedPrefsRepository.setAcceptTermsVersion(
          smartAlertRemoteConfigRepository.getTermsAndConditionsConfiguration().getOrNull()?.version
        )
        // Its outcome is not checked, so the call still succeeds if push registration fails.
        smartAlertRegisterPushUseCase()
        // A resume failure fails the whole call, even though logout and anonymous registration
        // have already happened.
        resume(activated).map { token }.recoverCatching {
          throw it
        }
      }
    }
  }

  private suspend fun resume(activated: Boolean): Result<Unit> {
    return if (activated) smartAlertRepository.resume()
    else Result.success(Unit)
  }
}
