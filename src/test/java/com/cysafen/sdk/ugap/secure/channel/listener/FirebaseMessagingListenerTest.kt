/*
 * Builds a RemoteMessage that carries only a notification with an empty data map, passes it to
 * onMessageReceived, and checks that the listener's jobs collection stays empty, meaning no work
 * was started for it.
 */
package com.cysafen.sdk.ugap.secure.channel.listener

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** Pushes reaching the SDK's messaging service. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class FirebaseMessagingListenerTest {

    @Test
    fun aNotificationOnlyPushIsLeftAlone() {
        val listener = FirebaseMessagingListener()

        listener.onMessageReceived(RemoteMessage(emptyMap(), null, RemoteMessage.Notification("Info", "Trafic perturbé")))

        assertTrue(listener.jobs.isEmpty())
    }
}
