package fr.galrotec.feature.traffic

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.feature.traffic.ui.TrafficActivity
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The traffic tab as the home opens it, signed out: its alerts block's button opens the sign-in on the alerts
 * incentive, whose account completion is the traffic one.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficAlertsSignInTest {

    private lateinit var screen: ActivityController<TrafficActivity>

    /**
     * The screen is closed and the main thread left idle: Compose's main dispatcher is one for the whole JVM and waits
     * for the messages it posts (a button's click throttle posts one 300 ms after the click); one that Robolectric
     * clears between tests leaves it waiting, and no later Compose screen of the JVM recomposes.
     */
    @After
    fun closeScreen() {
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `signed out, the alerts button of the traffic tab opens the sign-in for alerts`() {
        AppStart.boot()
        screen = Robolectric.buildActivity(TrafficActivity::class.java, BottomNavigationIntents.openTraffic(AppStart.app)).setup()
        val traffic = screen.get()
        val button = await("the alerts' sign-in button") { compose(traffic.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.find("Se connecter") }
        generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()

        val signIn = AppStart.nextStarted(traffic)
        assertEquals("fr.galrotec.feature.account.management.ui.authentication.BonjourAuthenticationActivity", AppStart.screenOf(signIn))
        assertEquals(
            BonjourAuthenticationExtras(BonjourAuthenticationStep.Incentive(AccountIncentiveFeatureExtra.Alerts, AccountCompletionFlowExtra.Traffic)),
            signIn.getParcelableExtra(BonjourAuthenticationExtras.EXTRA_AUTH0_AUTHENTICATION, BonjourAuthenticationExtras::class.java),
        )
    }

    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: children.firstNotNullOfOrNull { it.find(text) }
}
