/*
 * Pins the text the guidance formatters produce and the delivery rule of a one-shot live event.
 * The tests run under Robolectric so that the time formatter can read real app resources. Each
 * test builds its own subject, so no state is shared between them.
 */
package com.calvevel.mappygps.utils

import android.app.Application
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.calvevel.mappygps.utils.formatter.CalvevelDistanceFormatter
import com.calvevel.mappygps.utils.formatter.CalvevelTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Distances shown in the GPS guidance, and the one-shot events its screens observe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GpsFormattingAndEventsTest {

    @Test
    fun distancesAreRoundedByBandAndSwitchToKilometres() {
        val formatter = CalvevelDistanceFormatter()
        // Below 100 m the value rounds to the nearest 10 m: 94 goes down to 90 and 95 goes up to
        // 100, so a half rounds up.
        assertEquals("90 m", formatter.formatDistanceToString(94))
        assertEquals("100 m", formatter.formatDistanceToString(95))
        assertEquals("150 m", formatter.formatDistanceToString(149))
        assertEquals("1 km", formatter.formatDistanceToString(999))
        // From 1 km one decimal is kept, with a comma as separator: 1449 m is 1.449 km, shown as
        // 1,4. At 9960 m the rounded 10.0 drops its decimal, and 12600 m shows whole kilometres.
        assertEquals("1,4 km", formatter.formatDistanceToString(1449))
        assertEquals("10 km", formatter.formatDistanceToString(9960))
        assertEquals("13 km", formatter.formatDistanceToString(12600))
        // formatDistance takes a fractional metre count and returns a value whose toString gives
        // the same text.
        assertEquals("1,5 km", formatter.formatDistance(1500.7).toString())
    }

    @Test
    fun aDurationOfADayAndSomeMinutesKeepsASpaceBeforeTheMinutes() {
        val formatter = CalvevelTimeFormatter(ApplicationProvider.getApplicationContext<Application>().resources)
        // The argument is a count of seconds: 86400 + 1800 = 88200 here.
        assertEquals("1 j 30 min", formatter.formatEstimatedDurationToArrival(24 * 3600 + 30 * 60))
    }

    @Test
    fun anEventReachesOnlyTheObserversThatWereThereWhenItWasSet() {
        val event = MutableLiveEvent<String>()
        // A value set while no observer is attached is not replayed to an observer added later.
        event.setValue("before")
        val received = mutableListOf<String>()
        val observer = Observer<String> { received.add(it) }
        event.observeForever(observer)
        event.setValue("after")
        // Once removed, the observer receives nothing more, so only the value set while it was
        // attached is recorded.
        event.removeObserver(observer)
        event.setValue("removed")

        assertEquals(listOf("after"), received)
    }
}
