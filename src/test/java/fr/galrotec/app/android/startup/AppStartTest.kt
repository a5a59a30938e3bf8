package fr.galrotec.app.android.startup

import android.app.Activity
import android.content.Intent
import fr.galrotec.app.android.onboarding.ui.OnboardingActivity
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.app.android.startup.AppStart.nextStarted
import fr.galrotec.app.android.startup.AppStart.runForResult
import fr.galrotec.app.android.startup.AppStart.screenOf
import fr.galrotec.app.android.startup.ui.AppInitializationActivity
import fr.galrotec.app.android.startup.ui.EntryPointActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app started from the launcher through RatpApp's component: on the first launch the entry point sends the user to
 * the initialisation, then to the onboarding (consent given in its privacy step); once onboarding is done it opens the home and leaves.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchInitialisesThenOnboardsThenOpensTheHome() {
        AppStart.boot()
        assertEquals("fr.galrotec.app.android.RatpApp", app.javaClass.name)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(EntryPointActivity::class.java.name, screenOf(launcher))
        val entry = Robolectric.buildActivity(EntryPointActivity::class.java, launcher).setup().get()

        val initialisation = nextStarted(entry)
        assertEquals(AppInitializationActivity::class.java.name, screenOf(initialisation))
        assertEquals(Activity.RESULT_OK, shadowOf(runForResult(entry, initialisation)).resultCode)

        val onboarding = nextStarted(entry)
        assertEquals(OnboardingActivity::class.java.name, screenOf(onboarding))
        runForResult(entry, onboarding, AppStart::goThroughOnboarding)

        val home = nextStarted(entry)
        assertEquals("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity", screenOf(home))
        assertTrue(entry.isFinishing)
    }
}
