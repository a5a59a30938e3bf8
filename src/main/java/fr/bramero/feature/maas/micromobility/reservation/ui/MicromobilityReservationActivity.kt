/*
 * Runs a micromobility reservation screen: a map fragment fills the background while a content
 * container moves from the order summary to order confirmation, the payment web view and, on
 * failure, a payment error screen. The activity is the listener for those fragments, and their
 * callbacks swap the next fragment into the same container. Each fragment the navigation manager
 * reports hides or shows the map and switches the status bar and offline banner between a
 * full-screen transparent style and a standard style. Once payment is confirmed, the view model
 * decides between the instructions screen and the ride-in-progress screen. Zone notifications from
 * the POI view model appear as a popup anchored to the navigation icon.
 */
package fr.bramero.feature.maas.micromobility.reservation.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.common.ui.MicromobilityItineraryPaint
import fr.bramero.feature.maas.micromobility.instructions.presentation.model.MicromobilityInstructionsUiModel
import fr.bramero.feature.maas.micromobility.reservation.model.ProviderTermsUiModel
import fr.bramero.feature.maas.micromobility.reservation.model.toMicromobilityItineraryPolylineUiModel
import fr.bramero.feature.maas.micromobility.reservation.tracker.MicromobilityReservationTracker
import fr.bramero.feature.maas.micromobility.reservation.viewmodel.MicromobilityReservationViewModel
import fr.bramero.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.bramero.feature.maas.payment.ui.MaasConfirmOrderFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentErrorFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentMethodsFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentWebViewFragment
import fr.bramero.feature.maas.payment.ui.MaasSavePaymentMethodFragment
import fr.bramero.feature.map.pois.model.MapPoisConfig
import fr.bramero.feature.map.pois.model.MapPoisFilter
import fr.bramero.feature.map.pois.viewmodel.MapPoisViewModel
import fr.bramero.feature.map.pois.viewmodel.model.MicromobilityZoneDetail
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.extension.resetStatusBarFlag
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.ZoneDetailPopupFactory
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.maas.data.common.di.type.PaymentFunnelType
import fr.bramero.library.maas.data.common.model.VehicleType
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.ui.lifecycle.MapObserver
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.bramero.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.bramero.library.navigation.extras.WebExtras
import javax.inject.Inject
import timber.log.Timber

/**
 * The three listener interfaces make this activity the callback target for the summary, payment
 * web view and confirm-order fragments; the overrides near the end implement them.
 */
