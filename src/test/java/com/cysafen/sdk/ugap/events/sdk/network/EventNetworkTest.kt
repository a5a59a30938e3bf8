/*
 * Saves one event and takes the saved count as the batch being sent. It then saves a second event,
 * reports success for that count and checks that only the later event remains.
 */
package com.cysafen.sdk.ugap.events.sdk.network

import android.app.Application
import android.provider.Settings
import com.cysafen.sdk.ugap.events.sdk.config.Config
import com.cysafen.sdk.ugap.events.sdk.models.Event
import com.cysafen.sdk.ugap.events.sdk.storage.EventStorage
import java.sql.Timestamp
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig

/** Saved events leaving storage once the server has them. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class EventNetworkTest {

    @Test
    fun anEventSavedWhileASendIsUnderwayStaysAfterThatSendSucceeds() {
        Config.context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(Config.context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val storage = EventStorage.getInstance()
        // EventStorage is a shared instance, so its list is cleared first to start from zero.
        storage.getsSavedEvents().clear()
        storage.saveEvents(Event("CONS_EC", false, "client-1", Timestamp(1_000L), HashMap()))
        // sent is 1 here: the single event in storage when the send began.
        val sent = storage.getsSavedEvents().size
        storage.saveEvents(Event("CONS_SIM", false, "client-1", Timestamp(2_000L), HashMap()))

        // eventSuccess with a count of 1 removes only the first saved event, so CONS_SIM, saved
        // after the count was taken, must stay.
        EventNetwork.instance!!.eventSuccess("{}".toResponseBody(), sent)

        assertEquals(listOf("CONS_SIM"), storage.getsSavedEvents().map { it.getEvent_type() })
    }
}
