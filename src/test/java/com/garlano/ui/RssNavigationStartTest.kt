/*
 * Calls RssNavigation.startNavigation from the application context with a builder block and reads
 * the started intent back through the shadow application. A full itinerary must give an intent for
 * MainActivity with the origin's mode as its enum name, the destination as doubles and the step
 * latitudes as a double array. An itinerary with only an origin mode throws IllegalStateException,
 * one with latitude 91, outside -90 to 90, throws IllegalArgumentException, and neither starts
 * anything.
 */
package com.garlano.ui

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elrotor.domain.route.model.TransportModeDomain
import com.garlano.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map library starts guidance through RssNavigation.startNavigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssNavigationStartTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `start opens the guidance screen with the itinerary in its extras`() {
        RssNavigation.startNavigation(application) {
            origin(48.8566, 2.3522, TransportModeDomain.BIKE)
            steps { step(48.86, 2.34, TransportModeDomain.WALK) }
            destination(48.8738, 2.2950)
        }

        // nextStartedActivity takes the oldest started intent off the queue; it is null when none
        // was started.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Started from the application context, so it needs a task of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals("BIKE", intent.getStringExtra("EXTRA_ORIGIN_TRANSPORT_MODE"))
        // Default 0.0 and delta 0.0: the stored extra must be exactly 48.8738.
        assertEquals(48.8738, intent.getDoubleExtra("EXTRA_DESTINATION_LATITUDE", 0.0), 0.0)
        // One step gives a one-element array; a missing extra gives null, which fails the
        // comparison instead of throwing.
        assertEquals(listOf(48.86), intent.getDoubleArrayExtra("EXTRA_STEPS_LATITUDE")?.toList())
    }

    @Test
    fun `an invalid itinerary throws and starts nothing`() {
        assertThrows(IllegalStateException::class.java) {
            RssNavigation.startNavigation(application) {
                origin(TransportModeDomain.CAR)
            }
        }
        assertThrows(IllegalArgumentException::class.java) {
            RssNavigation.startNavigation(application) {
                origin(TransportModeDomain.CAR)
                destination(91.0, 2.0)
            }
        }
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
