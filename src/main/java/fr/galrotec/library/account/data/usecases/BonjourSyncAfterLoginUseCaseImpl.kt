/*
 * Finishes a login on the IO context, in a fixed order: register the device, set the analytics
 * user id, schedule bookmark syncs, and then register for smart alerts if the remote flag allows.
 * Device registration is the only step that can make the result Left. The user-info, token and
 * smart-alert outcomes are discarded, so later failures still give Right.
 */
package fr.galrotec.library.account.data.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.account.data.usecases.BonjourSyncAfterLoginUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository
import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class BonjourSyncAfterLoginUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @BonjourAppAuth private val getTokenUseCase: AppAuthRefreshTokenUseCase,
    private val connectDeviceRepository: ConnectDeviceRepository,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
    private val syncBookmarkStationsJob: SyncBookmarkStationsJob,
    private val smartAlertRegisterUseCase: SmartAlertRegisterUseCase,
    @BonjourAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val analyticsManager: AnalyticsManager,
) : BonjourSyncAfterLoginUseCase {
    override suspend fun invoke(): Either<BonjourSyncAfterLoginUseCase.Error, Unit> = withContext(coroutineContextProvider.io) {
        // Registration comes first because every later step is skipped when it fails.
        when (val deviceResult = connectDeviceRepository.register()) {
            is RemoteDeviceResult.Success -> Unit
            is RemoteDeviceResult.Error -> {
                Timber.tag("[Auth]").e(deviceResult.exception, "Register device failed : ${deviceResult.exception.message}")
                return@withContext BonjourSyncAfterLoginUseCase.Error.RegisterDevice.INSTANCE.left()
            }
        }

        // The analytics user id is set only when user info is obtained, and a failure here is
        // ignored.
        getUserInfoUseCase().map { user -> analyticsManager.setUserId(user.userId) }

        // Both bookmark kinds get an on-demand sync with argument 0 before their periodic syncs
        // are scheduled.
        syncBookmarksJobScheduler.scheduleOnDemandSync(0)
        syncBookmarkStationsJob.scheduleOnDemandSync(0)
        syncBookmarksJobScheduler.schedulePeriodicSync()
        syncBookmarkStationsJob.schedulePeriodicSync()

        // With SMART_ALERT disabled, the result is Right and smart-alert registration never runs.
        if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
            return@withContext Unit.right()
        }

        // The id token is passed to smart-alert registration only when the token call succeeds,
        // and neither call's failure is returned.
        getTokenUseCase(true).map { result ->
            val token = result.idToken
            smartAlertRegisterUseCase(token)
        }

        // Right is returned even if smart-alert registration failed.
        Unit.right()
    }
}
