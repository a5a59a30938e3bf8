/*
 * Runs an account validation through the repository and maps its callback into one Outcome for the
 * caller. Success reports whether the sync was periodic or requested asap, and an API error maps
 * to Outcome.Error. Token invalidation carries a flag that is true only for a non-periodic sync
 * that does not ignore invalid tokens. An exception thrown while starting validateAccount is
 * logged and reported as Outcome.Failure.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.usecases.SyncAccountUseCase.Outcome
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.repositories.AccountValidationRepository
import fr.galrotec.domain.account.data.usecases.SyncAccountUseCase
import fr.galrotec.library.core.api.call.ApiResponseCode

import javax.inject.Inject

import timber.log.Timber

internal class SyncAccountUseCaseImpl @Inject constructor(
    private val accountValidationRepository: AccountValidationRepository
) : SyncAccountUseCase {

    companion object {
        const val LOG_TAG = "[Account sync]"
    }

    override fun execute(
        isPeriodic: Boolean,
        isIgnoringInvalidToken: Boolean,
        isSyncingAsap: Boolean,
        callback: (Outcome) -> Unit
    ) {
        try {
            accountValidationRepository.validateAccount(
                object : AuthenticatedCallback<Boolean> {
                    override fun onSuccess(code: ApiResponseCode, data: Boolean) {
                        Timber.tag(LOG_TAG).d("Sync account success")
                        // For example, isPeriodic false and isSyncingAsap true gives
                        // Success(true), while both false gives Success(false).
                        callback.invoke(Outcome.Success(isPeriodic || isSyncingAsap))
                    }

                    override fun onError(code: ApiResponseCode) {
                        Timber.tag(LOG_TAG).d("Sync account error with code: $code")
                        callback.invoke(Outcome.Error)
                    }

                    override fun onTokenInvalidated() {
                        Timber.tag(LOG_TAG).d("Sync account failed with invalid token")
                        // A manual sync (isPeriodic false) with isIgnoringInvalidToken false
                        // yields TokenInvalidated(true), and a periodic sync always yields false.
                        callback.invoke(
                            Outcome.TokenInvalidated(
                                !isPeriodic && !isIgnoringInvalidToken
                            )
                        )
                    }
                }
            )
        } catch (ex: Exception) {
            // Exceptions thrown by validateAccount itself end up here instead of in one of the
            // callback methods.
            Timber.tag(LOG_TAG).d(ex, "Sync account exception")
            callback.invoke(Outcome.Failure)
        }
    }
}
