/*
 * Builds, posts and cancels a high-priority notification about a line disturbance. notify creates
 * a tap action that opens the traffic screen and fills the builder with the title and text. It can
 * also add a large icon drawn from the line's SVG, then posts the result through the system
 * NotificationManager. Posting and cancelling both use TAG plus the hash of the alert line id as
 * the key, so a later alert for the same id replaces the earlier one, and cancel with that id
 * removes it. isAppStarted is shared state that notify reads to choose how the tap intent is
 * built.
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
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import fr.galrotec.feature.notification.R
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.toLayerDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.SvgRepository
import fr.galrotec.library.navigation.BottomNavigationIntents

object PerturbationNotification {

    private const val TAG = "Perturbation"

    /**
     * When true, tapping opens the traffic screen directly; when false, the intent is built
     * through TaskStackBuilder so the screen's parent stack is created with it.
     */
    internal var isAppStarted = false


    private fun withTramwayBackground(
        context: Context,
        lineIconDrawable: Drawable,
        alertingLineId: String
    ): Drawable {
        // The prefix check ignores case, so "TRAMWAY_1" and "tramway_1" both get the white
        // rectangle layered under the line icon; any other id returns the icon unchanged.
        return if (alertingLineId.startsWith("Tramway", true)) {
            arrayOf(
                context.getDrawableCompat(R.drawable.bg_white_rectangular_icon)!!,
                lineIconDrawable
            )
                .toLayerDrawable()
        } else {
            lineIconDrawable
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, so it is returned as is; any other drawable is
        // rasterised at its intrinsic size.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must match the canvas, otherwise the drawable paints using whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    private fun notificationId(lineId: String) = lineId.hashCode()

    private fun postNotification(
        context: Context,
        alertLineId: String,
        notification: Notification
    ) {
        val notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager)
        notificationManager.notify(TAG, notificationId(alertLineId), notification)
    }

    fun cancel(context: Context, lineId: String) {
        context.getSystemService(Context.NOTIFICATION_SERVICE).let { service ->
            (service as NotificationManager).cancel(TAG, notificationId(lineId))
        }
    }

    @WorkerThread
    fun notify(
        context: Context,
        title: String,
        text: String,
        alertLineId: String,
        lineId: String?,
        transportIconManager: TransportIconManager,
        svgRepository: SvgRepository
    ) {

        val notificationIntent = BottomNavigationIntents.openTraffic(context)

        val hidePendingIntent = if (isAppStarted) {
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(notificationIntent)
                // Request code 0 with FLAG_UPDATE_CURRENT makes later alerts refresh the same
                // pending intent's extras; Android 12 and above require an explicit mutability
                // flag, while older versions add nothing.
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT
                        or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    0
                })
            }
        }

        val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id_perturbation))
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(context, R.color.ratp_blue))
                .setSmallIcon(R.drawable.notif_ratp_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(hidePendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title))
                .setAutoCancel(true)

        // lineId goes through toInt, so a non-numeric id throws NumberFormatException; a missing
        // SVG or failed conversion leaves bitmap null, and the notification has no large icon.
        if (lineId != null) {
            val svg = svgRepository.getLineSvg(lineId.toInt())
            val bitmap = transportIconManager.transformSvgToDrawable(svg?.content)
                ?.let { withTramwayBackground(context, it, alertLineId) }
                ?.let { drawableToBitmap(it) }
            builder.setLargeIcon(bitmap)
        }

        val notification = builder.build()
        postNotification(
            context,
            alertLineId,
            notification
        )
    }
}
