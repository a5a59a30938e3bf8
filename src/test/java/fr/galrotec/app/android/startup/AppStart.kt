package fr.galrotec.app.android.startup

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.cyletec.service.VibeService
import fr.galrotec.app.android.onboarding.ui.OnboardingActivity
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** What the phone does around the app's start: runs the main looper and the app's background work, opens started screens. */
internal object AppStart {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * What the phone does when the app's process starts and Robolectric leaves out: the manifest's content provider
     * runs the startup initializers (androidx.startup). The ticketing SDK's ServiceEntryPoint stays unbound here:
     * without real bound services Robolectric would call onServiceConnected with no name and no binder (its binding
     * runs in TicketsServiceProviderTest and in the host).
     */
    fun boot() {
        // the smart-alert SDK's own service, created when the app binds it (as a client or a worker), as the phone does
        val vibe = Robolectric.buildService(VibeService::class.java).create().get()
        for (action in listOf("client", "worker")) {
            val bind = Intent(app, VibeService::class.java).setAction(action)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, vibe.onBind(bind))
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.cysafen.sdk.ugap.common.entrypoint.ServiceEntryPoint"))
    }

    fun <T : Any> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 90_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The next intent [activity] started (for a result or not). */
    fun nextStarted(activity: Activity): Intent =
        await("a screen started by ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity }

    /** The activity of the manifest that [intent] opens. */
    fun screenOf(intent: Intent): String? = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(screenOf(intent)!!) as Class<Activity>, Intent(intent)).setup().get()

    /** Opens the screen [caller] started for a result and hands that result back once the screen finishes. */
    fun runForResult(caller: Activity, request: Intent, act: (Activity) -> Unit = {}): Activity {
        val screen = open(request)
        act(screen)
        await("${screen.javaClass.simpleName} to finish") { screen.isFinishing.takeIf { it } }
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return screen
    }

    /** The consent notice (the consent SDK's): the user agrees to all purposes. */
    private fun agreeInConsentNotice() {
        val notice = await("the consent notice") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * The user's onboarding steps: legal agreement, the privacy step's consent notice (agreed), account features
     * (skipped), geolocation (refused).
     */
    fun goThroughOnboarding(screen: Activity) {
        ViewModelProvider(screen as OnboardingActivity)[OnboardingViewModel::class.java].run {
            onLegalAgreementConsent()
            agreeInConsentNotice()
            onAccountFeaturesSkip()
            onGeolocationCompleted(false)
        }
    }
}
