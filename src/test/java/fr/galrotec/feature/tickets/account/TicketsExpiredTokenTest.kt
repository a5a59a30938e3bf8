package fr.galrotec.feature.tickets.account

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.ui.token.expiredTokenRoute
import fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The screen the tickets home opens when the phone's tickets token expired, as its fragment joins it
 * (its route with its view model, back through the fragment's navigateUp): its button opens the wallet
 * app (the complementary app that renews the token) and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsExpiredTokenTest {

    private lateinit var host: ActivityController<ComponentActivity>

    /** Closed and the main thread left idle, so Compose's JVM-wide main dispatcher waits on no cleared message. */
    @After
    fun closeScreen() {
        host.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the button opens the wallet app and closes the screen`() {
        val wallet = ComponentName("com.worldline.wallet", "com.worldline.wallet.Main")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(wallet)
            addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        var closed = 0
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val screen = host.get()
        screen.setContent { RatpTheme { expiredTokenRoute(TicketsExpiredTokenViewModel()) { closed++ } } }
        val text = screen.getString(R.string.tickets_expired_token_btn_title)
        val button = await(text) { compose(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.find(text) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame: the screen collects its events

        generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()

        await("the screen closed") { closed.takeIf { it > 0 } }
        assertEquals(wallet, shadowOf(screen).nextStartedActivity.component)
        assertEquals(1, closed)
    }

    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: children.firstNotNullOfOrNull { it.find(text) }
}
