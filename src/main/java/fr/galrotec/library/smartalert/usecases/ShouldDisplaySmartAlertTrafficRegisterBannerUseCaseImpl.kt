/*
 * Decides on the IO context whether the SmartAlert traffic registration banner should show. It
 * fails when the SMART_ALERT remote flag is off. Otherwise it succeeds with true only when the
 * repository is initialized and reports a registration.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

public class ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository
) : ShouldDisplaySmartAlertTrafficRegisterBannerUseCase {

    override suspend fun invoke(): Result<Boolean> =
        withContext(coroutineContextProvider.io) {
            // Returning failure rather than success(false) lets callers tell a disabled feature
            // apart from a user who is not registered.
            if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT).not()) {
                return@withContext Result.failure(IllegalStateException("SmartAlert is not enable"))
            }

            Result.success(
                if (smartAlertRepository.isInitialized()) {
                    // isRegistered is asked only after initialization, and any failure it returns
                    // counts as false.
                    smartAlertRepository.isRegistered().getOrDefault(false)
                } else false
            )
        }

}
