/*
 * Runs WidgetLocationService through Robolectric's ServiceController, pumps the main looper until
 * the service stops itself or ten seconds pass, then checks the position held by its
 * widgetViewModel and counts the refresh-position broadcasts. The first test grants both location
 * permissions, enables GPS with a last known location, sets remote-config map bounds and calls
 * onStart on the app's location lifecycle observer; the second sets none of these. No application
 * is configured, so the app's own Application class is created with its real wiring. Both cases
 * expect the service to stop itself after exactly one refresh broadcast.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.app.android.RatpApp
import fr.galrotec.library.core.geo.Position
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The widget's location service, as the app injects it: with the location on and the app in the foreground, the
 * first position becomes the widget's and the widgets refresh with it; without location, the widgets refresh with
 * the position they have. Either way the service then stops.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetLocationServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so tearDown can destroy the service that runService started.
     */
    private var controller: ServiceController<WidgetLocationService>? = null

    @After
    fun tearDown() {
        // Null when a test failed before runService built the controller.
        controller?.destroy()
    }

    private fun runService(): WidgetLocationService {
        controller = Robolectric.buildService(WidgetLocationService::class.java, Intent(app, WidgetLocationService::class.java))
        // Robolectric runs onCreate, then onStartCommand with flags 0 and start id 1.
        val service = controller!!.create().startCommand(0, 1).get()
        // The deadline bounds the wait when the service never stops itself, so the assertions then
        // fail instead of the test hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper; the short sleep lets work on other threads
            // move on between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return service
    }

    /**
     * Counts the broadcasts sent from the application context that isRefreshPositionAction
     * accepts.
     */
    private fun refreshesWithPosition() = shadowOf(app).broadcastIntents.count { BookmarkStationsWidgetRefreshTrigger.isRefreshPositionAction(it) }

    @Test
    fun `in the foreground with the location on, the first position goes to the widget and refreshes it`() {
        // The bounds enclose the location set below: 48.8443 lies within 48.6–49.1 and 2.3744
        // within 2.0–2.7.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("map_south_west_latitude" to 48.6, "map_south_west_longitude" to 2.0, "map_north_east_latitude" to 49.1, "map_north_east_longitude" to 2.7),
        )
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8443; longitude = 2.3744 })
        (app as RatpApp).locationAppLifecycleObserver.onStart(ProcessLifecycleOwner.get())

        val service = runService()

        assertEquals(true, shadowOf(service).isStoppedBySelf)
        // The stored position equals the GPS provider's last known location.
        assertEquals(Position(latitude = 48.8443, longitude = 2.3744), service.widgetViewModel.currentPosition)
        assertEquals(1, refreshesWithPosition())
    }

    @Test
    fun `without the location permission the widgets refresh with what they have and the service stops`() {
        val service = runService()

        assertEquals(true, shadowOf(service).isStoppedBySelf)
        // No position is stored, yet one refresh broadcast still goes out.
        assertNull(service.widgetViewModel.currentPosition)
        assertEquals(1, refreshesWithPosition())
    }
}
