package fr.galrotec.feature.widget.bookmark.stations.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message

import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener

import javax.inject.Inject

/**
 * This [Service] is responsible for getting the current device location when necessary.
 * It is invoked on demand through [startActionGetPosition].
 *
 * It stops itself once the location is retrieved or if location updates are unavailable.
 */
@AndroidEntryPoint
internal class WidgetLocationService : Hilt_WidgetLocationService(), LocationListener {

    @Inject
    lateinit var bookmarkStationsWidgetRefreshTrigger: BookmarkStationsWidgetRefreshTrigger

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var widgetViewModel: WidgetViewModel

    private var handler: ServiceHandler? = null

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "ratp_appwidget_localization"

        /**
         * Starts this [Service] as a foreground service to get the current user location,
         * provided the location permissions are granted.
         */
        fun startActionGetPosition(context: Context) {
            if (hasLocationPermission(context)) {
                // A service started this way must call startForeground within a few seconds or the
                // system treats it as a failure; onCreate does that.
                context.startForegroundService(
                    Intent(context, WidgetLocationService::class.java),
                )
            }
        }

        private fun hasLocationPermission(context: Context): Boolean {
            // Below Android 14 this returns true without checking anything. From Android 14 on,
            // both fine and coarse location must be granted, or no service is started.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                true
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // End the HandlerThread started in onCreate
        handler?.looper?.quitSafely()
        super.onDestroy()
    }

    /**
     * Holds the logic for this service, running on a separate thread.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        /**
         * This runs on the HandlerThread, once per onStartCommand, and the message content is
         * ignored. If updates are unavailable, the widgets refresh with whatever position the view
         * model already holds; otherwise the service only stops from onLocationUpdate.
         */
        override fun handleMessage(msg: Message) {
            // Give up if location updates is impossible
            if (!geoLocationManager.isLocationUpdatesAvailable) {
                // Trigger a last widgets refresh
                bookmarkStationsWidgetRefreshTrigger.refreshWidgetsWithPosition(this@WidgetLocationService)

                // Stop the foreground service
                stopForeground(true)

                // Stop the service
                this@WidgetLocationService.stopSelf()
                return
            }

            // Otherwise start monitoring location updates
            geoLocationManager.register(this@WidgetLocationService)
        }
    }

    override fun onCreate() {
        // This must stay first because Hilt injects the fields in super.onCreate(), and
        // notificationManager is read below.
        super.onCreate()

        // Start up the thread running the service.
        // Note that all the incoming intent handlers are using the same
        // handler and will be executed on the same thread, but sequentially.
        HandlerThread("ServiceStartArguments").apply {
            // The thread must be started before its looper is read. If the looper is null, handler
            // stays null and onStartCommand sends nothing.
            start()

            // Get the HandlerThread's Looper and use it for the handler
            looper?.also {
                handler = ServiceHandler(it)
            }
        }

        // Create the notification channel allowing
        // to designate this service as a "foreground" one
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            getString(R.string.bookmark_stations_widget_gps_notification_channel),
            NotificationManager.IMPORTANCE_NONE,
        )
        // Creating a channel whose id already exists does not fail, so running this on every
        // onCreate is fine. IMPORTANCE_NONE keeps notifications in this channel from being shown.
        notificationManager.createNotificationChannel(notificationChannel)

        // Generate a new notification specifically for this foreground service instance
        val notification = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getString(R.string.bookmark_stations_widget_gps_notification_title))
            .setContentText(getString(R.string.bookmark_stations_widget_gps_notification_content))
            .build()
        // The notification id given to startForeground must not be 0.
        startForeground(1, notification)
    }

    @Suppress("MissingPermission") // Location permission is checked before starting the service
    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int {
        // Send a message to start a job
        handler?.sendEmptyMessage(0)
        // If the process is killed, the system does not restart the service until it is started
        // again.
        return START_NOT_STICKY
    }

    /**
     * When user location is successfully retrieved, assign it to [WidgetViewModel.currentPosition],
     * refresh the widgets, then stop this [Service].
     */
    override fun onLocationUpdate(location: Location) {
        // Assign current user position to the ViewModel
        widgetViewModel.currentPosition = Position(
            latitude = location.latitude,
            longitude = location.longitude,
        )

        // Trigger a widgets refresh to show that the location has been loaded
        bookmarkStationsWidgetRefreshTrigger.refreshWidgetsWithPosition(this@WidgetLocationService)

        // Stop monitoring device status
        geoLocationManager.unregister(this)

        // Stop the foreground service
        stopForeground(true)

        // Stop the service
        this@WidgetLocationService.stopSelf()
    }

    /**
     * Provider on/off changes are ignored, so only a location update or the availability check in
     * handleMessage ends the service.
     */
    override fun onLocationProviderStatusChange(enabled: Boolean) {
        // No-op
    }
}
