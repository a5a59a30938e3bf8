/*
 * Forwards a new push token to the smart alert repository only when the SMART_ALERT remote feature
 * flag is on and the SDK is initialized; otherwise it logs and drops the token.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertUpdatePushTokenUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import timber.log.Timber

class SmartAlertUpdatePushTokenUseCaseImpl @Inject constructor(
    private val smartAlertRepository: SmartAlertRepository
): SmartAlertUpdatePushTokenUseCase {

    override operator fun invoke(param: String) {
        // The flag is checked first, so the repository is not queried while the feature is off.
        if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT) || !smartAlertRepository.isInitialized()) {
            Timber.d("SmartAlerts is disabled")
            return
        }

        smartAlertRepository.updatePushToken(param)
    }
}
