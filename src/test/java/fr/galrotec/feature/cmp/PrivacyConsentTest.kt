/*
 * Drives the consent repository built on DidomiHelper, together with the privacy consents use
 * case, in a Robolectric application with a fresh consent SDK instance per test. The repository
 * must be initialised, and its initialised flow seen true, before consents are read. Each consent
 * change is then awaited by taking the first use case emission that shows it. The second test
 * opens the preferences dialog in a real FragmentActivity and unticks one purpose's checkbox,
 * found by its id tag. It then saves with the positive button and idles the main looper before
 * checking.
 */
package fr.galrotec.feature.cmp

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.privacy.model.DidomiConsent
import fr.galrotec.feature.cmp.repository.UserConsentRepositoryImpl
import fr.galrotec.feature.cmp.util.DidomiHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.privacy.data.FragmentActivityReferenceImpl
import fr.galrotec.library.privacy.data.usecase.GetPrivacyConsentsUseCaseImpl
import io.didomi.sdk.Didomi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Privacy choices through the app's consent repository: until the user answers, the notice is
 * asked for and every module stays off; accepting all turns crash reporting, performance and
 * audience measurement on, refusing all turns them off again; a purpose refused in the preferences turns off only
 * what rests on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyConsentTest {

    /**
     * Answers every AppConfig call by its return type: 1 for ints, false for booleans and an empty
     * string otherwise.
     */
    private val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        when (method.returnType) {
            Int::class.javaPrimitiveType -> 1
            Boolean::class.javaPrimitiveType -> false
            else -> ""
        }
    } as AppConfig

    private val repository = UserConsentRepositoryImpl(
        DidomiHelper(ApplicationProvider.getApplicationContext<Application>(), appConfig, "api-key", "notice-id"),
    )
    private val consents = GetPrivacyConsentsUseCaseImpl(
        repository,
        object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        },
    )

    /**
     * JUnit makes a new test instance per test, so this runs before each one.
     */
    init {
        // a fresh install: the consent SDK's process-wide instance (kept by the JVM from an earlier test) is dropped
        Didomi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The new instance is given every purpose and vendor id of the enums; the first test
        // expects the partners count to equal the Vendors count.
        Didomi.getInstance().purposeIds += DidomiConsent.Purpose.values().map { it.id }
        Didomi.getInstance().vendorIds += DidomiConsent.Vendors.values().map { it.id }
    }

    @Test
    fun `accepting then refusing all consents switches the tracking modules`() = runBlocking {
        repository.init()
        // Waits for the first true from the initialised flow before any consent is read.
        assertTrue(repository.getInitializedFlow().first { it })
        assertTrue(repository.shouldAskConsent())
        // Before any answer, crash reporting is off.
        assertFalse(consents().first().getOrThrow().crashReportingConsent)

        repository.acceptAll()
        assertFalse(repository.shouldAskConsent())
        assertTrue(repository.hasAcceptedAll())
        // Takes the first emission with audience tracking on, so a value from before acceptAll is
        // skipped.
        val accepted = consents().first { it.getOrThrow().audienceTrackingConsent }.getOrThrow()
        assertTrue(accepted.crashReportingConsent && accepted.performanceTrackingConsent)
        assertEquals(DidomiConsent.Vendors.values().size, repository.getPartnersCount())

        repository.refuseAll()
        assertFalse(repository.hasAcceptedAll())
        assertFalse(repository.hasAcceptedAds())
        // Likewise waits for the first emission with crash reporting off after refuseAll.
        val refused = consents().first { !it.getOrThrow().crashReportingConsent }.getOrThrow()
        assertFalse(refused.performanceTrackingConsent || refused.audienceTrackingConsent)
    }

    @Test
    fun `a purpose refused in the preferences turns off what rests on it only, and stays refused`() = runBlocking {
        repository.init()
        repository.acceptAll()
        // A set-up activity, wrapped as the reference the preferences dialog is shown from.
        val activity = FragmentActivityReferenceImpl(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val performance = DidomiConsent.Purpose.MEASURE_CONTENT_PERFORMANCE.id
        var saved = false
        repository.launchPreferences(activity) { saved = true }
        val preferences = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The performance purpose's checkbox is found by its id as view tag; after acceptAll it is
        // ticked, so the click unticks it.
        preferences.window!!.decorView.findViewWithTag<CheckBox>(performance).performClick()
        preferences.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the posted main-looper work so the save callback and the new consents are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(saved)
        // Crash reporting stays on while performance and audience tracking are off, so refusing
        // the performance purpose also turns audience tracking off.
        val chosen = consents().first { it.getOrThrow().crashReportingConsent }.getOrThrow()
        assertFalse(chosen.performanceTrackingConsent || chosen.audienceTrackingConsent)
        repository.launchPreferences(activity) {}
        val again = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The reopened preferences still show the purpose unticked.
        assertFalse(again.window!!.decorView.findViewWithTag<CheckBox>(performance).isChecked)
    }
}
