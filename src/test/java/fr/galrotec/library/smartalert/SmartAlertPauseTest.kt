/*
 * Checks the pause use case against an SmartAlertRepository defined in the test and a
 * SharedPrefsRepositoryImpl over its own preferences file. The test repository's registration and
 * activation come from two mutable flags, and it counts pause calls. Each test builds the use
 * case, invokes it with a PauseResumeActionType, then reads both the pause counter and the action
 * type stored in the preferences. Every coroutine context is Dispatchers.Unconfined, so any
 * context switch inside the use case runs inline under runBlocking.
 */
package fr.galrotec.library.smartalert

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertPauseUseCaseImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Pausing the smart alerts: only an active programme of a registered user is paused, and only a
 * pause the SDK accepted records who asked for it (the user or the consent screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmartAlertPauseTest {

    /**
     * Only isInitialized, isRegistered, isActivated and pause are answered here. Any other
     * repository call reaches the proxy from unusedRepository and fails with the method's name, so
     * a use case that touches more of the SDK breaks the test loudly.
     */
    private class Sdk(var registered: Boolean, var active: Boolean) : SmartAlertRepository by unusedRepository() {
        var pauses = 0
        override fun isInitialized() = true
        override suspend fun isRegistered() = Result.success(registered)
        override suspend fun isActivated() = Result.success(active)
        override suspend fun pause(): Result<Unit> {
            // Also clears active, so any later isActivated answers false.
            pauses++
            active = false
            return Result.success(Unit)
        }
    }

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("smart-alert-pause", Context.MODE_PRIVATE)

    /**
     * The arguments are positional, so their order must follow SharedPrefsRepositoryImpl's
     * parameters. Each preference's last argument is its default: pause_resume defaults to null,
     * which is what the second test reads when nothing was paused.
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
     * Unconfined starts work on the calling thread, so the use case's withContext-style switches
     * never leave the runBlocking thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @Test
    fun `an active programme is paused and the pause remembers who asked`() = runBlocking {
        val sdk = Sdk(registered = true, active = true)

        val result = SmartAlertPauseUseCaseImpl(contexts, sdk, prefsRepository)(PauseResumeActionType.CMP)

        assertTrue(result.isSuccess)
        assertEquals(1, sdk.pauses)
        // The CMP type passed to the use case is the one stored, read back through the same
        // repository.
        assertEquals(PauseResumeActionType.CMP, prefsRepository.getPauseResumeActionType())
    }

    @Test
    fun `an inactive programme is left alone and an unregistered user cannot pause`() = runBlocking {
        val inactive = Sdk(registered = true, active = false)
        // An inactive programme gives success with zero pauses, and no action type is stored
        // because nothing was paused.
        assertTrue(SmartAlertPauseUseCaseImpl(contexts, inactive, prefsRepository)(PauseResumeActionType.User).isSuccess)
        assertEquals(0, inactive.pauses)
        assertNull(prefsRepository.getPauseResumeActionType())

        val unregistered = Sdk(registered = false, active = true)
        // An unregistered user gets a failure, and pause is never reached.
        assertTrue(SmartAlertPauseUseCaseImpl(contexts, unregistered, prefsRepository)(PauseResumeActionType.User).isFailure)
        assertEquals(0, unregistered.pauses)
    }

    private companion object {
        /**
         * A JDK dynamic proxy implementing SmartAlertRepository. Its handler throws
         * IllegalStateException through error() for every call, equals and toString included, so
         * it only works as the delegate for members nobody overrides.
         */
        fun unusedRepository(): SmartAlertRepository = Proxy.newProxyInstance(
            SmartAlertRepository::class.java.classLoader,
            arrayOf(SmartAlertRepository::class.java),
        ) { _, method, _ -> error("not used: ${method.name}") } as SmartAlertRepository
    }
}
