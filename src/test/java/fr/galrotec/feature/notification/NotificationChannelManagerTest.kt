/*
 * Runs initialize on a NotificationChannelManager with the platform NotificationManager, then
 * reads back the channels it registered. They are mapped from id to importance, so the map
 * comparison fails on an extra channel, a missing one or a wrong importance, in any order.
 */
package fr.galrotec.feature.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.notification.manager.NotificationChannelManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Push messages land in two channels: disruptions, shown as heads-up, and everything else.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationChannelManagerTest {

    @Test
    fun startCreatesTheDisruptionAndMiscellaneousChannels() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val notificationManager = context.getSystemService(NotificationManager::class.java)

        NotificationChannelManager(context, notificationManager).initialize()

        val importanceById = notificationManager.notificationChannels.associate { it.id to it.importance }
        assertEquals(
            mapOf(
                "channel_perturbation" to NotificationManager.IMPORTANCE_HIGH,
                "channel_miscellaneous" to NotificationManager.IMPORTANCE_DEFAULT,
            ),
            importanceById,
        )
    }
}
