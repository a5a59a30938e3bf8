/*
 * Installs the app's crash handler over a handler the test sets, sends two exceptions through it,
 * and checks the started intents, the process kill and which exception reaches the earlier
 * handler. The crash activity is then built from the captured intent to read the message it shows.
 */
package fr.galrotec.feature.crash

import android.app.Application
import android.os.Process
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.crash.ui.CrashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/**
 * The handler the app installs at its start: an uncaught exception opens the crash screen, which shows the
 * exception's type, and ends the process; a second crash right after goes to the previous handler.
 */
@RunWith(RobolectricTestRunner::class)
class CrashInitializerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The runner's default handler, restored after the test so the crash handler installed here
     * does not remain the global one.
     */
    private val phoneHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(phoneHandler)
    }

    @Test
    fun `a crash opens the crash screen with its type, one right after goes to the previous handler`() {
        var previous: Throwable? = null
        // Becomes the previous handler that the crash handler wraps; it records the throwable it
        // receives.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> previous = throwable }
        CrashInitializer().create(app)
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!

        handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

        // nextStartedActivity consumes the intent, so the later null check sees only what the
        // second crash started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component?.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // The first crash is handled entirely by the crash handler and does not reach the previous
        // one.
        assertNull(previous)

        val second = NullPointerException()
        handler.uncaughtException(Thread.currentThread(), second)

        assertSame(second, previous)
        assertNull(shadowOf(app).nextStartedActivity)
        // Built from the very intent the first crash started, so the text shown comes from the
        // exception that intent carries.
        val screen = Robolectric.buildActivity(CrashActivity::class.java, started).setup().get()
        val message = screen.findViewById<TextView>(fr.galrotec.feature.crash.R.id.crash_error_message).text.toString()
        assertTrue(message, message.startsWith("java.lang.IllegalStateException: boom"))
    }
}
