package fr.galrotec.feature.smartalert.viewmodel

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.os.Looper
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel.UiAction
import fr.galrotec.library.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCaseImpl
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The smart alerts onboarding's permissions step: location asked in two steps (while in use, then always), then
 * the movements, then the notifications; each grant moves the step on, and none left ends it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartAlertPermissionsStepsTest {

    private class Asked(override val permission: String, granted: Boolean) : PermissionState {
        override val status: PermissionStatus = if (granted) PermissionStatus.Granted else PermissionStatus.Denied(false)
        override fun launchPermissionRequest() = Unit
    }

    private class AskedAll(override val permissions: List<PermissionState>) : MultiplePermissionsState {
        override val revokedPermissions get() = permissions.filter { it.status != PermissionStatus.Granted }
        override val allPermissionsGranted get() = revokedPermissions.isEmpty()
        override val shouldShowRationale = false
        override fun launchMultiplePermissionRequest() = Unit
    }

    private fun granted(vararg granted: String) =
        AskedAll(listOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION, POST_NOTIFICATIONS).map { Asked(it, it in granted) })

    /**
     * The view model's permission list is Compose snapshot state: writing it posts Compose's apply notification to the
     * main looper, which Robolectric clears between tests. Left pending, it would stay "scheduled" in Compose's
     * process-wide main dispatcher and no later Compose screen of this JVM would recompose; the main thread runs it.
     */
    @After
    fun runMainThreadWork() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `each grant moves the permissions step on, location first in two steps, until none is left`() {
        // Screen tracking is not what this test looks at.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmartAlertOnboardingTracker::class.java)) { _, _, _ -> null }
            as SmartAlertOnboardingTracker
        val model = SmartAlertPermissionsViewModel(tracker, SmartAlertGetNecessaryPermissionsUseCaseImpl())
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION, POST_NOTIFICATIONS),
            model.statePermissions.value.necessaryPermissions)

        fun check(state: MultiplePermissionsState) = model.sendAction(UiAction.OnCheckPermissions(state)).let { model.statePermissions.value }
        model.sendAction(UiAction.OnDisplay(granted()))

        val first = check(granted())
        assertEquals(0, first.step)
        assertEquals("1/2", first.permissions[0].step)
        assertEquals(listOf(listOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION), listOf(ACTIVITY_RECOGNITION), listOf(POST_NOTIFICATIONS)),
            first.permissions.map { it.permissions })

        val always = check(granted(ACCESS_FINE_LOCATION))
        assertEquals(0, always.step)
        assertEquals("2/2", always.permissions[0].step)
        assertEquals(fr.galrotec.feature.smartalert.R.string.smartalert_btn_allow_always, always.permissions[0].buttonTitle)

        assertEquals(2, check(granted(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION)).step)
        assertEquals(-1, check(granted(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION, POST_NOTIFICATIONS)).step)
    }
}
