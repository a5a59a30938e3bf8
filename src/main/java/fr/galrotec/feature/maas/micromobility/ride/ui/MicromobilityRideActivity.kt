/*
 * Runs the screen for an ongoing micromobility ride, with a map fragment at the top and a content
 * container that first holds the in-progress fragment and is later replaced by the completed-ride
 * summary. The map view model's location updates follow onStart and onStop, and the network status
 * sets the status bar style while the activity is started. A LockSuccess from the lock view model
 * asks it for a redirection. That redirection either opens the mandatory end-of-ride picture
 * screen, whose OK result leads to the summary, or shows the summary at once.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint
import fr.galrotec.feature.maas.common.ui.MicromobilityItineraryPaint
import fr.galrotec.feature.maas.common.ui.MockNotifManager
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityItineraryUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityLockRideUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.RedirectRideEndComplete
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityLockRideViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.utils.Coordinates
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject
import javax.inject.Named

/**
 * Both fragments call back into this activity through their InteractionListener interfaces to draw
 * itineraries, open dialogs or screens, close, or report remote completion.
 */
@AndroidEntryPoint
class MicromobilityRideActivity : MicromobilityRideActivityBase(R.layout.kick_scooter_ride_activity), MicromobilityRideInProgressFragment.InteractionListener, MicromobilityRideCompletedFragment.InteractionListener {

    companion object {
        /**
         * Map zoom level used when a ride is in progress.
         */
        internal val MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL = ZoomLevel.fromGoogleScale(17f)
    }

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var maasItineraryPaint: MaasItineraryPaint

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var micromobilityItineraryPaint: MicromobilityItineraryPaint

    /**
     * The mock manager receives this activity's onCreate, onNewIntent and onDestroy calls.
     */
    @Inject
    @Named("KickScooter")
    lateinit var mockNotifManager: MockNotifManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    private lateinit var statusBar: View

    private lateinit var networkAwareView: NetworkAwareView

    private val mapViewModel: MapViewModel by viewModels()

    private val mapPoisViewModel: MapPoisViewModel by viewModels()

    private val lockRideViewModel: MicromobilityLockRideViewModel by viewModels()

