/*
 * Allows a push only when the SMART_ALERT flag is on and its data holds a "vibe" key. It always
 * returns success.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.usecases.ShouldSendPushUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import javax.inject.Inject

internal class ShouldSendPushUseCaseImpl @Inject constructor() : ShouldSendPushUseCase {
    override fun invoke(param: PushMessage): Result<Boolean> {
        val isSmartAlertOn =
            FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)
        val hasVibeData = param.data.isNotEmpty() && param.data.containsKey("vibe")
        // For example, data {"vibe": …} with the flag off gives success(false).
        return Result.success(isSmartAlertOn && hasVibeData)
    }
}
