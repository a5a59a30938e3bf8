/*
 * Runs the micromobility reservation flow: a map fragment sits above a content container in which
 * the order summary, confirm order, payment web view and payment error fragments replace one
 * another through NavigationManager. The required order summary extra from the launching intent
 * sets the map's zone filter, the payment success tracking and the guideline check after payment.
 * The optional origin flow extra adds an itinerary drawing and is passed on to the ride screen.
 * The content fragment currently shown, combined with the latest network status, decides whether
 * the map is hidden and which status bar style applies. After payment is confirmed, the view model
 * emits either a redirect to the ride or a request for the instructions screen, and returning from
 * that screen always leads to the ride.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.MicromobilityItineraryPaint
import fr.galrotec.feature.maas.micromobility.instructions.presentation.model.MicromobilityInstructionsUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.ProviderTermsUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.toMicromobilityItineraryPolylineUiModel
import fr.galrotec.feature.maas.micromobility.reservation.tracker.MicromobilityReservationTracker
import fr.galrotec.feature.maas.micromobility.reservation.viewmodel.MicromobilityReservationViewModel
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.feature.maas.payment.ui.MaasConfirmOrderFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentErrorFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentMethodsFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentWebViewFragment
import fr.galrotec.feature.maas.payment.ui.MaasSavePaymentMethodFragment
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.map.pois.viewmodel.model.MicromobilityZoneDetail
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives the callbacks of the order summary, payment web view and confirm order fragments and
 * turns them into fragment replacements, outside activities or view model calls.
 */
