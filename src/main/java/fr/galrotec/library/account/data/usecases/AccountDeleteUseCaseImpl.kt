/*
 * Deletes the account by first clearing user data through the logout repository and then, only
 * when the remote SMART_ALERT flag is enabled, running the smart alert account deletion, all on
 * the IO context.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.repositories.AccountLogoutRepository
import fr.galrotec.domain.account.data.usecases.AccountDeleteUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AccountDeleteUseCaseImpl @Inject internal constructor(
    private val contextProvider: CoroutineContextProvider,
    private val logoutRepository: AccountLogoutRepository,
    private val smartAlertDeleteAccountUseCase: SmartAlertDeleteAccountUseCase,
) : AccountDeleteUseCase {

    override suspend fun invoke(): Result<Unit> {
        return withContext(contextProvider.io) {
            // Any throwable from either step becomes Result.failure instead of propagating.
            // Because clearing runs first, a failure in the smart alert step still leaves user
            // data cleared while the result reports failure.
            @Suppress("TooGenericExceptionCaught")
            try {
                logoutRepository.clearUserData()
                if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
                    smartAlertDeleteAccountUseCase()
                }
                Result.success(Unit)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
        }
    }
}
