/*
 * Wires the real location stack — permission manager, geofencing manager, device location provider
 * and remote-config map bounds — against Robolectric's shadow LocationManager. startWithGps grants
 * the fine permission, enables location and the GPS provider, runs the lifecycle observer's
 * onStart and registers a listener that records every location it receives. Each test then
 * simulates a fix and idles the main looper so delivery completes before checking what the
 * listener got and the fine manager's lastLocation. Cases covered: an in-bounds fix is delivered,
 * an out-of-bounds fix clears the last location, and no permission means no updates.
 */
package fr.galrotec.library.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location updates from the device's location service to a listener of the fine manager, through
 * the pending intent the manager registers and the app's update receiver. With no remote config
 * the map bounds are all 0, so only a fix on (0, 0) is inside them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationUpdatesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val prefs = app.getSharedPreferences("location-test", Context.MODE_PRIVATE)
    /**
     * Reads the default FirebaseRemoteConfig instance, which holds no fetched values in this test,
     * through the plain Json instance.
     */
    private val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
    /**
     * Every AppConfig method called through this proxy answers null.
     */
    private val permissionManager = PermissionManager(
        app,
        Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> null } as AppConfig,
    )
    private val geofencingManager = GeofencingManager(
        GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json),
        GeofencingRemoteConfigRepository(reader),
        TimeRepository(),
    )
    private val provider = AndroidDeviceLocationProvider(locationManager)
    /**
     * The definitely-denied flag and the geofencing last arrival area share the one location-test
     * preferences file.
     */
    private val denied = LocationModule.provideLocationPermissionDefinitelyDenied(prefs)
    private val bounds = LocationRemoteConfigRepository(reader)

    /**
     * The fine and coarse managers are built from the same collaborators; both go to the update
     * receiver and the lifecycle observer, but only the fine one gets the listener.
     */
    private val fine = FineGeoLocationManager(permissionManager, provider, locationManager, bounds, app, denied, geofencingManager)
    private val coarse = CoarseGeoLocationManager(permissionManager, provider, locationManager, bounds, app, denied, geofencingManager)
    private val observer = LocationAppLifecycleObserver(app, LocationUpdatesBroadcastReceiver(fine, coarse), fine, coarse)
    /**
     * A lifecycle owner whose registry is never moved; it serves only as the argument to onStart.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    private val received = mutableListOf<Location>()
    private val listener = object : LocationListener {
        override fun onLocationUpdate(location: Location) {
            received += location
        }

        override fun onLocationProviderStatusChange(enabled: Boolean) = Unit
    }

    /**
     * A GPS-provider fix at the given coordinates, stamped with the current wall-clock time.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    /**
     * Permission and provider state are set before onStart and register, so they already hold when
     * the observer and manager run.
     */
    private fun startWithGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        observer.onStart(owner)
        fine.register(listener)
    }

    @Test
    fun `a GPS fix reaches the listener of the fine manager`() {
        startWithGps()

        shadowOf(locationManager).simulateLocation(fix(0.0, 0.0))
        // Runs the main looper's queue so the update delivered through the pending intent and
        // receiver reaches the listener before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0.0 to 0.0), received.map { it.latitude to it.longitude })
        // A delta of 0.0 requires the stored latitude to be exactly 0.
        assertEquals(0.0, fine.lastLocation!!.latitude, 0.0)
    }

    @Test
    fun `a fix outside the map bounds clears the last location and reaches no listener`() {
        startWithGps()
        // Calling notify directly seeds lastLocation with an in-bounds fix so its clearing can be
        // seen. The list is emptied next, so only what the simulated fix causes is checked.
        fine.notify(fix(0.0, 0.0))
        received.clear()

        // A fix in Paris lies outside the all-zero bounds, so it must be dropped and must clear
        // the last location.
        shadowOf(locationManager).simulateLocation(fix(48.85, 2.35))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(received.isEmpty())
        assertNull(fine.lastLocation)
    }

    @Test
    fun `without the fine permission no update is requested`() {
        // The same setup as startWithGps except that ACCESS_FINE_LOCATION is never granted.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        observer.onStart(owner)
        fine.register(listener)

        shadowOf(locationManager).simulateLocation(fix(0.0, 0.0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(received.isEmpty())
        // With the permission missing, the fine manager must report location updates as
        // unavailable as well as deliver nothing.
        assertTrue(!fine.isLocationUpdatesAvailable)
    }
}