@AndroidEntryPoint
class MicromobilityReservationActivity : BaseActivity(R.layout.micromobility_reservation_activity),
    MicromobilityOrderSummaryFragment.InteractionListener,
    MaasPaymentWebViewFragment.InteractionListener,
    MaasConfirmOrderFragment.InteractionListener {

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var micromobilityItineraryPaint: MicromobilityItineraryPaint

    @Inject
    lateinit var micromobilityReservationTracker: MicromobilityReservationTracker

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var zoneDetailPopupFactory: ZoneDetailPopupFactory

    private val mapViewModel by viewModels<MapViewModel>()
    private val mapPoisViewModel by viewModels<MapPoisViewModel>()
    /**
     * Required extra: the first read throws IllegalStateException when it is absent. It is first
     * read while onCreate builds the POI config, so a missing extra fails during creation.
     */
    private val orderExtras: MicromobilityOrderSummaryExtras by lazy {
        intent.getParcelableExtra<MicromobilityOrderSummaryExtras>("extra_micromobility_summary_order")
            ?: error("Argument extra_micromobility_summary_order is required")
    }
    /**
     * Optional extra, null when absent. It is passed on to the summary fragment and the ride
     * intent, and only FromItineraryFlow also draws an itinerary on the map.
     */
    private val originFlowExtra: MicromobilityOriginFlowExtra? by lazy {
        intent.getParcelableExtra<MicromobilityOriginFlowExtra>("extra_micromobility_from_origin_flow")
    }
    private val reservationViewModel by viewModels<MicromobilityReservationViewModel>()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val instructionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleInstructionsResult)

    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    private lateinit var navIcon: ImageView

    /**
     * Last top system inset seen, kept so the offline banner margin can be restored when leaving a
     * payment screen.
     */
    private var topInset: Int = 0
    /**
     * Currently shown zone popup, or null; kept so it can be dismissed when a new notification
     * arrives or the activity stops.
     */
    private var zoneDetailPopup: PopupWindow? = null

    override val funnelType: PaymentFunnelType
        get() = PaymentFunnelType.MICROMOBILITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkAwareLayout = findViewById(R.id.network_aware_layout)
        navIcon = findViewById(R.id.micromobility_information_nav_icon)

        // Display map
        supportFragmentManager.beginTransaction()
            .replace(R.id.micromobility_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            .commit()

        // Setup offline banner & status bar
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout, ::onApplyWindowInsets)
        networkManager.networkStatus.observe(this) { connected ->
            networkAwareLayout.setOfflineBannerVisible(!connected)
        }

        val navigationContainerId = R.id.micromobility_reservation_content_container

        // Every fragment this live data reports for the content container goes through
        // updateFragmentVisibility, which keeps map visibility and window style matched to the
        // current screen.
        val newFragmentLiveData =
            navigationManager.newFragmentLiveData(context = this, containerViewId = navigationContainerId)
        newFragmentLiveData.observe(this) { fragment ->
            updateFragmentVisibility(fragment)
        }

        MapObserver(mapViewModel, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel).bind(lifecycle)
        lifecycle.addObserver(mapPoisViewModel)
        // The vehicle type label from the extras is mapped to VehicleType. If the mapping gives
        // null for an unknown label, the error is logged and POIs are disabled instead of failing.
        // A known label builds a zone filter scoped to the provider and offer reference.
        mapPoisViewModel.config = VehicleType.fromLabel(orderExtras.vehicleType)?.let {
            MapPoisConfig.Filters(
                MapPoisFilter.MicromobilityZoneFilter(
                    mapProvider = orderExtras.providerName,
                    vehiculeType = it,
                    rateId = orderExtras.offerReference
                )
            )
        }
            ?: run {
                Timber.e("Unknown vehicle type `%s`", orderExtras.vehicleType)
                MapPoisConfig.Disabled
            }
        mapPoisViewModel.zoneNotification.observe(this) { detail ->
            onZoneNotificationChange(detail)
        }

        // The order summary is the first screen in the container, and later payment steps replace
        // it.
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = navigationContainerId,
            fragment = MicromobilityOrderSummaryFragment.newInstance(orderExtras, originFlowExtra)
                .animateBottomSheetSlideInOut()
        )

        // mapReady can emit null, and nothing is drawn until a controller exists. The itinerary is
        // drawn only for the itinerary origin flow.
        mapViewModel.mapReady.observe(this) { mapController ->
            if (mapController == null) return@observe
            val flow = originFlowExtra
            if (flow is MicromobilityOriginFlowExtra.FromItineraryFlow) {
                micromobilityItineraryPaint.drawItinerary(mapController, flow.toMicromobilityItineraryPolylineUiModel())
            }
        }

        // This live data is only the response to verifyMicrobilityGuidelines, which is called
        // after payment is confirmed.
        reservationViewModel.micromobilityInstructionsLiveData.observe(this) { microMobilityInstructionUiModel ->
            when (microMobilityInstructionUiModel) {
                is MicromobilityInstructionsUiModel.RedirectToRideInProgress -> openRideInProgress()
                is MicromobilityInstructionsUiModel.RedirectToMicromobilityInstructions -> launchInstructions()
            }
        }

        reservationViewModel.providerTermsRedirection.observe(this) { uiModel ->
            onProviderTermsUpdate(uiModel)
        }
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.showGeolocationButton()
    }

    override fun onStart() {
        super.onStart()
        // Location updates run from onStart to onStop, and the two calls are paired.
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing the popup on stop keeps it from outliving the visible activity. Clearing the
        // reference means the next notification creates a new popup.
        zoneDetailPopup?.dismiss()
        zoneDetailPopup = null
        mapViewModel.stopObservingLocationUpdate()
    }

    /**
     * The layout's status bar color is always updated, but the window's own status bar color
     * changes only while connected.
     */
    private fun applyWindowStyle(isFullScreen: Boolean, color: Int, offlineBannerMarginTop: Int) {
        when (isFullScreen) {
            true -> window.setStatusBarFlagFullScreen()
            false -> window.resetStatusBarFlag()
        }

        // Define color status bar only if the device is connected
        if (networkManager.isConnected) {
            window.statusBarColor = color
        }

        networkAwareLayout.setStatusBarColor(color)
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerMarginTop)
    }

    /**
     * finish removes the reservation flow from the back stack once the ride screen is launched.
     */
    private fun openRideInProgress() {
        startActivity(
            MaasIntents.openMicromobilityRide(
                context = this,
                originFlowExtra = originFlowExtra
            )
        )
        finish()
    }

    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The insets are returned unconsumed so other views still receive them. The margin is
        // applied right away and cached in topInset for later style switches.
        topInset = insets.systemWindowInsetTop
        networkAwareLayout.offlineBanner.updateMargins(top = topInset)
        return insets
    }

    /**
     * Five payment fragment types count as payment screens. A null fragment or any other type
     * counts as a non-payment screen, so the map is shown.
     */
    private fun updateFragmentVisibility(fragment: Fragment?) {
        val isPaymentFragment =
            fragment is MaasConfirmOrderFragment
                    || fragment is MaasPaymentWebViewFragment
                    || fragment is MaasPaymentErrorFragment
                    || fragment is MaasPaymentMethodsFragment
                    || fragment is MaasSavePaymentMethodFragment

        // If no map fragment is attached yet, the hide or show transaction is skipped.
        supportFragmentManager.findFragmentById(R.id.micromobility_map_fragment)
            ?.also {
                supportFragmentManager.beginTransaction()
                    .apply {
                        when (isPaymentFragment) {
                            true -> hide(it)
                            false -> show(it)
                        }
                        commit()
                    }
            }


        when {
            // Payment screens sit below a normal status bar that uses the theme color, so the
            // banner needs no top margin. Other screens draw full screen under a transparent bar,
            // so the banner is pushed down by topInset, for example 63 px on a device whose status
            // bar inset is 63 px.
            isPaymentFragment -> applyWindowStyle(
                isFullScreen = false,
                color = getThemeColorCompat(android.R.attr.statusBarColor),
                offlineBannerMarginTop = 0
            )
            else -> applyWindowStyle(isFullScreen = true, color = Color.TRANSPARENT, offlineBannerMarginTop = topInset)
        }
    }

    /**
     * Success opens the provider terms URL in the in-app web screen, and Error only shows a short
     * snackbar over the layout.
     */
    private fun onProviderTermsUpdate(uiModel: ProviderTermsUiModel) = when (uiModel) {
        is ProviderTermsUiModel.Success -> {
            startActivity(
                CommonIntents.openWeb(
                    context = this,
                    extras = WebExtras(
                        url = uiModel.termsUrl,
                        title = R.string.maas_vendor_conditions_action_bar_title
                    )
                )
            )
        }
        ProviderTermsUiModel.Error -> {
            Snackbar.make(
                networkAwareLayout, getString(R.string.maas_vendor_conditions_error_message), Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    //region Zone notification management
    private fun onZoneNotificationChange(detail: MicromobilityZoneDetail?) {
        // The previous popup is dismissed before any new state is handled, so at most one zone
        // popup is visible.
        zoneDetailPopup?.dismiss()
        when (detail) {
            null -> {
                zoneDetailPopup = null
            }
            else -> {
                zoneDetailPopup = zoneDetailPopupFactory.createPopup(
                    context = this,
                    titleId = detail.zoneDetailUiModel.titleResId,
                    textId = detail.zoneDetailUiModel.descriptionResId,
                    imageId = detail.zoneDetailUiModel.illustrationResId
                )
                // showAsDropDown places the popup below its anchor by default. A y offset of minus
                // the icon height moves it up so its top lines up with the icon's top, for example
                // 48 px up for a 48 px icon.
                zoneDetailPopup?.showAsDropDown(navIcon, 0, -navIcon.height)
            }
        }
    }
    //endregion

    override fun openVendorConditions() {
        // The URL is not opened here. The view model answers through providerTermsRedirection,
        // which onCreate observes and routes to onProviderTermsUpdate.
        reservationViewModel.openProviderConditions()
    }

    override fun openAppConditions() {
        // Unlike the vendor terms, the sale terms URL is read directly from the view model and
        // opened without waiting for a response.
        startActivity(
            CommonIntents.openWeb(
                context = this,
                extras = WebExtras(
                    url = reservationViewModel.termsAndConditionsOfSaleUrl,
                    title = R.string.maas_ratp_conditions_action_bar_title
                )
            )
        )
    }

    override fun openPaymentMethods() {
        Toast.makeText(this, "Open payment methods", Toast.LENGTH_SHORT).show()
    }

    /**
     * Replacing the container content with the confirm-order fragment makes the fragment observer
     * hide the map and apply the standard status bar style.
     */
    override fun openConfirmOrder() {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.micromobility_reservation_content_container,
            fragment = MaasConfirmOrderFragment()
        )
    }

    /**
     * Going back to offers just closes this activity.
     */
    override fun returnToOffers() {
        finish()
    }

    /**
     * The payment URL from the confirm step is handed to the web view fragment in the same
     * container.
     */
    override fun openPaymentWebView(paymentUrl: String) {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.micromobility_reservation_content_container,
            fragment = MaasPaymentWebViewFragment.newInstance(paymentUrl = paymentUrl)
        )
    }

    /**
     * The success event is tracked before verification starts. The verification outcome then
     * drives navigation through micromobilityInstructionsLiveData.
     */
    override fun paymentConfirmed(orderReference: String) {
        micromobilityReservationTracker.trackBatchEventPaymentSuccess(
            providerName = orderExtras.providerName,
            vehicleType = orderExtras.vehicleType
        )
        reservationViewModel.verifyMicrobilityGuidelines(
            vehicleType = orderExtras.vehicleType,
            hasPhysicalLock = orderExtras.hasPhysicalLock
        )
    }

    /**
     * The possibly null payment result is passed unchanged to the error fragment, which becomes
     * the current payment screen.
     */
    override fun showPaymentError(uiModel: MaasConfirmPaymentUiModel?) {
        navigationManager.replaceFragment(
            this,
            R.id.micromobility_reservation_content_container,
            MaasPaymentErrorFragment.newInstance(uiModel)
        )
    }

    private fun launchInstructions() {
        instructionsLauncher.launch(
            MaasIntents.openMicromobilityInstructions(this)
        )
    }

    /**
     * The result code and data are ignored, so the ride-in-progress screen opens however the
     * instructions screen closes.
     */
    private fun handleInstructionsResult(result: ActivityResult) {
        openRideInProgress()
    }
}
