/*
 * Checks that readThrowableFromIntent returns the stack trace text of a throwable stored with
 * putArguments, and null for an intent without one.
 */
package fr.galrotec.feature.crash

import android.content.Intent
import fr.galrotec.feature.crash.viewmodel.CrashViewModel
import fr.galrotec.feature.crash.viewmodel.CrashViewModel.Companion.putArguments
import fr.galrotec.library.core.android.AppConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The crash screen shows the stack trace its intent carries, and nothing when it carries none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashViewModelTest {

    /**
     * AppConfig proxy that answers null to every call.
     */
    private val viewModel = CrashViewModel(
        Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> null } as AppConfig,
    )

    @Test
    fun crashScreenReadsTheStackTraceOfItsIntent() {
        val error = OutOfMemoryError("heap")
        val intent = Intent().apply { putArguments(error) }

        // The expected value is stackTraceToString() of the same error, so the whole trace text
        // must survive the trip through the intent.
        assertEquals(error.stackTraceToString(), viewModel.readThrowableFromIntent(intent))
        assertNull(viewModel.readThrowableFromIntent(Intent()))
    }
}
