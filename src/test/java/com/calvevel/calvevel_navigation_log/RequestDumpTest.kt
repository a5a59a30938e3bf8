/*
 * Round-trips a RequestDump through an Android Parcel under Robolectric to show that the response
 * status, body and timestamp, which are set after construction, are written out and read back.
 */
package com.calvevel.calvevel_navigation_log

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestDumpTest {

    @Test
    fun responseSurvivesParcelling() {
        val dump = RequestDump("https://example.com/route", 1000L, "GET")
        dump.responseStatus = 200f
        dump.response = "{}"
        dump.responseTimestamp = 2000L

        val parcel = Parcel.obtain()
        dump.writeToParcel(parcel, 0)
        // Rewinds to the start before reading; otherwise the creator would read from the end of
        // the written data.
        parcel.setDataPosition(0)
        val restored = RequestDump.CREATOR.createFromParcel(parcel)
        // Recycled only after createFromParcel has consumed it.
        parcel.recycle()

        assertEquals(200f, restored.responseStatus, 0f)
        assertEquals("{}", restored.response)
        assertEquals(2000L, restored.responseTimestamp)
    }
}
