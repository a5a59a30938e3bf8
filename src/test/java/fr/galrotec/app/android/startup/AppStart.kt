package fr.galrotec.app.android.startup

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.ui.OnboardingActivity
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the phone does around the app's start: runs the main looper and the app's background work, opens started screens. */
internal object AppStart {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The manifest's startup initializer of the feature flags (switched on with RatpApp, see the manifest's comment), as
     * androidx.startup runs it. A phone binds no service that the manifest does not declare: the ticketing SDK's ServiceEntryPoint is not declared
     * (Robolectric would otherwise call onServiceConnected with no name and no binder).
     */
    @Suppress("UNCHECKED_CAST")
    fun boot() {
        AppInitializer.getInstance(app).initializeComponent<Any>(
            Class.forName("fr.galrotec.library.core.featureflag.FeatureFlagInitializer") as Class<out Initializer<Any>>,
        )
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.cysafen.sdk.ugap.common.entrypoint.ServiceEntryPoint"))
    }

    fun <T : Any> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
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

    /** The consent screen after the onboarding: the user accepts all purposes. */
    fun acceptConsent(screen: Activity) {
        screen.requireViewById<View>(R.id.privacy_btn_accept_all).performClick()
    }

    /** The user's onboarding steps: legal agreement, privacy notice, account features (skipped), geolocation (refused). */
    fun goThroughOnboarding(screen: Activity) {
        ViewModelProvider(screen as OnboardingActivity)[OnboardingViewModel::class.java].run {
            onLegalAgreementConsent()
            onPrivacySettingsCompleted()
            onAccountFeaturesSkip()
            onGeolocationCompleted(false)
        }
    }
}
