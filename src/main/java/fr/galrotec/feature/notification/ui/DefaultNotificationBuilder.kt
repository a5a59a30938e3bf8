/*
 * Posts plain notifications on the miscellaneous channel. The builder sets default sound and
 * vibration, colour, small icon and auto-cancel once at construction, then takes a title and text
 * on each notify call.
 */
package fr.galrotec.feature.notification.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import fr.galrotec.feature.notification.R
import javax.inject.Inject

class DefaultNotificationBuilder @Inject constructor(
    private val context: Context
) : NotificationCompat.Builder(
    context, context.getString(R.string.channel_id_miscellaneous)
) {

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    init {
        setDefaults(Notification.DEFAULT_ALL)
        setColor(ContextCompat.getColor(context, R.color.ratp_blue))
        setSmallIcon(R.drawable.notif_ratp_logo)
        setAutoCancel(true)
    }

    fun notify(title: String, text: String) {
        setContentTitle(title)
        setContentText(text)
        // The tag and id are fixed, so each new post replaces the one still shown.
        notificationManager.notify(
            "Misc",
            0,
            build()
        )
    }
}
