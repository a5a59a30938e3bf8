/*
 * Posts the ongoing screen-recording notification and returns it for use as a foreground-service
 * notification. getNotification first registers a low-importance channel, builds the notification
 * on that channel, and posts it under the fixed NOTIFICATION_ID. It then returns the id with the
 * notification so the caller can pass both to startForeground. Title and text come from string
 * resources of the common module.
 */
package com.calvevel.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Utility class to create the notification based on platform.
 */

object NotificationUtils {
    /**
     * The same id is used both for notify and in the returned pair, so the posted notification and
     * the foreground notification share one entry.
     */
    const val NOTIFICATION_ID = 1337
    private val channelId = "com.calvevel.utils.screenrecord"
    private val channelName = "com.calvevel.utils.screenrecord"

    internal fun getNotification(context: Context):
            Pair<Int, Notification> {
        // On Android 8 and later a notification is shown only if its channel exists, so the
        // channel is registered before posting; re-registering an existing channel id does not
        // change its importance.
        createNotificationChannel2(context)
        val notification =
            buildNotification(context)

        // Get notification manager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Show notification
        notificationManager.notify(NOTIFICATION_ID, notification)
        return Pair(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(context: Context):
            Notification {
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(
            android.R.drawable.alert_dark_frame
        )
        builder.setContentTitle(context.getString(com.calvevel.common.R.string.c_title_recording))
        builder.setContentText(context.getString(com.calvevel.common.R.string.c_recording))
        // Ongoing keeps the user from swiping the notification away while recording runs.
        builder.setOngoing(true)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        // This priority applies only below Android 8; from then on the channel's IMPORTANCE_LOW
        // decides.
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setShowWhen(true)
        return builder.build()
    }

    //This is for android 8.0 (Orio) and above
    @TargetApi(26)
    private fun createNotificationChannel2(context: Context) {
        val notificationChannel =
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
        // Private visibility hides the notification's content on a secure lock screen.
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        // Get notification manager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Add notification channel
        notificationManager.createNotificationChannel(notificationChannel)
    }

}
