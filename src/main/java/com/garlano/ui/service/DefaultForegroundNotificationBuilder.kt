package com.garlano.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.garlano.ui.R

/**
 * Builds the ongoing notification that keeps guidance running while the app is in the
 * background; its one action stops the navigation service.
 */
class DefaultForegroundNotificationBuilder(
    private val context: Context,
) {

    fun build(stopIntent: PendingIntent): Notification {
        val channelId = context.getString(R.string.rss_navigation_notification_channel_id)
        createChannel(channelId)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_rss_navigation_notification_small_icon)
            .setContentTitle(context.getString(R.string.rss_navigation_notification_title))
            .setContentText(context.getString(R.string.rss_navigation_notification_text))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .addAction(
                R.drawable.ic_close_24,
                context.getString(R.string.rss_navigation_notification_action_stop),
                stopIntent,
            )
            .build()
    }

    private fun createChannel(channelId: String) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.rss_navigation_notification_title),
                    NotificationManager.IMPORTANCE_LOW,
                ).apply {
                    description = context.getString(R.string.rss_navigation_notification_channel_description)
                }
            )
        }
    }
}
