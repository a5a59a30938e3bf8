/*
 * Sends the device's push token to smart alert on the IO context: if the SDK is initialized, the
 * token is fetched from the push repository and passed on.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase
import fr.galrotec.feature.notification.repository.PushRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class SmartAlertRegisterPushUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val pushRepository: PushRepository,
) : SmartAlertRegisterPushUseCase {

    override suspend operator fun invoke(): Unit = withContext(coroutineContextProvider.io) {
        // Without initialization the call only logs a warning and returns, reporting no failure to
        // the caller.
        if (!smartAlertRepository.isInitialized()) {
            Timber.w("Vibe sdk not initialized")
            return@withContext
        }

        // A failure to fetch the token is logged at debug level and not passed on.
        pushRepository.retrievePushToken().onSuccess { token ->
            smartAlertRepository.updatePushToken(token = token)
        }.onFailure { e ->
            Timber.d(e, "Failed to retrieve push token")
        }
    }
}
