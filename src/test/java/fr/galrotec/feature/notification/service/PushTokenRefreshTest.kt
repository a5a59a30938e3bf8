/*
 * Feeds two new tokens to the messaging service. The service is built with a real preference, a
 * real account sync job on the platform JobScheduler, and a smart alert use case wrapped around a
 * reflective proxy that records tokens. The first token arrives with SMART_ALERT on and the second
 * with it off; the checks cover the stored token, the one pending job and the recorded tokens. The
 * flag provider is registered inside the test and removed in tearDown, because
 * FeatureFlagRuntimeBehavior's providers are reached statically and so outlive the test instance.
 */
package fr.galrotec.feature.notification.service

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.app.android.account.repository.SyncAccountJobImpl
import fr.galrotec.app.android.account.repository.SyncAccountRemoteConfigRepository
import fr.galrotec.app.android.sync.service.SyncAccountJobService
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.featureflag.TestFeatureFlagProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertUpdatePushTokenUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new push token is kept, the account sync that sends it to the account is asked for at once, and the smart
 * alerts' SDK gets it while the smart alerts are on (only then).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTokenRefreshTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scheduler = app.getSystemService(JobScheduler::class.java)!!
    /**
     * Starts with no default, so a stored token can only come from onNewToken.
     */
    private val pushToken = StringPreference(app.getSharedPreferences("push", Context.MODE_PRIVATE), "push_token", null)
    private val sdkTokens = mutableListOf<String>()

    /**
     * isInitialized answers true and updatePushToken records its argument and returns null; any
     * other method throws, so the test fails if the use case calls something else.
     */
    private val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmartAlertRepository::class.java)) { _, method, args ->
        when (method.name) {
            "isInitialized" -> true
            "updatePushToken" -> sdkTokens.add(args[0] as String).let { null }
            else -> error("not used: ${method.name}")
        }
    } as SmartAlertRepository

    /**
     * The service's dependencies are assigned as properties on a directly constructed instance.
     */
    private val service = RatpFirebaseMessagingService().apply {
        pushTokenPref = pushToken
        syncAccountJob = SyncAccountJobImpl(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
                if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            } as AppConfig,
            JobManager(app, scheduler),
            SyncAccountRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
        )
        smartAlertUpdatePushTokenUseCase = SmartAlertUpdatePushTokenUseCaseImpl(sdk)
    }

    @After
    fun tearDown() {
        // Removing the provider and clearing its features keeps SMART_ALERT from leaking into
        // other tests.
        FeatureFlagRuntimeBehavior.providers.remove(TestFeatureFlagProvider)
        TestFeatureFlagProvider.clearFeatures()
    }

    @Test
    fun `a new token is kept, synced to the account and handed to the smart alerts while they are on`() {
        FeatureFlagRuntimeBehavior.addProvider(TestFeatureFlagProvider)
        TestFeatureFlagProvider.setFeatureEnabled(RemoteFeatureFlag.SMART_ALERT, true)

        service.onNewToken("token-1")

        assertEquals("token-1", pushToken.get())
        // single() fails on zero or on several pending jobs, so the first token must have
        // scheduled exactly one sync.
        val sync = scheduler.allPendingJobs.single()
        assertEquals(JobManager.SYNC_ACCOUNT_ON_DEMAND_JOB_ID, sync.id)
        assertEquals(SyncAccountJobService::class.java.name, sync.service.className)
        assertEquals(listOf("token-1"), sdkTokens)

        // Smart alerts off: the token is still kept and synced, the SDK is not told.
        TestFeatureFlagProvider.setFeatureEnabled(RemoteFeatureFlag.SMART_ALERT, false)
        service.onNewToken("token-2")

        assertEquals("token-2", pushToken.get())
        // Still only the first token: the second reached the preference but not the smart alert
        // repository.
        assertEquals(listOf("token-1"), sdkTokens)
    }
}
