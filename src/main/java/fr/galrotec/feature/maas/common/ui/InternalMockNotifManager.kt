/*
 * Base for a debug notification manager. On creation it registers a notification channel and, if
 * notification permission is granted, posts a notification whose tap reopens the subclass's
 * activity. A later onNewIntent call shows the subclass's dialog through the navigation manager.
 * onDestroy removes the notification. Subclasses supply the notification id, the activity class
 * and the dialog.
 */
package fr.galrotec.feature.maas.common.ui

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import fr.galrotec.feature.maas.R
import fr.galrotec.library.navigation.NavigationManager

abstract class InternalMockNotifManager(
  private val navigationManager: NavigationManager,
  private val notificationManagerCompat: NotificationManagerCompat
) : MockNotifManager {

  abstract val debugNotificationId: Int

  abstract val activityClass: Class<out Activity>

  abstract val dialogFragment: AppCompatDialogFragment

  override fun onCreate(context: Context) {
    // The channel id doubles as the channel's user-visible name.
    notificationManagerCompat.createNotificationChannel(
      NotificationChannel(
        DEBUG_NOTIFICATION_CHANNEL_ID,
        DEBUG_NOTIFICATION_CHANNEL_ID,
        NotificationManager.IMPORTANCE_DEFAULT
      )
    )
    val intent = Intent(context, activityClass).apply {
      // SINGLE_TOP lets an activity already on top receive the tap as a new intent instead of a
      // second instance being created.
      flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    }

    val debugIntent =
      PendingIntent.getActivity(
        context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )

    // Auto-cancel is off, so tapping leaves the notification in place until onDestroy cancels it.
    val builder = NotificationCompat.Builder(context, DEBUG_NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(R.drawable.ic_ratp_logo)
      .setContentTitle("Debug")
      .setContentText("Click to change status")
      .setAutoCancel(false)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setContentIntent(debugIntent)

    // Without POST_NOTIFICATIONS granted nothing is posted, though the channel has still been
    // created.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
      notificationManagerCompat.notify(debugNotificationId, builder.build())
    }
  }

  override fun onNewIntent(activity: FragmentActivity) {
    navigationManager.showDialog(activity, dialogFragment)
  }

  override fun onDestroy() {
    notificationManagerCompat.cancel(debugNotificationId)
  }

  private companion object {
    private const val DEBUG_NOTIFICATION_CHANNEL_ID = "channel_id_debug"
  }
}
