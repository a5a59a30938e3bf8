/*
 * Hosts a micromobility ride screen: a map fragment sits behind a content container whose
 * bottom-sheet fragment moves from ride in progress to the ride-completed summary. onCreate wires
 * the map, the offline banner, the window insets, fragment-change callbacks and the LiveData
 * observers that drive the end of the ride. When the lock view model emits LockSuccess, the
 * activity asks it for a redirection. The result either launches a mandatory end-of-ride picture
 * screen for result, or shows the summary directly. statusBarInsetTop is shared between the insets
 * listener and the fragment-change styling, so the offline banner always sits below the status
 * bar.
 */
package fr.bramero.feature.maas.micromobility.ride.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.common.ui.MaasItineraryPaint
import fr.bramero.feature.maas.common.ui.MicromobilityItineraryPaint
import fr.bramero.feature.maas.common.ui.MockNotifManager
import fr.bramero.feature.maas.micromobility.reservation.model.MicromobilityItineraryUiModel
import fr.bramero.feature.maas.micromobility.ride.model.MicromobilityLockRideUiModel
import fr.bramero.feature.maas.micromobility.ride.model.RedirectRideEndComplete
import fr.bramero.feature.maas.micromobility.ride.viewmodel.MicromobilityLockRideViewModel
import fr.bramero.feature.map.pois.viewmodel.MapPoisViewModel
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.resetStatusBarFlag
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.location.FineGeoLocationManager
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.sdk.api.MapController
import fr.bramero.library.map.sdk.api.ZoomLevel
import fr.bramero.library.map.ui.lifecycle.MapObserver
import fr.bramero.library.map.utils.Coordinates
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class MicromobilityRideActivity : AppCompatActivity(R.layout.kick_scooter_ride_activity),
    MicromobilityRideInProgressFragment.InteractionListener,
    MicromobilityRideCompletedFragment.InteractionListener {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var maasItineraryPaint: MaasItineraryPaint

    @Inject
    lateinit var micromobilityItineraryPaint: MicromobilityItineraryPaint

    @Inject
    @Named("KickScooter")
    lateinit var mockNotifManager: MockNotifManager

    private val mapViewModel: MapViewModel by viewModels()
    private val mapPoisViewModel: MapPoisViewModel by viewModels()
    private val lockRideViewModel: MicromobilityLockRideViewModel by viewModels()
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    /**
     * Stays 0 until the first insets dispatch, so styling applied before that puts the banner at
     * the very top until the listener runs.
     */
    private var statusBarInsetTop = 0

    /**
     * Read lazily from the launching intent and may be null when the extra is absent; it is passed
     * unchanged to both the in-progress and the completed fragment.
     */
    private val originFlowExtra by lazy { intent.getParcelableExtra<MicromobilityOriginFlowExtra>("extra_micromobility_from_origin_flow") }

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity is started. Only RESULT_OK from the picture screen leads to the summary; any other
     * result leaves the current fragment in place.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            showRideSummary()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        networkAwareLayout = findViewById(R.id.network_aware_layout)

        supportFragmentManager.beginTransaction()
            .apply {
                replace(R.id.micromobility_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            }
            .commit()

        // Records the top system inset for later fragment changes and returns the insets
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            statusBarInsetTop = insets.systemWindowInsetTop
            networkAwareLayout.offlineBanner.updateMargins(top = statusBarInsetTop)
            insets
        }

        networkManager.networkStatus.observe(this, OfflineBannerObserver())

        // Each fragment that the navigation manager reports for the content container re-applies
        // the fullscreen status bar and banner margin.
        navigationManager.newFragmentLiveData(this, R.id.kick_scooter_ride_content_container)
            .observe(this, FragmentChangedReference())

        // Bound to the activity lifecycle; mapPoisViewModel fills four of its constructor roles.
        MapObserver(
            mapViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel
        ).also { it.bind(lifecycle) }

        lifecycle.addObserver(mapPoisViewModel)

        // The callback is created enabled, so back never pops the fragment stack here; it always
        // leaves through close() to the home screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close()
                }
            }
        )

        mapViewModel.mapReady.observe(this, MapReadyObserver())
        lockRideViewModel.lockUiModelLiveData.observe(this, LockUiModelObserver())
        lockRideViewModel.redirectRideEndCompleteLiveData.observe(this, RedirectRideEndObserver())

        // Only on first creation: after recreation the fragment manager restores the existing
        // content fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(
                this,
                R.id.kick_scooter_ride_content_container,
                MicromobilityRideInProgressFragment.newInstance(originFlowExtra)
            .animateBottomSheetSlideInOut()
            )
        }

        // The notification manager receives onCreate, onNewIntent and onDestroy from this
        // activity's own callbacks.
        mockNotifManager.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mockNotifManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mockNotifManager.onNewIntent(this)
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.showGeolocationButton()
    }

    /**
     * Location updates are observed only between onStart and onStop, so none arrive while the
     * activity is not visible.
     */
    override fun onStart() {
        super.onStart()
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        mapViewModel.stopObservingLocationUpdate()
    }

    override fun openSafetyInstructions() {
        startActivity(MaasIntents.openMicromobilityInstructions(this))
    }

    /**
     * The in-progress fragment reports a ride ended elsewhere; the view model decides what
     * follows.
     */
    override fun onRideCompleted() {
        lockRideViewModel.onRideRemotelyCompleted()
    }

    override fun finishRide(vendor: String, vehicleType: String) {
        navigationManager.showDialog(this, MicromobilityLockRideDialogFragment.newInstance(vendor, vehicleType))
    }

    /**
     * Does nothing while the map controller is null, so itineraries sent before the map is ready
     * are dropped. Parabola and Polyline models use separate painters.
     */
    override fun drawItinerary(itineraryUiModel: MicromobilityItineraryUiModel) {
        mapViewModel.map?.let { map ->
            when (itineraryUiModel) {
                is MicromobilityItineraryUiModel.Parabola -> maasItineraryPaint.drawItinerary(map, itineraryUiModel)
                is MicromobilityItineraryUiModel.Polyline -> micromobilityItineraryPaint.drawItinerary(map, itineraryUiModel)
            }
        }
    }

    /**
     * Opens home with a clear-top intent and finishes this activity, so the ride screen is not
     * left on the back stack.
     */
    override fun close() {
        startActivity(CommonIntents.redirectToHomeClearTop(this))
        finish()
    }

    /**
     * Reached either from the redirect observer or from a successful picture result. It calls
     * onFragmentChanged directly, so the status bar and banner styling is applied at once
     * alongside the replacement.
     */
    private fun showRideSummary() {
        val fragment = MicromobilityRideCompletedFragment.newInstance(originFlowExtra)
            .animateBottomSheetSlideInOut()
        navigationManager.replaceFragment(
            this,
            R.id.kick_scooter_ride_content_container,
            fragment,
            false
        )
        onFragmentChanged(fragment)
    }

    /**
     * Moves the camera only when location updates are available and a last location exists;
     * otherwise the camera stays where the map put it.
     */
    private fun moveCameraToLastLocation() {
        if (geoLocationManager.isLocationUpdatesAvailable()) {
            geoLocationManager.getLastLocation()?.let { coordinates ->
                mapViewModel.moveCamera(Coordinates.toLatLng(coordinates), MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL)
            }
        }
    }

    /**
     * The fragment argument is ignored: every fragment gets a fullscreen, transparent status bar
     * with the banner pushed down by the recorded inset.
     */
    private fun onFragmentChanged(fragment: Fragment?) {
        applyStatusBarAndBannerMargin(
            isFullscreen = true,
            color = Color.TRANSPARENT,
            offlineBannerMarginTop = statusBarInsetTop
        )
    }

    /**
     * offlineBannerMarginTop defaults to 0, which would put the banner at the top edge under the
     * status bar.
     */
    private fun applyStatusBarAndBannerMargin(
        isFullscreen: Boolean,
        @ColorInt color: Int,
        @Px offlineBannerMarginTop: Int = 0
    ) {
        if (isFullscreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }
        // The window colour changes only while connected. The layout's own status bar colour is
        // always updated, so offline styling is left to the network-aware layout.
        if (networkManager.isConnected) {
            window.statusBarColor = color
        }
        networkAwareLayout.setStatusBarColor(color)
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerMarginTop)
    }

    private inner class FragmentChangedReference : ((Fragment?) -> Unit) {
        override fun invoke(fragment: Fragment?) {
            onFragmentChanged(fragment)
        }
    }

    /**
     * Shows the banner exactly when the network status reports false.
     */
    private inner class OfflineBannerObserver : ((Boolean) -> Unit) {
        override fun invoke(isConnected: Boolean) {
            networkAwareLayout.setOfflineBannerVisible(!isConnected)
        }
    }

    /**
     * The emitted controller, even null, is ignored; each emission re-centres on the last known
     * location.
     */
    private inner class MapReadyObserver : ((MapController?) -> Unit) {
        override fun invoke(map: MapController?) {
            moveCameraToLastLocation()
        }
    }

    /**
     * Only LockSuccess triggers the redirection check; every other lock state is left to other
     * observers.
     */
    private inner class LockUiModelObserver : ((MicromobilityLockRideUiModel) -> Unit) {
        override fun invoke(uiModel: MicromobilityLockRideUiModel) {
            if (uiModel == MicromobilityLockRideUiModel.LockSuccess) {
                lockRideViewModel.checkEndRideCompleteRedirection()
            }
        }
    }

    /**
     * Each redirect value leads to exactly one end-of-ride path: a picture screen whose OK result
     * then shows the summary, or the summary at once.
     */
    private inner class RedirectRideEndObserver : ((RedirectRideEndComplete) -> Unit) {
        override fun invoke(redirectRideEndComplete: RedirectRideEndComplete) {
            when (redirectRideEndComplete) {
                RedirectRideEndComplete.RedirectToEndRidePictureMandatory -> {
                    activityResultLauncher.launch(MaasIntents.openMicromobilityEndMandatoryPicture(this@MicromobilityRideActivity))
                }

                RedirectRideEndComplete.RedirectToEndRideSummary -> {
                    showRideSummary()
                }
            }
        }
    }

    internal companion object {

        /**
         * Zoom used when centring on the user during a ride, given as 17 on the Google zoom scale.
         */
        val MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL = ZoomLevel.fromGoogleScale(17f)
    }
}
