/*
 * Hosts turn-by-turn GPS navigation on top of a map fragment. onCreate reads the navigation extra
 * into mode and waypoints, installs the map fragment on first creation, and observes the view
 * model's status. Each onResume asks for location permission unless a prompt is still pending; a
 * grant leads to geoLocationProvider.enableLocation, whose success callback starts navigation once
 * both fine and coarse permissions are held. Starting waits for a first fix from the singleton
 * location manager, then hands the waypoints to NavigationStarter and turns on map tracking. The
 * flags awaitingLocation and navigationStarted, shared by these callbacks, keep prompts and the
 * start from repeating.
 */
package fr.galrotec.library.map.sdk.calvevel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mapbox.navigation.ui.voice.TextToSpeechHelper
import com.calvevel.location.CalvevelLocationManager
import com.calvevel.location.OnMyLocationChangedListener
import com.calvevel.map.MapController
import com.calvevel.mappygps.BottomSheetElement
import com.calvevel.mappygps.CalvevelGPSHostInterface
import com.calvevel.mappygps.model.Waypoint
import com.calvevel.mappygps.ui.fragment.overlay.CalvevelGPSGUIDefaultFragment
import com.calvevel.mappygps.ui.fragment.overlay.CalvevelGPSOverlayFragment
import com.calvevel.mappygps.viewmodel.navigation.NavigationGPSViewModel
import com.calvevel.mappygps.viewmodel.navigation.model.NavigationGPSStatus
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.GeoLocationProvider
import fr.galrotec.library.map.R
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.utils.toModel
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.extras.NavigationExtras
import timber.log.Timber
import javax.inject.Inject

/**
 * Hosts Calvevel GPS navigation. It needs the "CalvevelNav:navigation" extra, and on first creation also
 * "CalvevelNav:map_center". Navigation starts only after location permission is granted and location
 * is enabled.
 */
