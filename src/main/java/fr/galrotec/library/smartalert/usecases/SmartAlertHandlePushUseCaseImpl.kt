/*
 * Forwards a push message to the smart-alert repository, but only once the repository reports it
 * is initialized; before that the message is dropped after a warning log.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.usecases.SmartAlertHandlePushUseCase
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import timber.log.Timber

class SmartAlertHandlePushUseCaseImpl @Inject constructor(
    private val repository: SmartAlertRepository,
) : SmartAlertHandlePushUseCase {

    override fun invoke(param: PushMessage) {
        if (!this@SmartAlertHandlePushUseCaseImpl.repository.isInitialized()) {
            Timber.w("Vibe sdk not initialized")
            return
        }
        this@SmartAlertHandlePushUseCaseImpl.repository.handlePush(param)
    }
}
