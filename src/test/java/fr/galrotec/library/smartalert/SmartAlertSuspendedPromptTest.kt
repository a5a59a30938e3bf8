/*
 * Checks two use cases against a permission change on an active, registered programme. The
 * denied-permissions use case takes the list from the necessary-permissions use case and asks a
 * PermissionManager built over the Robolectric application. The test grants that whole list and
 * expects GRANTED, then withdraws fine and background location through the shadow application and
 * expects LOCATION_PERMISSION. In between, SmartAlertShouldDisplayDialogUseCaseImpl must report
 * the suspended-status dialog as due. Its consent repository throws on any call.
 */
package fr.galrotec.library.smartalert

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus
import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertShouldDisplayDialogUseCaseImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The suspended-program prompt of an active programme: it is due, and what it explains is the location the user
 * withdrew in the phone's settings (fine and background location denied), where it had nothing to explain before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmartAlertSuspendedPromptTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A dynamic proxy for any interface type whose every call throws with the method's name;
     * type.cast checks that the proxy implements that type.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("not used: ${m.name}") })

    /**
     * Initialized, registered and activated is the programme state the suspended-status check
     * sees; any other SDK call fails.
     */
    private val sdk = object : SmartAlertRepository by unused(SmartAlertRepository::class.java) {
        override fun isInitialized() = true
        override suspend fun isRegistered() = Result.success(true)
        override suspend fun isActivated() = Result.success(true)
    }

    private val prefs = app.getSharedPreferences("smart-alert-suspended", Context.MODE_PRIVATE)

    /**
     * On a fresh file the suspended flag starts at its default true and suspended_hold_back at 0.
     */
    private val prefsRepository = SharedPrefsRepositoryImpl(
        IntPreference(prefs, "cmp_hold_back", 0),
        BooleanPreference(prefs, "cmp", true),
        IntPreference(prefs, "suspended_hold_back", 0),
        BooleanPreference(prefs, "suspended", true),
        StringPreference(prefs, "last_reward", null),
        StringPreference(prefs, "first_reward", null),
        BooleanPreference(prefs, "started", false),
        LongPreference(prefs, "tooltip", 0),
        BooleanPreference(prefs, "consulted", false),
        StringPreference(prefs, "pause_resume", null),
        StringPreference(prefs, "terms_version", null),
        LongPreference(prefs, "terms_date", 0),
        IntPreference(prefs, "onboarding", 0),
    )

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @Test
    fun `location withdrawn in the settings is what the prompt of an active programme explains`() = runBlocking {
        val necessary = SmartAlertGetNecessaryPermissionsUseCaseImpl()
        // Every call on this AppConfig proxy returns null.
        val denied = SmartAlertGetDeniedPermissionsStatusUseCaseImpl(
            contexts, necessary, PermissionManager(app, Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> null } as AppConfig),
        )
        // The shadow application grants exactly what the necessary use case lists. If the
        // denied-status check asked about any permission outside that list, it would not see it
        // granted.
        shadowOf(app).grantPermissions(*necessary().toTypedArray())
        // denied() returns a flow; first() collects its first value and then cancels.
        assertEquals(DeniedPermissionsStatus.GRANTED, denied().first())

        // Only these two permissions are withdrawn; the rest of the necessary list stays granted.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        val due = SmartAlertShouldDisplayDialogUseCaseImpl(sdk, unused(UserConsentRepository::class.java), prefsRepository)
        // getOrThrow makes a failed result fail the test with its own exception instead of being
        // compared as a value.
        assertTrue(due(SmartAlertDialogType.SuspendedStatus).getOrThrow())
        // This flow is collected after the denial, although the use case was built before it. The
        // status is therefore read when collected, and now reports LOCATION_PERMISSION.
        assertEquals(DeniedPermissionsStatus.LOCATION_PERMISSION, denied().first())
    }
}
