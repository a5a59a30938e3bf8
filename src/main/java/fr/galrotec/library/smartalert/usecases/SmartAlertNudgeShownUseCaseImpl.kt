/*
 * Records that a nudge was shown on a screen by passing its id and the screen name to the
 * repository.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.NudgeShownParams
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject

internal class SmartAlertNudgeShownUseCaseImpl @Inject constructor(
    private val repository: SmartAlertRepository
) : SmartAlertNudgeShownUseCase {

    override suspend fun invoke(params: NudgeShownParams) {
        // Unlike the use cases that return a Result, this one does nothing and reports no error
        // when the repository is uninitialised.
        if (repository.isInitialized())
            repository.nudgeShown(params.nudgeId, params.screenName)
    }
}