    /**
     * Read from the launching intent on first use and then cached, so both fragments get the same
     * value, which is null when the extra is absent.
     */
    private val originFlowExtra: MicromobilityOriginFlowExtra? by lazy { readOriginFlowExtra() }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    private val rideEndLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRideEndResult(it)
    }

    /**
     * The back callback also uses this: it goes home with a clear-top intent, then finishes.
     */
    override fun close() {
        startActivity(CommonIntents.redirectToHomeClearTop(this))
        finish()
    }

    override fun drawItinerary(itineraryUiModel: MicromobilityItineraryUiModel) {
        // If the map is not ready yet, the itinerary is dropped, and nothing here draws it again
        // later.
        val map = mapViewModel.map ?: return
        when (itineraryUiModel) {
            is MicromobilityItineraryUiModel.Parabola -> {
                maasItineraryPaint.drawItinerary(map, itineraryUiModel)
            }
            is MicromobilityItineraryUiModel.Polyline -> {
                micromobilityItineraryPaint.drawItinerary(map, itineraryUiModel)
            }
        }
    }

    override fun finishRide(vendor: String, vehicleType: String) {
        // Vendor and vehicle type are passed straight to the lock dialog; the lock outcome comes
        // back through lockRideViewModel's LiveData observed in onCreate.
        navigationManager.showDialog(this, MicromobilityLockRideDialogFragment.newInstance(vendor, vehicleType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val rootView = window.decorView

        // Edge-to-edge is enabled first, then the bottom system-gesture inset is applied as
        // padding on the decor view.
        rootView.setSystemGesturesInsetBottomPaddingConsumed()

        statusBar = findViewById(R.id.micromobility_status_bar)
        networkAwareView = findViewById(R.id.micromobility_network_aware_layout)

        // Unlike the content fragment, the map fragment is replaced on every creation, including
        // recreation after a configuration change.
        supportFragmentManager.commit {
            replace(R.id.micromobility_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
        }

        launchWhenStarted {
            // The negated status value is passed as the fourth argument each time the network
            // status emits.
            networkManager.networkStatus.collect {
                setStatusBarNetworkAwareAndAppearanceLightStyle(
                    statusBar,
                    null,
                    networkAwareView,
                    !it,
                    false
                )
            }
        }

        // mapPoisViewModel fills four of the observer's roles, and it is also added to the
        // lifecycle below.
        MapObserver(mapViewModel, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel).bind(lifecycle)

        lifecycle.addObserver(mapPoisViewModel)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close()
                }
            }
        )

        // All three observers use this activity as their lifecycle owner, so they are delivered
        // only while it is at least started.
        mapViewModel.mapReady.observe(this, ::onMapReady)
        lockRideViewModel.getLockUiModelLiveData().observe(this, ::onLockUiModelChanged)
        lockRideViewModel.getRedirectRideEndCompleteLiveData().observe(this, ::onRedirectChanged)

        // This runs only on first creation; after recreation the fragment manager restores
        // whichever fragment the container held, in-progress or completed.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(
                this,
                R.id.kick_scooter_ride_content_container,
                MicromobilityRideInProgressFragment.newInstance(originFlowExtra).animateBottomSheetSlideInOut()
            )
        }

        mockNotifManager.onCreate(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        mockNotifManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored with setIntent, so originFlowExtra keeps the value from the
        // original launch intent.
        mockNotifManager.onNewIntent(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once.
        mapViewModel.showGeolocationButton()
    }

    override fun onRideCompleted() {
        // A remote completion is handed to the view model, which then publishes its own states to
        // the observers registered in onCreate.
        lockRideViewModel.onRideRemotelyCompleted()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopObservingLocationUpdate in onStop, so location updates run only while
        // the activity is started.
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        mapViewModel.stopObservingLocationUpdate()
    }

    override fun openSafetyInstructions() {
        startActivity(MaasIntents.openMicromobilityInstructions(context = this))
    }

    /**
     * The controller argument is unused; the camera moves only if location updates are available
     * and a last fix exists, and otherwise it stays where the map put it.
     */
    private fun onMapReady(mapController: MapController?) {
        moveToLastLocation()
    }

    private fun onLockUiModelChanged(uiModel: MicromobilityLockRideUiModel) {
        // States other than LockSuccess are ignored here.
        if (uiModel == MicromobilityLockRideUiModel.LockSuccess) {
            lockRideViewModel.checkEndRideCompleteRedirection()
        }
    }

    private fun onRedirectChanged(redirect: RedirectRideEndComplete) {
        when (redirect) {
            // The picture path reaches the summary only through onRideEndResult, so a cancelled
            // picture screen leaves the current fragment in place.
            RedirectRideEndComplete.RedirectToEndRidePictureMandatory.INSTANCE -> rideEndLauncher.launch(MaasIntents.openMicromobilityEndMandatoryPicture(context = this))
            RedirectRideEndComplete.RedirectToEndRideSummary.INSTANCE -> showRideSummary()
        }
    }

    private fun moveToLastLocation() {
        if (geoLocationManager.isLocationUpdatesAvailable) {
            val location = geoLocationManager.lastLocation
            if (location != null) {
                mapViewModel.moveCamera(
                    latLng = Coordinates.toLatLng(location),
                    zoomLevel = MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL
                )
            }
        }
    }

    private fun onRideEndResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showRideSummary()
        }
    }

    private fun readOriginFlowExtra(): MicromobilityOriginFlowExtra? {
        // Returns null when the launching intent lacks this key.
        return intent.getParcelableExtra("extra_micromobility_from_origin_flow")
    }

    private fun showRideSummary() {
        // This replaces the in-progress fragment in the same container that onCreate filled.
        navigationManager.replaceFragment(
            this,
            R.id.kick_scooter_ride_content_container,
            MicromobilityRideCompletedFragment.newInstance(originFlowExtra).animateBottomSheetSlideInOut(),
            false
        )
    }
}
