/*
 * Registers the app's two notification channels with the system NotificationManager, with ids and
 * names taken from string resources. Call initialize before posting notifications that name these
 * channel ids. Android allows re-registering an existing id, so repeated calls don't fail.
 */
package fr.galrotec.feature.notification.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.VisibleForTesting
import fr.galrotec.feature.notification.R
import javax.inject.Inject

class NotificationChannelManager @Inject constructor(private val context: Context, private val notificationManager: NotificationManager) {
    @VisibleForTesting
    internal fun createDisruptionChannel() {
        val channelId = context.getString(R.string.channel_id_perturbation)
        val channelName = context.getString(R.string.channel_perturbation_name)
        // High importance lets disruption alerts sound and show as heads-up; Android keeps the
        // importance set when a channel is first created, so changing it here leaves existing
        // installs unchanged.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
    }

    @VisibleForTesting
    internal fun createMiscellaneousChannel() {
        val channelId = context.getString(R.string.channel_id_miscellaneous)

        val channelName = context.getString(R.string.common_miscellaneous)
        // Default importance makes a sound but does not pop up as heads-up.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Neither channel depends on the other, so the order of these two calls doesn't matter.
     */
    fun initialize() {
        createMiscellaneousChannel()
        createDisruptionChannel()
    }
}
