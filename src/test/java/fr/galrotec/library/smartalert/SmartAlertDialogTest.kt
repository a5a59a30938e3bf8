/*
 * Wires SmartAlertShouldDisplayDialogUseCaseImpl, the skip use case and the "later" use case over
 * one SharedPrefsRepositoryImpl backed by real SharedPreferences. The fake SDK's initialised and
 * registered flags are flipped by the tests. The "later" and skip calls change stored values that
 * the should-display check then reads, so the order of calls decides each answer. Proxies stand in
 * for collaborators and throw, naming the method, on any call not allowed.
 */
package fr.galrotec.library.smartalert

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertDisplayDialogLaterUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertShouldDisplayDialogUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The consent (CMP) dialog of the smart alerts: "later" holds it back for two screens, and only
 * registered users of an initialised SDK ever see it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmartAlertDialogTest {

    /**
     * hasAcceptedSmartAlert answers false, and any other UserConsentRepository method throws with
     * its name, so an unexpected call fails the test visibly.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
    ) { _, method, _ -> if (method.name == "hasAcceptedSmartAlert") false else error("not used: ${method.name}") } as T

    /**
     * The flags are vars so a test can change the SDK state between calls. Every member other than
     * these two goes to a proxy that throws.
     */
    private class Sdk(var initialized: Boolean, var registered: Boolean) : SmartAlertRepository by unusedRepository() {
        override fun isInitialized() = initialized
        override suspend fun isRegistered() = Result.success(registered)
    }

    /**
     * Every preference below is stored in this one SharedPreferences file.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("smart-alert", Context.MODE_PRIVATE)

    /**
     * The thirteen preferences are passed by position, so their order must follow the
     * constructor's parameters. Each one's key and default are given inline, for example
     * cmp_hold_back at 0 and cmp at true.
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

    /**
     * A single SDK instance is shared by the should-display and skip use cases, so changes to its
     * flags reach both.
     */
    private val sdk = Sdk(initialized = true, registered = true)

    /**
     * The consent repository proxy only answers hasAcceptedSmartAlert, with false.
     */
    private val shouldDisplay = SmartAlertShouldDisplayDialogUseCaseImpl(sdk, unused<UserConsentRepository>(), prefsRepository)

    @Test
    fun `a dialog put off for later shows again after two skipped screens`() = runBlocking {
        val skip = SmartAlertSkipDisplayingDialogUseCaseImpl(sdk, prefsRepository)
        // In its starting state (initialised, registered, default preferences), the CMP dialog is
        // due.
        assertEquals(true, shouldDisplay(SmartAlertDialogType.CMP).getOrThrow())

        // "Later" followed by one skipped screen holds the dialog back. After the second skip it
        // is due again.
        SmartAlertDisplayDialogLaterUseCaseImpl(prefsRepository)(SmartAlertDialogType.CMP)
        skip(SmartAlertDialogType.CMP)
        assertEquals(false, shouldDisplay(SmartAlertDialogType.CMP).getOrThrow())
        skip(SmartAlertDialogType.CMP)

        assertEquals(true, shouldDisplay(SmartAlertDialogType.CMP).getOrThrow())
    }

    @Test
    fun `no dialog for an unregistered user, and a failure while the SDK is not initialised`() = runBlocking {
        // An unregistered user gets a successful false, not a failure.
        sdk.registered = false
        assertEquals(false, shouldDisplay(SmartAlertDialogType.CMP).getOrThrow())

        // Once the SDK reports it is not initialised, the check returns a failure instead of an
        // answer.
        sdk.initialized = false
        assertTrue(shouldDisplay(SmartAlertDialogType.CMP).isFailure)
    }

    private companion object {
        /**
         * This proxy throws for every method, naming it. It lives in the companion so the nested
         * Sdk class can call it in its delegation clause.
         */
        fun unusedRepository(): SmartAlertRepository = Proxy.newProxyInstance(
            SmartAlertRepository::class.java.classLoader,
            arrayOf(SmartAlertRepository::class.java),
        ) { _, method, _ -> error("not used: ${method.name}") } as SmartAlertRepository
    }
}
