/*
 * Activates smart alerts in one suspending call that runs on the IO context. invoke first checks
 * that the SDK is initialized, then asks whether the device is registered. If it is, it resumes
 * and fetches the vid; if not, it registers and then resumes. Registration is anonymous when the
 * user is logged out, and uses a refreshed id token when logged in. Every step returns a Result,
 * and nested Results are flattened so the first failure is passed back unchanged.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.smartalert.models.SmartAlertError
import fr.galrotec.domain.smartalert.usecases.SmartAlertActivationUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.time.Instant

internal class SmartAlertActivationUseCaseImpl @Inject constructor(
    private val repository: SmartAlertRepository,
    private val consentRepository: ConnectedUserConsentRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val timeRepository: TimeRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val remoteConfigRepository: SmartAlertRemoteConfigRepository,
    private val completeOnboardingUseCase: SmartAlertCompleteOnboardingUseCase,
    @BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    private val registerPushUseCase: SmartAlertRegisterPushUseCase
) : SmartAlertActivationUseCase {

    private suspend fun acceptTerms(now: Instant): Result<Unit> {
        // A failed or missing terms configuration does not stop acceptance; the version simply
        // becomes empty.
        val termVersion = remoteConfigRepository.getTermsAndConditionsConfiguration().getOrNull()?.version.orEmpty()
        // The preferences are written before the remote call, so they keep this date and version
        // even when repository.acceptTerms fails.
        sharedPrefsRepository.setAcceptTermsDate(now)
        sharedPrefsRepository.setAcceptTermsVersion(termVersion)
        return repository.acceptTerms(termVersion, now)
    }

    /**
     * Does the same local bookkeeping as acceptTerms, but without the remote call; the anonymous
     * path uses it.
     */
    private fun updateAcceptTermsInfo(now: Instant) {
        val termVersion = remoteConfigRepository.getTermsAndConditionsConfiguration().getOrNull()?.version.orEmpty()
        sharedPrefsRepository.setAcceptTermsDate(now)
        sharedPrefsRepository.setAcceptTermsVersion(termVersion)
    }

    private fun completeOnboarding() {
        completeOnboardingUseCase()
    }

    private suspend fun register(): Result<String> {
        // A failed login check counts as logged out, so it leads to anonymous registration.
        val isLogged = isLoggedUseCase().getOrElse { false }
        return if (!isLogged) {
            repository.anonymousRegister().onSuccess {
                completeOnboarding()
                registerPushUseCase()
                // Onboarding, push registration and the terms info are set only after anonymous
                // registration succeeds.
                updateAcceptTermsInfo(timeRepository.nowInstant())
            }
        } else {
            // A Left from the token refresh becomes IdTokenError, and a Right supplies the id
            // token for registration.
            refreshTokenUseCase(true)
                .fold(
                    ifLeft = { Result.failure(SmartAlertError.IdTokenError()) },
                    ifRight = { registerWithIdToken(idToken = it.idToken) },
                )
        }
    }

    // Nested results are flattened so that the first failure is returned as is
    private suspend fun registerWithIdToken(idToken: String): Result<String> =
        updateSmartAlertConsent()
            .map {
                // Registration runs only after consent has been updated, so a consent failure
                // means register is never called.
                repository.register(idToken)
                    .map { vid ->
                        completeOnboarding()
                        registerPushUseCase()
                        // The vid is returned only if terms acceptance also succeeds. Otherwise
                        // the acceptance failure is returned, even though onboarding and push
                        // registration have already run.
                        acceptTerms(timeRepository.nowInstant()).map { vid }
                    }
                    .getOrElse { Result.failure(it) }
            }
            .getOrElse { Result.failure(it) }

    /**
     * A device that is already activated succeeds without a remote resume call.
     */
    private suspend fun resume(): Result<Unit> = repository.isActivated().map {
        if (it) {
            Result.success(Unit)
        } else {
            repository.resume()
        }
    }.getOrElse { Result.failure(it) }

    private suspend fun updateSmartAlertConsent(): Result<Unit> {
        // The success value is reduced to Unit, and any failure, thrown or returned, is replaced
        // by UserConsentError.
        return consentRepository.updateSmartAlertConsent(true)
            .mapCatching { }
            .recoverCatching { throw SmartAlertError.UserConsentError() }
    }

    override suspend fun invoke(): Result<String> = withContext(coroutineContextProvider.io) {
        // Nothing else is queried when the SDK is not initialized.
        if (!repository.isInitialized()) return@withContext Result.failure(IllegalStateException("SDK is not initialized"))

        repository.isRegistered().map {
            if (it) {
                // For a registered device, the vid comes from fetchVid, and only after resume
                // succeeds.
                resume().map { repository.fetchVid() }.getOrElse { error -> Result.failure(error) }
            } else {
                // The vid from registration is kept through resume. If register yields a vid but
                // resume fails, the resume failure is returned instead.
                register().map { vid -> resume().map { vid } }.getOrElse { error -> Result.failure(error) }
            }
        }.getOrElse { Result.failure(it) }
    }
}
