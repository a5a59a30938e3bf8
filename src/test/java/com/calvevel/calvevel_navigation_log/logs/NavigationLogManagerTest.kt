/*
 * Exercises NavigationLogManager against its log database in a non-release configuration, and
 * checks that release builds get no instance. The manager's writes go through
 * AsyncTask.SERIAL_EXECUTOR, so reads are made through afterQueuedWrites: it queues the read on
 * the same serial executor, behind any earlier writes, and blocks on a latch until the read has
 * run. A location helper builds fixes with a chosen time.
 */
package com.calvevel.calvevel_navigation_log.logs

import android.app.Application
import android.location.Location
import android.os.AsyncTask
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationLogManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun location(latitude: Double, longitude: Double, time: Long) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.time = time
    }

    /** Runs [read] on the manager's serial database executor, after the writes queued before it. */
    private fun <T> afterQueuedWrites(read: () -> T): T {
        // The AtomicReference carries the result back from the executor thread; the latch's
        // countDown and await make the value visible to the test thread.
        val result = AtomicReference<T>()
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute {
            result.set(read())
            done.countDown()
        }
        // Fails the test instead of hanging if the executor never runs the task within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result.get()
    }

    @Test
    fun `a navigation session's positions are written to the log database and read back`() {
        val manager = NavigationLogManager(context, isRelease = false, isForTest = true)
        manager.onNavigationStart(null, null, "test-agent", location(48.8566, 2.3522, 0L))
        // The fix is stamped one minute in the future; the same time value is used below to look
        // it up.
        val next = location(48.8570, 2.3530, System.currentTimeMillis() + 60_000L)
        manager.onLocationChanged(next)

        // Both reads run in one executor task, so they see the same state after both queued
        // writes.
        val (readBack, log) = afterQueuedWrites { manager.getCurrentLocation(next.time) to manager.getCurrentLog() }

        assertNotNull(readBack)
        assertEquals(48.8570, readBack!!.latitude, 1e-9)
        assertEquals(2.3530, readBack.longitude, 1e-9)
        // The user agent given at the start of navigation must appear in the log text.
        assertTrue(log!!.contains("test-agent"))
        manager.destroy()
    }

    @Test
    fun `release builds keep no navigation log`() {
        // With isRelease set, no manager is created and null is returned.
        assertNull(NavigationLogManager.getInstanceOrNull(context, isRelease = true))
    }
}