@AndroidEntryPoint
class CalvevelNavigationActivity : CalvevelBaseActivity(),
    CalvevelGPSHostInterface,
    PermissionManager.PermissionListener,
    EnableLocationListener {

    @Inject
    lateinit var geoLocationProvider: GeoLocationProvider

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var mapTracker: MapTracker

    private val navigationViewModel: NavigationGPSViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val locationManager: CalvevelLocationManager by lazy { CalvevelLocationManager.getInstance() }

    /**
     * Set in onCreate from the navigation extra, then passed to the tracker and to the stop-button
     * report, so it must not be read before onCreate assigns it.
     */
    lateinit var mode: NavigationModel.Mode
    private lateinit var waypoints: List<Waypoint>

    /**
     * True once NavigationStarter.start has run. The error and cancel statuses set it back to
     * false, so a later startNavigation call can start the route again.
     */
    private var navigationStarted = false
    /**
     * True while a rationale or a location-enable request is outstanding. System dialogs pause and
     * resume the activity, and this flag keeps onResume from asking for permission again on top of
     * them.
     */
    private var awaitingLocation = false
    /**
     * Non-null only between registering the first-fix listener and either its first non-null
     * location or onDestroy.
     */
    private var pendingLocationListener: OnMyLocationChangedListener? = null

    init {
        // Track the GPS settings bottom sheet once the GPS GUI fragment's view is created
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CalvevelGPSOverlayFragment) {
                // The GUI fragment is a child of the overlay fragment, so a second attach listener
                // is needed on the overlay's own child manager.
                fragment.childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
                    if (childFragment is CalvevelGPSGUIDefaultFragment) {
                        childFragment.lifecycleScope.launchWhenCreated {
                            // Observed with the activity as owner, so every new view lifecycle of
                            // the GUI fragment registers the tracker again. A null owner, which
                            // means the view is gone, does nothing.
                            childFragment.viewLifecycleOwnerLiveData.observe(this@CalvevelNavigationActivity) { viewLifecycleOwner ->
                                viewLifecycleOwner?.lifecycleScope?.launchWhenCreated {
                                    childFragment.view?.let { view ->
                                        mapTracker.observeGpsSettingsBottomSheet(view, mode)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast throws if the container holds no fragment or a different type. On first creation,
     * commitNow in onCreate ensures that the fragment is present before anything calls this.
     */
    override fun getCalvevelMapFragment(): CalvevelMapFragment =
        supportFragmentManager.findFragmentById(R.id.map_fragment) as CalvevelMapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gps)

        // Gather navigation data
        val navigation = intent.getParcelableExtra<NavigationExtras?>("CalvevelNav:navigation")
        // Return right after finish, because mode and waypoints would stay uninitialized and any
        // later use of them would throw.
        if (navigation == null) {
            Timber.e("Missing navigation extra")
            finish()
            return
        }
        mode = navigation.mode.toModel()
        // Keeps the extra's order. Each coordinate and transport mode is converted to the Calvevel
        // types that the view model expects.
        waypoints = navigation.waypoints.map { waypoint ->
            Waypoint(
                waypoint.coordinate.toMapboxLatLng(),
                waypoint.transportMode.toCalvevelTransportMode()
            )
        }

        // After recreation the FragmentManager restores the map fragment itself. The center extra
        // is then not read, but on first creation `!!` throws if it is missing. The zoom defaults
        // to 17.0 on the Calvevel scale.
        if (savedInstanceState == null) {
            val mapCenter = intent.getParcelableExtra<LatLng>("CalvevelNav:map_center")!!
            val zoomLevel = ZoomLevel.fromCalvevelScale(
                intent.getDoubleExtra("CalvevelNav:map_zoom", 17.0)
            )
            // commitNow makes the fragment findable at once through getCalvevelMapFragment.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.map_fragment,
                    mapProviderRepository.createMapFragment(mapCenter, zoomLevel, true)
                )
                .commitNow()
        }

        // Assign listeners
        mapTracker.observeGpsSettingToggles(lifecycle, this)
        // Tied to the activity lifecycle, so statuses arrive only while it is started and stop at
        // destroy.
        observeNavigationStatus()
    }

    override fun onGPSBackPressed() {
        // Reports the stop with the current mode before the route is stopped and the screen
        // closes.
        mapViewModel.onStopNavigationButtonClick(mode)

        // Stop route and close
        navigationViewModel.stop()
        finish()
    }

    override fun getBottomSheetIcon(): BottomSheetElement? = super.getBottomSheetIcon()

    private fun observeNavigationStatus() {
        navigationViewModel.navigationGPSStatus.observe(this) { status ->
            Timber.i("Navigation status: %s", status)
            // Only the error statuses act. Success keeps navigationStarted true, and Default is
            // the status before any start.
            when (status) {
                // Request for a location to be provided
                is NavigationGPSStatus.Error.NoUserLocation -> {
                    // Clearing the flag lets the next startNavigation, after the location is
                    // granted again, start the route anew.
                    navigationStarted = false
                    showLocationRationale()
                }
                is NavigationGPSStatus.Error.Request -> {
                    navigationStarted = false
                    Timber.e(status.errorMessage)
                    showStartError(getString(R.string.gps_navigation_start_error_message))
                }
                is NavigationGPSStatus.Error.CancelRoute -> {
                    navigationStarted = false
                }
                is NavigationGPSStatus.Success -> {
                }
                NavigationGPSStatus.Default -> {
                    // Do not manage
                }
            }
        }
    }

    private fun showLocationRationale() {
        // If the user dismisses the rationale, the activity closes instead of asking again.
        getPermissionManager().showRationaleUi(this, getString(R.string.gps_navigation_location_not_granted_message)) {
            awaitingLocation = false
            finish()
        }
        // Set after the rationale is shown, so the onResume that follows the dialog does not raise
        // a second permission request.
        awaitingLocation = true
    }

    private fun requestLocationPermission() {
        // The activity is the listener, so the answer comes back through onRequestGranted,
        // onRequestDenied or onRequestExcluded.
        getPermissionManager().requestLocationPermission(this, this)
    }

    override fun onResume() {
        super.onResume()
        if (!awaitingLocation) {
            requestLocationPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates pause with the activity. They resume only in startNavigation, so they
        // restart each time the permission flow reaches it again.
        locationManager.onPause()
    }

    override fun onLocationEnabled() {
        awaitingLocation = false
        // Both permissions must be granted. With coarse only, nothing starts, and because
        // awaitingLocation is now false, the next onResume asks again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startNavigation()
        }
    }

    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
        awaitingLocation = false
        finish()
    }

    override fun onRequestGranted() {
        geoLocationProvider.enableLocation(this, this)
        // enableLocation may show a system dialog that pauses and resumes the activity, so the
        // flag stops onResume from requesting again meanwhile.
        awaitingLocation = true
    }

    override fun onRequestDenied() {
        showLocationRationale()
    }

    override fun onRequestExcluded() {
        showLocationRationale()
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    private fun startNavigation() {
        // Start navigation
        if (!navigationStarted) {
            // Example: on first launch without a fix, a listener is added; a second call before
            // the fix adds nothing; the first non-null location starts the route and removes the
            // listener. With a known fix, the route starts at once.
            if (locationManager.currentLocation == null) {
                // Only one listener waits for the first fix, however often this runs.
                if (pendingLocationListener == null) {
                    locationManager.addLocationChangedListener(object : OnMyLocationChangedListener {
                        override fun onMyLocationChanged(location: Location?) {
                            if (location != null) {
                                navigationStarted = true
                                NavigationStarter.start(navigationViewModel, waypoints)
                                locationManager.removeLocationChangedListener(this)
                                pendingLocationListener = null
                            }
                        }
                    }.also { pendingLocationListener = it })
                }
            } else {
                navigationStarted = true
                NavigationStarter.start(navigationViewModel, waypoints)
            }
        }

        // Map and location
        locationManager.onResume(this)
        // The controller may not be ready yet, so tracking is turned on in the callback whenever
        // the map delivers it.
        getCalvevelMapFragment().getMapControllerAsync { controller ->
            enableLocationTracking(controller)
        }
    }

    private fun enableLocationTracking(controller: MapController) {
        controller.enableLocationMarkerBearing()
        controller.enableTracking()
    }

    private fun showStartError(message: String) {
        // Cancel closes the activity, and Retry runs the whole permission and location flow again
        // rather than restarting the route directly.
        AlertDialog.Builder(this)
            .setTitle(R.string.gps_navigation_start_error_title)
            .setMessage(message)
            .setNegativeButton(R.string.gps_navigation_start_error_button_cancel) { dialog, _ -> closeOnStartError(dialog) }
            .setPositiveButton(R.string.gps_navigation_start_error_button_retry) { dialog, _ -> retryLocationPermission(dialog) }
            .show()
    }

    private fun closeOnStartError(dialog: DialogInterface) {
        finish()
    }

    private fun retryLocationPermission(dialog: DialogInterface) {
        requestLocationPermission()
    }

    /**
     * Both ACTION_DOWN and ACTION_UP are consumed, so the system never adjusts its own default
     * stream. Only the down events, repeats included while the key is held, change the volume, one
     * step each.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.keyCode) {
        // Volume keys
        KeyEvent.KEYCODE_VOLUME_UP -> {
            if (event.action == KeyEvent.ACTION_DOWN) {
                adjustVolume(this, true)
            }
            true
        }
        KeyEvent.KEYCODE_VOLUME_DOWN -> {
            if (event.action == KeyEvent.ACTION_DOWN) {
                adjustVolume(this, false)
            }
            true
        }
        else -> super.dispatchKeyEvent(event)
    }

    private fun adjustVolume(context: Activity, raise: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Adjusts whichever stream TextToSpeechHelper returns for this audio setup, not the stream
        // the system would pick.
        val stream = TextToSpeechHelper.getAudioStream(context, audioManager)
        val direction = if (raise) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER
        // FLAG_SHOW_UI shows the system volume panel, and FLAG_PLAY_SOUND plays the feedback tone.
        audioManager.adjustStreamVolume(stream, direction, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
    }

    override fun onDestroy() {
        // The listener waiting for a first fix is on the singleton manager, so it is removed here.
        pendingLocationListener?.let { locationManager.removeLocationChangedListener(it) }
        pendingLocationListener = null
        // Cleanup runs before super, while the fields are still in place.
        super.onDestroy()
    }

}
