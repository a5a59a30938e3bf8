/*
 * When the remote SMART_ALERT flag is on and the repository is initialized, subscribes to the
 * repository's state flow and logs each emission through SmartAlertStateLogger; otherwise returns
 * at once.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertSetUpUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

internal class SmartAlertSetUpUseCaseImpl @Inject constructor(
    private val smartAlertRepository: SmartAlertRepository,
) : SmartAlertSetUpUseCase {

    override suspend fun invoke() {
        if (
            FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)
            && smartAlertRepository.isInitialized()
        ) {
            // collect suspends until the flow completes, so invoke does not return while the state
            // observer keeps emitting.
            smartAlertRepository.addStateObserver()
                .collect(SmartAlertStateLogger)
        }
    }
}