@AndroidEntryPoint
internal class MicromobilityReservationActivity :
    Hilt_MicromobilityReservationActivity(R.layout.micromobility_reservation_activity),
    MicromobilityOrderSummaryFragment.InteractionListener,
    MaasPaymentWebViewFragment.InteractionListener,
    MaasConfirmOrderFragment.InteractionListener {

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var micromobilityItineraryPaint: MicromobilityItineraryPaint

    @Inject
    lateinit var micromobilityReservationTracker: MicromobilityReservationTracker

    @Inject
    lateinit var zoneDetailPopupFactory: ZoneDetailPopupFactory

    /**
     * Starts as connected, so the status bar is styled as online until the first network status
     * emission. It is written by the network collector and read only by configureStatusBar.
     */
    private var networkConnected = true
    /**
     * Holds at most one zone popup, because each new notification and each onStop dismisses the
     * previous one first.
     */
    private var popupWindow: PopupWindow? = null
    private lateinit var networkAwareView: NetworkAwareView
    private lateinit var statusBar: View
    private lateinit var navIcon: ImageView
    /**
     * Read lazily on first access, which happens in onCreate when the vehicle type is resolved. A
     * missing extra therefore throws IllegalStateException during creation.
     */
    private val orderSummaryExtras by lazy { readOrderSummaryExtra() }
    /**
     * Null when the intent carries no origin flow. drawItinerary then draws nothing, and the null
     * value is passed unchanged to the ride screen.
     */
    private val originFlowExtra by lazy { readOriginFlowExtra() }
    private val mapViewModel by viewModels<MapViewModel>()
    private val mapPoisViewModel by viewModels<MapPoisViewModel>()
    private val reservationViewModel by viewModels<MicromobilityReservationViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val instructionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onInstructionsResult(it)
    }

    private fun readOrderSummaryExtra(): MicromobilityOrderSummaryExtras =
        intent.getParcelableExtra("extra_micromobility_summary_order")
            ?: error("Argument extra_micromobility_summary_order is required")

    private fun readOriginFlowExtra(): MicromobilityOriginFlowExtra? {
        return intent.getParcelableExtra("extra_micromobility_from_origin_flow")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        // Views
        statusBar = findViewById(R.id.micromobility_reservation_status_bar)
        networkAwareView = findViewById(R.id.micromobility_reservation_aware_layout)
        navIcon = findViewById(R.id.micromobility_information_nav_icon)

        // Unlike the summary fragment, this commit also runs on recreation, so any restored map
        // fragment is replaced with a new one built from mapViewModel.
        supportFragmentManager.commit {
            replace(R.id.micromobility_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
        }

        // Network status observer
        launchWhenStarted {
            // Each emission looks up the current content fragment, so the status bar style always
            // combines the latest connectivity with the screen being shown.
            networkManager.networkStatus.collect { isConnected ->
                networkConnected = isConnected
                val fragment = supportFragmentManager.findFragmentById(R.id.micromobility_reservation_content_container)
                updateStatusBarStyle(fragment)
            }
        }

        // Observe fragment change
        navigationManager.newFragmentLiveData(this, R.id.micromobility_reservation_content_container).observe(this) { newFragment ->
            onFragmentChanged(newFragment)
        }

        // The same MapPoisViewModel instance is passed for all four POI-related roles of the
        // observer.
        MapObserver(
            mapViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
        ).bind(lifecycle)
        // Also registered as a lifecycle observer in its own right, in addition to the MapObserver
        // binding above.
        lifecycle.addObserver(mapPoisViewModel)

        // An unrecognised label makes fromLabel return null. In that case the error is logged and
        // the map POIs are disabled instead of filtered by provider, vehicle type and offer.
        val vehicleType = VehicleType.fromLabel(orderSummaryExtras.vehicleType)
        mapPoisViewModel.setConfig(if (vehicleType != null) {
            MapPoisConfig.Filters(
                MapPoisFilter.MicromobilityZoneFilter(
                    orderSummaryExtras.providerName,
                    VehicleType.toDomain(vehicleType),
                    orderSummaryExtras.offerReference,
                ),
            )
        } else {
            Timber.e("Unknown vehicle type `%s`", orderSummaryExtras.vehicleType)
            MapPoisConfig.Disabled
        })

        // A null notification clears the popup. A non-null one replaces it, as handled in
        // onZoneNotificationChange.
        mapPoisViewModel.getZoneNotification().observe(this, ::onZoneNotificationChange)

        // Observe the map's state
        mapViewModel.mapReady.observe(this) { map ->
            drawItinerary(map)
        }

        // Open summary order
        if (savedInstanceState == null) {
            // Runs only on first creation. After recreation, the fragment manager restores
            // whichever content fragment was showing, and the fragment-change observer restyles
            // the screen for it.
            navigationManager.replaceFragment(
                this,
                R.id.micromobility_reservation_content_container,
                MicromobilityOrderSummaryFragment
                    .newInstance(orderSummaryExtras, originFlowExtra)
                    .animateBottomSheetSlideInOut(),
            )
        }

        // Micromobility instruction
        reservationViewModel.micromobilityInstructionsLiveData.observe(this) {
            handleInstructions(it)
        }

        // Vendor conditions
        reservationViewModel.providerTermsRedirection.observe(this) {
            onProviderTermsUpdate(it)
        }
    }

    /**
     * Requested on every resume.
     */
    override fun onResume() {
        super.onResume()

        // Show geolocation button
        mapViewModel.showGeolocationButton()
    }

    /**
     * Location observation is started here and stopped in onStop, so updates arrive only while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()

        // Check location status & observe location change
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()

        // Clearing the reference after dismissing it means a later notification starts from no
        // popup.
        popupWindow?.dismiss()
        popupWindow = null

        mapViewModel.stopObservingLocationUpdate()
    }

    /**
     * The URL comes from the view model's terms of sale property and opens in the shared web
     * screen.
     */
    override fun openAppConditions() {
        val webExtras = WebExtras(
            url = reservationViewModel.termsAndConditionsOfSaleUrl,
            titleId = R.string.maas_ratp_conditions_action_bar_title,
        )
        val intent = CommonIntents.openWeb(this, webExtras)
        startActivity(intent)
    }

    override fun openConfirmOrder() {
        navigationManager.replaceFragment(
            this,
            R.id.micromobility_reservation_content_container,
            MaasConfirmOrderFragment(),
        )
    }

    override fun openPaymentMethods() {
        // TODO Open Payment methods
        Toast.makeText(this, "Open payment methods", Toast.LENGTH_SHORT).show()
    }

    override fun openPaymentWebView(paymentUrl: String) {
        navigationManager.replaceFragment(
            this,
            R.id.micromobility_reservation_content_container,
            MaasPaymentWebViewFragment.newInstance(paymentUrl),
        )
    }

    /**
     * The result does not come back from this call. It arrives through providerTermsRedirection
     * and is handled by onProviderTermsUpdate.
     */
    override fun openVendorConditions() {
        reservationViewModel.openProviderConditions()
    }

    override fun returnToOffers() {
        finish()
    }

    override fun showPaymentError(model: MaasConfirmPaymentUiModel?) {
        navigationManager.replaceFragment(
            this,
            R.id.micromobility_reservation_content_container,
            MaasPaymentErrorFragment.newInstance(model),
        )
    }

    /**
     * Tracks the success using the summary extras, then asks the view model whether guidelines are
     * needed. The answer arrives through micromobilityInstructionsLiveData, which is routed to
     * handleInstructions.
     */
    override fun paymentConfirmed(orderReference: String) {
        micromobilityReservationTracker.trackBatchEventPaymentSuccess(
            orderSummaryExtras.providerName,
            orderSummaryExtras.vehicleType,
        )

        // Check user has already read a specific guidelines or not
        reservationViewModel.verifyMicrobilityGuidelines(
            orderSummaryExtras.vehicleType,
            orderSummaryExtras.hasPhysicalLock
        )
    }

    /**
     * Draws the itinerary on the map when the origin flow is an itinerary flow
     *
     * @param map : MapController?
     */
    private fun drawItinerary(map: MapController?) {
        if (map == null) return
        // Only an itinerary origin flow is drawn. Any other flow type, or no flow at all, returns
        // without drawing.
        val itineraryFlow = originFlowExtra as? MicromobilityOriginFlowExtra.FromItineraryFlow ?: return
        micromobilityItineraryPaint.drawItinerary(
            map,
            itineraryFlow.toMicromobilityItineraryPolylineUiModel(),
        )
    }

    // Handle instructions result
    private fun handleInstructions(instructions: MicromobilityInstructionsUiModel) {
        // Chooses between going straight to the ride and first showing the instructions screen,
        // whose result then also leads to the ride.
        when (instructions) {
            is MicromobilityInstructionsUiModel.RedirectToRideInProgress -> redirectToRide()
            is MicromobilityInstructionsUiModel.RedirectToMicromobilityInstructions -> launchInstructions()
        }
    }

    /**
     * Opens the micromobility ride and finishes this activity
     */
    private fun redirectToRide() {
        val intent = MaasIntents.openMicromobilityRide(this, originFlowExtra)
        startActivity(intent)
        // Finishing right after starting the ride keeps this reservation screen out of the back
        // stack.
        finish()
    }

    private fun launchInstructions() {
        instructionsLauncher.launch(MaasIntents.openMicromobilityInstructions(this))
    }

    /**
     * The result code and data are ignored, so any return from the instructions screen, including
     * backing out of it, opens the ride.
     */
    private fun onInstructionsResult(result: ActivityResult) {
        redirectToRide()
    }

    private fun onProviderTermsUpdate(model: ProviderTermsUiModel) {
        when (model) {
            is ProviderTermsUiModel.Success -> {
                val webExtras = WebExtras(
                    url = model.termsUrl,
                    titleId = R.string.maas_vendor_conditions_action_bar_title,
                )
                val intent = CommonIntents.openWeb(this, webExtras)
                startActivity(intent)
            }
            // The error is shown as a short snackbar on the network-aware layout, and no page is
            // opened.
            ProviderTermsUiModel.Error -> {
                val message = getString(R.string.maas_vendor_conditions_error_message)
                Snackbar.make(networkAwareView, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun onZoneNotificationChange(notification: MicromobilityZoneDetail?) {
        // The old popup is dismissed before the null check, so a null notification both hides it
        // and clears the reference.
        popupWindow?.dismiss()
        if (notification == null) {
            popupWindow = null
            return
        }
        val uiModel = notification.zoneDetailUiModel
        popupWindow = zoneDetailPopupFactory.createPopup(this, uiModel.titleResId, uiModel.descriptionResId, uiModel.illustrationResId)
        // showAsDropDown places the popup below its anchor. The negative offset of the icon's
        // height lifts it back up, so for a 48 px icon the popup's top lines up with the icon's
        // top and covers it.
        popupWindow?.showAsDropDown(navIcon, 0, -navIcon.height)
    }

    /**
     * Passes the inverse of networkConnected, so the helper receives true when the device is
     * offline.
     */
    private fun configureStatusBar(statusBarStyle: StatusBarStyle, isLight: Boolean) {
        this.setStatusBarNetworkAwareAndAppearanceLightStyle(
            statusBar,
            statusBarStyle,
            networkAwareView,
            !networkConnected,
            isLight,
        )
    }

    /**
     * When the map fragment cannot be found, the show/hide commit is skipped, but the status bar
     * is still restyled.
     */
    private fun onFragmentChanged(newFragment: Fragment?) {
        val fragmentMap = supportFragmentManager.findFragmentById(R.id.micromobility_map_fragment)
        if (fragmentMap != null) {
            supportFragmentManager.commit {
                // The map is hidden behind the five payment-related screens and shown for every
                // other fragment, including null.
                if (newFragment is MaasConfirmOrderFragment ||
                    newFragment is MaasPaymentWebViewFragment ||
                    newFragment is MaasPaymentErrorFragment ||
                    newFragment is MaasPaymentMethodsFragment ||
                    newFragment is MaasSavePaymentMethodFragment
                ) {
                    hide(fragmentMap)
                } else {
                    show(fragmentMap)
                }
            }
        }
        updateStatusBarStyle(newFragment)
    }

    /**
     * The five fragment types here must match those in onFragmentChanged. The payment screens get
     * the RATP style with dark status bar content, and every other fragment, including null, gets
     * the transparent style with light content.
     */
    private fun updateStatusBarStyle(newFragment: Fragment?) {
        when (newFragment) {
            is MaasConfirmOrderFragment,
            is MaasPaymentWebViewFragment,
            is MaasPaymentErrorFragment,
            is MaasPaymentMethodsFragment,
            is MaasSavePaymentMethodFragment,
            -> configureStatusBar(StatusBarStyle.RATP, false)

            else -> configureStatusBar(StatusBarStyle.TRANSPARENT, true)
        }
    }
}
