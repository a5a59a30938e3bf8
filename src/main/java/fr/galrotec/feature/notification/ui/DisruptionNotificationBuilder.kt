/*
 * Posts high-priority disruption notifications for a transit line on the disruption channel. The
 * builder is styled once at construction. Each notify call then sets the title, expandable text, a
 * tap intent that opens the traffic screen for the line, and the line's icon as the large icon. It
 * posts under a tag and an id taken from the line id's hash. The lifecycle observer decides how
 * the tap intent is built: a direct activity launch when the app is started, otherwise a rebuilt
 * back stack.
 */
package fr.galrotec.feature.notification.ui

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import fr.galrotec.feature.notification.R
import fr.galrotec.feature.notification.manager.NotificationAppLifecycleObserver
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.navigation.BottomNavigationIntents
import javax.inject.Inject

class DisruptionNotificationBuilder @Inject constructor(
    private val context: Context,
    private val iconRepository: IconRepository,
    private val notificationAppLifecycleObserver: NotificationAppLifecycleObserver
) : NotificationCompat.Builder(
    context, context.getString(R.string.channel_id_perturbation)
) {

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    init {
        setDefaults(Notification.DEFAULT_ALL)
        setColor(ContextCompat.getColor(context, R.color.ratp_blue))
        setSmallIcon(R.drawable.notif_ratp_logo)
        setPriority(NotificationCompat.PRIORITY_HIGH)
        setAutoCancel(true)
    }

    fun notify(
        title: String,
        text: String,
        lineId: String
    ) {
        setContentTitle(title)
        setContentText(text)
        setStyle(buildBigTextStyle(title, text))
        setContentIntent(createContentIntent(lineId))
        setLargeIcon(loadLargeIcon(lineId))
        // Each line keeps one notification: a later notify for the same lineId replaces the
        // earlier one, while lines whose ids hash differently are shown side by side.
        notificationManager.notify(
            "Perturbation",
            lineId.hashCode(),
            build()
        )
    }

    private fun buildBigTextStyle(
        title: String,
        text: String
    ): NotificationCompat.BigTextStyle {
        // Shows the full text when the notification is expanded, where the plain content text
        // would be cut to one line.
        return NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title)
    }

    private fun createContentIntent(lineId: String): PendingIntent? {
        val trafficPlanIntent = BottomNavigationIntents.openTraffic(context, lineId)
        // In both branches the line's hash is the request code, so each line keeps its own
        // PendingIntent instead of overwriting another line's.
        return if (notificationAppLifecycleObserver.isAppStarted()) {
            // FLAG_ONE_SHOT lets this intent fire only once, and FLAG_IMMUTABLE stops the receiver
            // from filling in its extras.
            PendingIntent.getActivity(
                context,
                lineId.hashCode(),
                trafficPlanIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Rebuild the back stack when the app is not running
            TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(trafficPlanIntent)
                // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing intent. From API
                // 31 a mutability flag is required, so FLAG_MUTABLE is added only there.
                getPendingIntent(
                    lineId.hashCode(),
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }

    private fun loadLargeIcon(lineId: String): Bitmap? {
        // Returns null when the repository has no drawable for the line, so the notification is
        // posted without a large icon.
        return iconRepository.getIconDrawableOrNull(lineId)?.toBitmap()
    }

    private fun Drawable.toBitmap(): Bitmap {
        // A BitmapDrawable already holds a bitmap, so it is returned without redrawing.
        if (this is BitmapDrawable) return bitmap

        // Any other drawable is rasterized at its intrinsic size. The bounds are set to the whole
        // canvas so that drawing fills the bitmap.
        val bitmap =
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
