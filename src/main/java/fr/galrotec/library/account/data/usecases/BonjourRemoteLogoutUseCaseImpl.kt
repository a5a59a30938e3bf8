/*
 * Logs the user out remotely on the IO context, unregistering this device through the
 * connect-device repository before any local logout. Only a successful unregister leads to the
 * app-auth logout, whose Result is returned as is. On an unregister error the exception is logged
 * under the "[Auth]" tag and returned as a failure, and the app-auth logout is not called.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository
import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class BonjourRemoteLogoutUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @BonjourAppAuth private val appAuthLogoutUseCase: AppAuthLogoutUseCase,
    private val connectDeviceRepository: ConnectDeviceRepository,
) : BonjourRemoteLogoutUseCase {
    override suspend fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        when (val deviceResult = connectDeviceRepository.unregister()) {
            is RemoteDeviceResult.Success -> {
                appAuthLogoutUseCase()
            }

            is RemoteDeviceResult.Error -> {
                Timber.tag("[Auth]").e(deviceResult.exception, "Unregister device failed : ${deviceResult.exception.message}")
                // Returning here leaves the local session in place, so a caller can retry the
                // whole logout.
                Result.failure(deviceResult.exception)
            }
        }
    }
}
