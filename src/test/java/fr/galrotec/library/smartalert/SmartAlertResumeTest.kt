/*
 * Checks the resume use case. The pause-resume action type stored in SharedPrefsRepositoryImpl
 * decides whether a given requester may lift the pause. A lift clears that type and brings back
 * the consent-dialog flag and its hold-back counter. Each test seeds the preferences, invokes the
 * use case, and reads back both the test repository's active flag and the preferences. The test
 * repository sets active to true on resume and fails on any call it does not override.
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
import fr.galrotec.library.smartalert.usecases.SmartAlertResumeUseCaseImpl
import java.lang.reflect.Proxy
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
 * Resuming the smart alerts: a pause is lifted by whoever made it, or by the user; a resume forgets who paused and
 * lets the consent prompt show again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmartAlertResumeTest {

    /**
     * resume succeeds and sets active, so the assertions on sdk.active show whether the use case
     * actually called resume.
     */
    private class Sdk(var active: Boolean) : SmartAlertRepository by unusedRepository() {
        override fun isInitialized() = true
        override suspend fun isRegistered() = Result.success(true)
        override suspend fun isActivated() = Result.success(active)
        override suspend fun resume(): Result<Unit> = Result.success(Unit).also { active = true }
    }

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("smart-alert-resume", Context.MODE_PRIVATE)

    /**
     * The same thirteen preferences in constructor order, over a preferences file of its own. cmp
     * defaults to true and cmp_hold_back to 0, the values a successful resume is expected to leave
     * behind.
     */
    private val prefsRepository = SharedPrefsRepositoryImpl(
        IntPreference(prefs, "cmp_hold_back", 0), BooleanPreference(prefs, "cmp", true),
        IntPreference(prefs, "suspended_hold_back", 0), BooleanPreference(prefs, "suspended", true),
        StringPreference(prefs, "last_reward", null), StringPreference(prefs, "first_reward", null),
        BooleanPreference(prefs, "started", false), LongPreference(prefs, "tooltip", 0), BooleanPreference(prefs, "consulted", false),
        StringPreference(prefs, "pause_resume", null), StringPreference(prefs, "terms_version", null),
        LongPreference(prefs, "terms_date", 0), IntPreference(prefs, "onboarding", 0),
    )

    /**
     * Unconfined keeps the use case's context switches on the runBlocking thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @Test
    fun `a pause the user made stays until the user resumes, which resets the consent prompt`() = runBlocking {
        val sdk = Sdk(active = false)
        // Seeds a pause made by the user, with the consent dialog switched off and a hold-back
        // count of 3, so that the reset after the user's resume is visible.
        prefsRepository.setPauseResumeActionType(PauseResumeActionType.User)
        prefsRepository.setDisplayCMPDialog(false)
        prefsRepository.setDisplayCMPDialogHoldBackCount(3)
        val resume = SmartAlertResumeUseCaseImpl(contexts, sdk, prefsRepository)

        // A CMP request against the user's pause still returns success but changes nothing: the
        // programme stays inactive and User stays stored.
        assertTrue(resume(PauseResumeActionType.CMP).isSuccess)
        assertEquals(false, sdk.active)
        assertEquals(PauseResumeActionType.User, prefsRepository.getPauseResumeActionType())

        // The user's own request lifts it. active becomes true, the stored type is cleared, and
        // the dialog flag and counter read true and 0 again. That holds whether the use case
        // writes these values or removes them and falls back on the defaults.
        assertTrue(resume(PauseResumeActionType.User).isSuccess)
        assertEquals(true, sdk.active)
        assertNull(prefsRepository.getPauseResumeActionType())
        assertEquals(true, prefsRepository.getShouldDisplayCMPDialog())
        assertEquals(0, prefsRepository.getDisplayCMPDialogHoldBackCount())
    }

    @Test
    fun `a pause the consent screen made is lifted by the consent screen`() = runBlocking {
        val sdk = Sdk(active = false)
        // A pause stored as CMP, which a CMP request is expected to lift, clearing the stored
        // type.
        prefsRepository.setPauseResumeActionType(PauseResumeActionType.CMP)

        assertTrue(SmartAlertResumeUseCaseImpl(contexts, sdk, prefsRepository)(PauseResumeActionType.CMP).isSuccess)
        assertEquals(true, sdk.active)
        assertNull(prefsRepository.getPauseResumeActionType())
    }

    private companion object {
        /**
         * Every call that reaches this proxy throws with the method's name.
         */
        fun unusedRepository(): SmartAlertRepository = Proxy.newProxyInstance(
            SmartAlertRepository::class.java.classLoader,
            arrayOf(SmartAlertRepository::class.java),
        ) { _, method, _ -> error("not used: ${method.name}") } as SmartAlertRepository
    }
}
