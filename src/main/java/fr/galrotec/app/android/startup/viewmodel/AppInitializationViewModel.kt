/*
 * Runs app startup and exposes its state to the UI. startAppInitialization marks
 * appInitializationResource as loading and fetches remote config. It then starts three pieces of
 * work that run side by side: consent and smart-alert setup on a private IO scope, cache purging
 * and ads setup on viewModelScope, and sync scheduling plus geolocation registration on the
 * calling thread. When the viewModelScope work finishes normally, it sets the repository's
 * initialized flag and then publishes success. blockedApplication reads remote config again each
 * time it is accessed.
 */
package fr.galrotec.app.android.startup.viewmodel

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.location.tracker.GeolocationStatusTracker
import fr.galrotec.app.android.startup.analytics.StartupTrackerUseCase
import fr.galrotec.app.android.startup.repository.AppInitializationRepository
import fr.galrotec.app.android.startup.repository.StartupRemoteConfigRepository
import fr.galrotec.domain.consent.repositories.DomainConsentRepository
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetUpUseCase
import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase
import fr.galrotec.library.analytics.util.AppInitializationTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AppInitializationViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val appInitializationRepository: AppInitializationRepository,
    private val startupRemoteConfigRepository: StartupRemoteConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val syncAccountJob: SyncAccountJob,
    private val activityManager: ActivityManager,
    private val geoLocationManager: FineGeoLocationManager,
    private val initAdsUseCase: InitAdsUseCase,
    private val geolocationStartupTracker: GeolocationStatusTracker,
    private val application: Application,
    private val startupTrackerUseCase: StartupTrackerUseCase,
    private val userConsentRepository: UserConsentRepository,
    private val domainConsentRepository: DomainConsentRepository,
    private val versionLimitsChecker: VersionLimitsChecker,
    private val smartAlertSetUpUseCase: SmartAlertSetUpUseCase,
    private val ticketsBindServiceUseCase: TicketsBindServiceUseCase,
    @AppInitializationTracer private val appInitializationTracer: Tracer,
) : ViewModel() {

    /**
     * Set to loading when startup begins and to success after ads initialization. The UI can tell
     * from it when startup work is done.
     */
    val appInitializationResource: Resource<Unit> = Resource()

    /**
     * A standalone Job rather than a child of viewModelScope, so consent work launched on cmpScope
     * is not cancelled when the ViewModel is cleared.
     */
    private val cmpJob = Job()
    private val cmpScope = CoroutineScope(cmpJob + coroutineContextProvider.io)

    /**
     * On Android, clearApplicationUserData wipes the app's data and also kills its process, so
     * nothing after this call should be relied on.
     */
    fun clearUserDataAndKillApp() {
        activityManager.clearApplicationUserData()
    }

    /**
     * Computed again on every read. A null config returns false, and enabled = false also returns
     * false without calling versionLimitsChecker, because && stops early. Only an enabled config
     * whose version limits the checker accepts returns true.
     */
    val blockedApplication: Boolean
        get() {
            val blockedAppData = startupRemoteConfigRepository.getBlockedAppData()
            return when (blockedAppData) {
                null -> false
                else -> {
                    blockedAppData.enabled && versionLimitsChecker.areVersionsSupported(
                        blockedAppData.versions?.appOlderThan,
                        blockedAppData.versions?.osNewerOrEqualTo
                    )
                }
            }
        }

    /**
     * The app was migrated if the old database file exists.
     */
    fun isMigration(context: Context): Boolean {
        // Only checks whether the file exists. The old database is never opened or read here.
        val oldDatabase = context.getDatabasePath("ratp.db")
        return oldDatabase.exists()
    }

    fun startAppInitialization() {
        // Set before any work is launched, so observers see the loading state before success can
        // arrive.
        appInitializationResource.loading(null, true)

        // Get remote config values.
        remoteConfigRepository.fetchFromBff()

        cmpScope.launch {
            // initConsent finishes before smart alerts are set up, because both run one after the
            // other in the same coroutine.
            domainConsentRepository.initConsent()
            smartAlertSetUpUseCase.invoke()
        }

        viewModelScope.launch(coroutineContextProvider.io) {
            // The tracer span covers the purges and ads setup only. The use block closes it when
            // the block exits.
            appInitializationTracer?.start().use {
                // Purge user and line plans cache database.
                appInitializationRepository.purgeUserDatabase()
                appInitializationRepository.purgeLinePlansFromCache(application)

                // Passes whether consent was already given, read at this moment. This may happen
                // before the cmpScope consent initialization has finished.
                initAdsUseCase(InitAdsUseCase.Params(userConsentRepository.isConsentAlreadyGiven()))

                Timber.d("[STARTUP] Application initialisée et prête pour utilisation")
                // Set before success is published, so code reacting to success sees the repository
                // already marked as initialized.
                appInitializationRepository.isInitialized = true
                appInitializationResource.success(Unit)
            }

            // Bind the service
            ticketsBindServiceUseCase()
        }

        // Start account periodic synchronization job.
        syncAccountJob.schedulePeriodicSync()

        // Register the geolocation status tracker.
        geoLocationManager.register(geolocationStartupTracker)
    }

    /**
     * The outer launch returns at once. startupTrackerUseCase runs in a child coroutine and is
     * cancelled when viewModelScope is cancelled.
     */
    fun trackApplicationStartup() {
        viewModelScope.launch {
            launch {
                startupTrackerUseCase()
            }
        }
    }
}
