/*
 * Runs the GPS navigation screen. onCreate reads the route extras and builds the map fragment
 * once. Each onResume then drives a chain: it requests location permission, onRequestGranted asks
 * geoLocationProvider to enable location, and onLocationEnabled calls startNavigation, which hands
 * the waypoints to NavigationStarter as soon as a location fix exists. Two flags coordinate this
 * chain. locationPermissionPending stops onResume from requesting again while a prompt is open.
 * navigationStarted blocks a second start until an error status clears it. Volume keys are
 * redirected to the voice-guidance audio stream.
 */
package fr.bramero.library.map.sdk.calvevel

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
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
import com.calvevel.mappygps.CalvevelGPSHostInterface
import com.calvevel.mappygps.model.Waypoint
import com.calvevel.mappygps.ui.fragment.overlay.CalvevelGPSGUIDefaultFragment
import com.calvevel.mappygps.ui.fragment.overlay.CalvevelGPSOverlayFragment
import com.calvevel.mappygps.viewmodel.navigation.NavigationGPSViewModel
import com.calvevel.mappygps.viewmodel.navigation.model.NavigationGPSStatus
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.library.core.android.manager.PermissionManager
import fr.bramero.library.core.geo.LatLng
import fr.bramero.library.location.EnableLocationListener
import fr.bramero.library.location.GeoLocationProvider
import fr.bramero.library.map.R
import fr.bramero.library.map.model.NavigationModel
import fr.bramero.library.map.tracker.MapTracker
import fr.bramero.library.map.utils.toModel
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.extras.NavigationExtras
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
internal class CalvevelNavigationActivity : CalvevelBaseActivity(), CalvevelGPSHostInterface,
    PermissionManager.PermissionListener, EnableLocationListener {

    @Inject
    lateinit var geoLocationProvider: GeoLocationProvider

    @Inject
    lateinit var mapTracker: MapTracker

    /**
     * The cast throws if R.id.map_fragment holds no CalvevelMapFragment. onCreate adds the
     * fragment only on first launch and relies on the fragment manager to restore it afterwards.
     */
    override val calvevelMapFragment: CalvevelMapFragment
        get() = supportFragmentManager.findFragmentById(R.id.map_fragment) as CalvevelMapFragment

    private val navigationViewModel by viewModels<NavigationGPSViewModel>()
    private val mapViewModel by viewModels<MapViewModel>()

    private val locationManager: CalvevelLocationManager by lazy { CalvevelLocationManager.getInstance() }
    /**
     * Assigned only in onCreate from the extras. It is read later when navigation actually starts.
     */
    private lateinit var waypoints: List<Waypoint>
    /**
     * Set to true when a start is issued. The NoUserLocation, Request and CancelRoute statuses
     * reset it to false, so a later startNavigation can try again.
     */
    private var navigationStarted = false
    /**
     * Listener waiting for the first fix, if any; only one is registered at a time.
     */
    private var pendingLocationListener: OnMyLocationChangedListener? = null
    /**
     * True while a rationale or location-enable prompt is outstanding. onResume skips the
     * permission request while it is set.
     */
    private var locationPermissionPending = false

    private lateinit var mode: NavigationModel.Mode

    /**
     * Uses the stream that TextToSpeechHelper reports, so the keys change the guidance volume
     * rather than the default stream. FLAG_SHOW_UI shows the system volume slider.
     */
    private fun adjustVolume(activity: Activity, up: Boolean) {
        val am = activity.getSystemService(AUDIO_SERVICE) as AudioManager
        val stream = TextToSpeechHelper.getAudioStream(activity, am)
        val direction = if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER
        am.adjustStreamVolume(stream, direction, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
    }

    /**
     * Runs at construction, before onCreate, so the listener is in place before any fragment
     * attaches. When an overlay fragment attaches, a second listener waits for its GUI child. Once
     * that child is created, each new view it gets is passed to bottom-sheet tracking with the
     * current mode.
     */
    init {
        // Track the GPS settings bottom sheet once the GPS GUI fragment has a view
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CalvevelGPSOverlayFragment) {
                fragment.childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
                    if (childFragment is CalvevelGPSGUIDefaultFragment) {
                        childFragment.lifecycleScope.launchWhenCreated {
                            // The activity is the LiveData owner, so this observation lasts for
                            // the activity's lifetime. Every recreated child view triggers another
                            // tracking call.
                            childFragment.viewLifecycleOwnerLiveData.observe(this@CalvevelNavigationActivity) {
                                it?.lifecycleScope?.launchWhenCreated {
                                    childFragment.view?.let { view ->
                                        observeGpsSettingsBottomSheet(mapTracker, view, mode)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun requestLocationPermission() {
        permissionManager.requestLocationPermission(this, this)
    }

    private fun observeNavigationStatus() {
        navigationViewModel.navigationGPSStatus.observe(this) { status ->
            Timber.i("Navigation status: %s", status)
            when (status) {
                NavigationGPSStatus.Default -> {}
                is NavigationGPSStatus.Error.NoUserLocation -> {
                    navigationStarted = false
                    // showLocationRationale sets locationPermissionPending, so onResume does not
                    // ask for permission again while the rationale is visible.
                    showLocationRationale()
                }
                is NavigationGPSStatus.Error.Request -> {
                    navigationStarted = false
                    Timber.e(status.errorMessage)
                    val message = getString(R.string.gps_navigation_start_error_message)
                    // The dialog's retry button restarts the chain at the permission request. Its
                    // cancel button closes the screen.
                    showStartErrorDialog(message)
                }
                is NavigationGPSStatus.Error.CancelRoute -> {
                    navigationStarted = false
                }
                is NavigationGPSStatus.Success -> {}
            }
        }
    }

    /**
     * If a location is already known, navigation starts at once. Otherwise a single listener waits
     * for the first non-null fix, starts navigation and then unregisters itself. Null fixes are
     * ignored and the listener stays registered. A repeat call while that listener waits adds
     * nothing.
     */
    @RequiresPermission(anyOf = [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION])
    private fun startNavigation() {
        if (!navigationStarted) {
            if (locationManager.currentLocation != null) {
                navigationStarted = true
                NavigationStarter.start(navigationViewModel, waypoints)
            } else if (pendingLocationListener == null) {
                locationManager.addLocationChangedListener(object :
                    OnMyLocationChangedListener {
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
        }

        // Runs on every call, even when navigation has already started. This resumes location
        // updates that onPause stopped and turns tracking back on.
        locationManager.onResume(this)
        calvevelMapFragment.getMapControllerAsync { controller -> enableLocationTracking(controller) }
    }

    private fun enableLocationTracking(controller: MapController) {
        controller.enableLocationMarkerBearing()
        controller.enableTracking()
    }

    private fun showStartErrorDialog(message: String) {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle(R.string.gps_navigation_start_error_title)
            .setMessage(message)
            .setNegativeButton(R.string.gps_navigation_start_error_button_cancel) { _, _ -> activity.finish() }
            .setPositiveButton(R.string.gps_navigation_start_error_button_retry) { _, _ -> this.requestLocationPermission() }
            .show()
    }

    /**
     * The flag is set before the enable result arrives. That way the onResume fired when the
     * enable prompt closes does not request permission again. onLocationEnabled and
     * onLocationNotEnabled clear the flag.
     */
    override fun onRequestGranted() {
        geoLocationProvider.enableLocation(this, this)
        locationPermissionPending = true
    }

    override fun onRequestDenied() {
        showLocationRationale()
    }

    override fun onRequestExcluded() {
        showLocationRationale()
    }

    private fun showLocationRationale() {
        val message = getString(R.string.gps_navigation_location_not_granted_message)
        // The callback runs when the rationale is dismissed. It clears the flag and closes the
        // screen.
        permissionManager.showRationaleUi(this, message) {
            locationPermissionPending = false
            finish()
        }
        locationPermissionPending = true
    }

    /**
     * Both the down and up events of the volume keys are consumed, so the default handling never
     * adjusts another stream. Only ACTION_DOWN changes the volume, so each press, or each repeat
     * while a key is held, moves one step.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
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
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps)

        // Without these extras there is no route. The activity logs the problem, finishes, and
        // returns before the waypoints are used.
        val extras = intent.getParcelableExtra<NavigationExtras>("CalvevelNav:navigation")

        if (extras != null) {
            mode = extras.mode.toModel()
            waypoints = extras.waypoints.map {
                Waypoint(it.coordinate.toMapboxLatLng(), it.transportMode.toCalvevelTransportMode())
            }
        } else {
            Timber.e("Missing navigation extra")
            finish()
            return
        }

        // savedInstanceState is null only on the first creation. On recreation the fragment
        // manager restores the map fragment, so creating it again here would replace the restored
        // one. The map_center extra is required on this path, while the zoom falls back to 17.0.
        if (savedInstanceState == null) {
            // create the map fragment
            val mapCenter = intent.getParcelableExtra<LatLng>("CalvevelNav:map_center")!!.toCalvevelLatLng()
            val mapZoom = intent.getDoubleExtra("CalvevelNav:map_zoom", 17.0)
            val followPedestrian = true
            val mapFragment = CalvevelMapFragment.newInstance(mapCenter, mapZoom, followPedestrian)
            supportFragmentManager.beginTransaction()
                .replace(R.id.map_fragment, mapFragment)
                .commitNow()
        }

        observeGpsSettingToggles(mapTracker, lifecycle, this)
        observeNavigationStatus()
    }

    /**
     * Reports the stop to mapViewModel with the current mode, stops guidance and closes the
     * screen.
     */
    override fun onGPSBackPressed() {
        mapViewModel.onStopNavigationButtonClick(mode)
        navigationViewModel.stop()
        finish()
    }

    override fun onLocationEnabled() {
        locationPermissionPending = false
        // Both permissions must be granted. If only coarse location is granted, enabling location
        // does not start navigation.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
            startNavigation()
        }
    }

    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
        locationPermissionPending = false
        finish()
    }

    /**
     * startNavigation resumes the location manager again on the next successful permission and
     * enable cycle.
     */
    override fun onPause() {
        super.onPause()
        locationManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!locationPermissionPending) {
            requestLocationPermission()
        }
    }

    /**
     * The pending listener belongs to the shared location manager instance and touches this
     * activity's fields. It is removed here so it does not outlive the activity.
     */
    override fun onDestroy() {
        pendingLocationListener?.let { locationManager.removeLocationChangedListener(it) }
        pendingLocationListener = null
        super.onDestroy()
    }
}
