/*
 * Sets up the application process: Hilt injects the fields below, and onCreate then wires logging,
 * consent-gated Firebase collection, marketing and push SDKs, remote config and lifecycle
 * observers. A debug Timber tree is planted in attachBaseContext, before any injected field
 * exists. onCreate reads the injected fields only after super.onCreate, because the generated Hilt
 * base class injects them there. The remote config fetch gates the periodic and on-demand sync
 * jobs, which are scheduled only from its completion callback. WorkManager gets a lazily built
 * configuration whose worker factory comes from a Hilt entry point.
 */
package fr.galrotec.app.android

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import fr.galrotec.app.android.common.di.WorkManagerInitializerEntryPoint
import fr.galrotec.app.android.utils.CrashlyticsTree
import fr.galrotec.domain.advertising.AudienceNetworkInitUseCase
import fr.galrotec.domain.marketing.AdjustInitUseCase
import fr.galrotec.domain.privacy.usecases.InitUserConsentUseCase
import fr.galrotec.feature.notification.manager.NotificationAppLifecycleObserver
import fr.galrotec.feature.notification.manager.NotificationChannelManager
import fr.galrotec.feature.smartalert.application.SmartAlertActivityLifecycleHelper
import fr.galrotec.feature.smartalert.application.SmartAlertAppLifecycleObserver
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.AppOnCreateTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.async.notification.common.manager.EventHook
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.privacy.PrivacyEnvConfig
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.core.sync.SyncRemoteConfigJob
import fr.galrotec.library.location.LocationAppLifecycleObserver
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics
import fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class RatpApp : Hilt_RatpApp(), Configuration.Provider {

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var appUpdateHandler: AppUpdateHandler

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var syncBookmarksJobScheduler: SyncBookmarksJobScheduler

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebasePerformance: FirebasePerformance

    @Inject
    @AppOnCreateTracer
    lateinit var appOnCreateTracer: Tracer

    @Inject
    lateinit var pianoAnalyticsManager: PianoAnalyticsManager

    @Inject
    lateinit var adjustInitUseCase: AdjustInitUseCase

    @Inject
    lateinit var audienceNetworkInitUseCase: AudienceNetworkInitUseCase

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var notificationAppLifecycleObserver: NotificationAppLifecycleObserver

    @Inject
    lateinit var locationAppLifecycleObserver: LocationAppLifecycleObserver

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var privacyEnvConfig: PrivacyEnvConfig

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var syncRemoteConfigJob: SyncRemoteConfigJob

    @Inject
    lateinit var syncBookmarkStationsJob: SyncBookmarkStationsJob

    @Inject
    lateinit var maasEventHook: EventHook

    @Inject
    lateinit var initUserConsentUseCase: InitUserConsentUseCase

    @Inject
    @IsPrivacyTrackingAnalytics
    lateinit var isPrivacyTrackingAnalyticsPreference: BooleanPreference

    @Inject
    @IsPrivacyTrackingPerformance
    lateinit var isPrivacyTrackingPerformancePreference: BooleanPreference

    @Inject
    internal lateinit var viewModel: SmartAlertActivityLifecycleHelperViewModel

    /**
     * Lazy because coroutineContextProvider is lateinit and only set once injection has run. The
     * one IO scope is shared by the Adjust and audience network launch and by the Piano analytics
     * manager.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(coroutineContextProvider.io) }

    /**
     * Built once on first request, so every read of workManagerConfiguration returns the same
     * configuration and worker factory.
     */
    private val workManagerConfig: Configuration by lazy {
        // Reads the worker factory through an entry point on this application, not through a
        // field, so it works whenever WorkManager asks for its configuration.
        Configuration.Builder()
            .setWorkerFactory(
                EntryPointAccessors.fromApplication(this, WorkManagerInitializerEntryPoint::class.java)
                    .getWorkerFactory()
            )
            .build()
    }

    /**
     * Configure background job manager
     */
    override val workManagerConfiguration: Configuration
        get() = workManagerConfig

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Planted this early so startup code can log before injection. In non-debug builds
        // onCreate uproots this tree again.
        Timber.plant(Timber.DebugTree())
    }

    /**
     * Called when the app is created
     */
    override fun onCreate() {
        // Must stay first: the Hilt base class injects the lateinit fields here, and reading any
        // of them earlier would throw UninitializedPropertyAccessException.
        super.onCreate()
        // Enabling performance auto-trace depended on user consent
        firebasePerformance.isPerformanceCollectionEnabled =
            isPrivacyTrackingPerformancePreference.get()

        // Forwarding analytics event collection to analytics SDK depended on user consent
        firebaseAnalytics.setAnalyticsCollectionEnabled(
            isPrivacyTrackingAnalyticsPreference.get()
        )

        // use closes the tracer when the block ends, even if a step throws, so the trace spans
        // every startup step inside it.
        appOnCreateTracer.start().use {
            // Unlike performance and analytics above, Crashlytics collection follows the privacy
            // environment config rather than a stored user preference.
            firebaseCrashlytics.isCrashlyticsCollectionEnabled =
                privacyEnvConfig.isAllowingDataCollection()
            if (!appConfig.isDebug()) {
                // outside debug builds, forward logs to Crashlytics only
                Timber.uprootAll()
                // Planted after uprootAll, so in release builds log calls reach only the
                // Crashlytics tree.
                Timber.plant(CrashlyticsTree(firebaseCrashlytics))
            }
            // The Adjust and audience network setups run one after the other on the IO scope.
            // onCreate does not wait for them, so the following steps may run before they finish.
            scope.launch {
                adjustInitUseCase.invoke()
                audienceNetworkInitUseCase.invoke()
            }
            initBatch()
            initUserConsentUseCase.invoke()
            maasEventHook.registerLifecycle()

            // Runs before the remote config fetch starts, independent of its result.
            appUpdateHandler.onAppStartup()

            // The sync jobs are scheduled only once the fetch completes. If the callback is never
            // invoked, no periodic or on-demand sync is scheduled from this startup.
            remoteConfigRepository.fetchFromFirebase(object : RemoteConfigRepository.FetchHandler() {
                override fun onComplete() {
                    syncRemoteConfigJob.schedulePeriodicSync()
                    syncBookmarksJobScheduler.scheduleOnDemandSync(0)
                    syncBookmarkStationsJob.scheduleOnDemandSync(0)
                }
            })

            Locales.initLocale(applicationContext)

            notificationChannelManager.initialize()
            // Registered on the process lifecycle, so the observer sees app-wide foreground and
            // background changes rather than single activities.
            ProcessLifecycleOwner.get().lifecycle.addObserver(notificationAppLifecycleObserver)

            pianoAnalyticsManager.initialize(scope)
            ProcessLifecycleOwner.get().lifecycle.addObserver(locationAppLifecycleObserver)

            // The same injected view model instance feeds both the process observer and the
            // activity callbacks, so both act on shared state.
            ProcessLifecycleOwner.get().lifecycle.addObserver(SmartAlertAppLifecycleObserver(viewModel))
            registerActivityLifecycleCallbacks(SmartAlertActivityLifecycleHelper(viewModel))
        }
    }


    /**
     * Requests notification permission and enables do-not-disturb before starting the SDK with the
     * key from AppConfig. It then registers Batch's helper, which receives the callbacks of
     * activities created after this call.
     */
    private fun initBatch() {
        Batch.Push.requestNotificationPermission(this)
        Batch.Messaging.setDoNotDisturbEnabled(true)
        Batch.start(appConfig.batchApiKey)
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }
}
