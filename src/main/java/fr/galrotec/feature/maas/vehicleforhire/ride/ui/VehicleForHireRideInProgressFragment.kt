/*
 * Shows a vehicle-for-hire ride that is under way: a map with vehicle and target markers, under a
 * bottom sheet holding the ride details and the cancel and help buttons. Ride state comes from
 * rideInProgressLive and goes to two observers. One fills the sheet and hands cancellations to the
 * host activity through InteractionListener. The other, added only after the map is ready and the
 * sheet has been laid out, redraws the markers. Listening starts in onStart and stops in onStop,
 * and both window insets and network status feed updateInsets, which sizes the top bar area and
 * the sheet offset.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import androidx.lifecycle.asLiveData
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.MaasAddressMarkerView
import fr.galrotec.feature.maas.common.ui.MaasPaintFunctionsKt
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideInProgressUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideInProgressViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.screenWidth
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.computeBearing
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import timber.log.Timber

/**
 * The host activity must implement InteractionListener, or onAttach throws. Create instances with
 * newInstance so that the order reference argument is present.
 */
@AndroidEntryPoint
class VehicleForHireRideInProgressFragment : Hilt_VehicleForHireRideInProgressFragment(R.layout.vehicle_for_hire_ride_in_progress_fragment) {

    /**
     * Implemented by the hosting activity; this fragment never shows these dialogs itself, it only
     * asks the host to show them.
     */
    interface InteractionListener {

        /**
         * Notify parent it should display a confirmation dialog for a rider cancellation
         * @param rideStatus current ride status to display in the dialog
         * @param orderReference current ride order reference
         */
        fun showRiderCancellationDialog(rideStatus: RideStatusUiModel?, orderReference: String)

        /**
         * Notify parent it should display a dialog telling the ride was cancelled by the rider
         * @param rideStatus current ride status to display in the dialog
         * @param currencySymbol current ride currency symbol
         * @param cancellationFee if any, cancellation fee to display in the dialog
         */
        fun showRiderCancelledDialog(rideStatus: RideStatusUiModel?, currencySymbol: String, cancellationFee: String?)

        /**
         * Notify parent it should display a dialog telling the ride was cancelled by the driver
         * @param currencySymbol current ride currency symbol
         * @param cancellationFee if any, cancellation fee to display in the dialog
         */
        fun showDriverCancelDialog(currencySymbol: String, cancellationFee: String?)

    }

    companion object {
        private const val ARG_ORDER_REFERENCE = "arg_order_reference"

        /**
         * Stores the reference under ARG_ORDER_REFERENCE; an instance built any other way has no
         * such argument, and the lazy orderReference throws the first time it is read, for example
         * on a cancel click.
         */
        fun newInstance(orderReference: String) = VehicleForHireRideInProgressFragment().apply {
            arguments = bundleOf(ARG_ORDER_REFERENCE to orderReference)
        }

    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var rideTracker: VehicleForHireRideTracker

    /**
     * Assigned in onAttach from the context cast; reading it before attach throws because it is
     * lateinit.
     */
    private lateinit var parentActivity: InteractionListener

    // Views
    private var contentLayout: CoordinatorLayout by autoCleared()
    private var statusBarBackground: View by autoCleared()
    private var actionBar: ActionBarWidget by autoCleared()
    private var navIcon: ImageView by autoCleared()
    private var rideInProgressBottomSheet: VehicleForHireRideInProgressBottomSheet by autoCleared()

    // View models
    private val mapViewModel by activityViewModels<MapViewModel>()
    /**
     * mapViewModel and rideViewModel are shared with the activity through activityViewModels,
     * while the FAQ and in-progress view models below are scoped to this fragment.
     */
    private val rideViewModel by activityViewModels<VehicleForHireRideViewModel>()
    private val faqViewModel by viewModels<MaasFaqViewModel>()
    private val rideInProgressViewModel by viewModels<VehicleForHireRideInProgressViewModel>()

    /**
     * Zero until onViewCreated copies it from the sheet behavior; onSlide uses it as the threshold
     * for the status bar appearance.
     */
    private var halfExpandedRatio: Float = 0F
    private val statusBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // No-op
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // With a ratio of 0.5, an offset of 0.3 gives true and an offset of 0.8 gives false,
            // so the light flag flips when the sheet crosses the half-expanded point.
            val statusBarLight = slideOffset < halfExpandedRatio
            activity?.window?.setStatusBarLight(statusBarLight)
        }
    }

    /**
     * Passes each bottom padding value the callback reports to the map view model while the sheet
     * moves.
     */
    private val paddingCallback = PaddingBottomSheetCallback {
        mapViewModel.movePaddingBottom(it)
    }

    // Top inset taken from the last applied window insets
    private var statusBarHeight: Int = 0

    /**
     * Kept so that each map update removes the previous marker before adding a new one; null until
     * the first map plot arrives.
     */
    private var vehicleMarker: IsMarker? = null
    private var targetMarker: IsMarker? = null

    /**
     * Read lazily on first use and throws IllegalStateException when the argument is absent.
     */
    private val orderReference: String by lazy {
        arguments?.getString(ARG_ORDER_REFERENCE)
            ?: throw IllegalStateException("Missing $ARG_ORDER_REFERENCE reference")
    }

    /**
     * Both getters read resources on every access, so they only work while the fragment is
     * attached.
     */
    private val navIconMargin get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

    private val actionBarHeight get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows the failed cast with a clearer message, so a host that does not implement the
        // interface fails at attach time rather than at the first dialog request.
        parentActivity = try {
            context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity did not implement '${InteractionListener::class.java}'")
        }
    }

    override fun onStart() {
        super.onStart()
        // Listening runs only between onStart and onStop, so the screen receives no ride updates
        // while it is stopped.
        rideInProgressViewModel.listenToRideUpdate()
    }

    override fun onStop() {
        // The job is stopped before super.onStop.
        rideInProgressViewModel.stopJob()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onMapReady runs on every emission of mapReady while the view lifecycle is active.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { controller ->
            onMapReady(controller)
        }

        // View setup
        contentLayout = view.findViewById(R.id.vfh_ride_in_progress_content_layout)
        statusBarBackground = view.findViewById(R.id.vfh_ride_in_progress_status_bar_background)
        actionBar = view.findViewById(R.id.vfh_ride_in_progress_action_bar)
        // The back action and the nav icon both close the whole activity, not just this fragment.
        actionBar.setBackAction {
            activity?.finish()
        }
        actionBar.setNavIcon(R.drawable.design_ic_nav_arrow_down)
        navIcon = view.findViewById(R.id.vfh_ride_in_progress_nav_icon)
        navIcon.setDebouncedOnClickListener {
            activity?.finish()
        }

        rideInProgressBottomSheet = view.findViewById(R.id.vfh_ride_in_progress_bottom_sheet)
        // Read before setupBottomSheet registers the slide callback, so onSlide compares against
        // the real ratio rather than zero.
        halfExpandedRatio = rideInProgressBottomSheet.behavior.halfExpandedRatio
        setupBottomSheet()

        // Setup insets
        networkManager.networkStatus.asLiveData().observe(viewLifecycleOwner) { isConnected ->
            updateInsets(isConnected)
        }
        // Stores the top inset for later use, including by the network observer, then reapplies
        // the layout. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            // Keep the top system window inset
            statusBarHeight = insets.systemWindowInsetTop
            updateInsets(networkManager.isConnected)
            insets
        }

        // Setup observers
        rideInProgressViewModel.rideInProgressLive.observe(viewLifecycleOwner) { uiModel ->
            updateUi(uiModel ?: return@observe)
        }
    }

    /**
     * doOnPreDraw waits until the sheet has been measured, so getPaddingBottom reads its real
     * height. The map is then cleared and the update observer is added. A null controller means
     * map updates are skipped.
     */
    private fun onMapReady(controller: MapController?) {
        rideInProgressBottomSheet.doOnPreDraw {
            // Set initial padding
            val paddingTop = statusBarHeight + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.movePadding(
                paddingLeft = 0,
                paddingTop = paddingTop,
                paddingRight = 0,
                paddingBottom = paddingCallback.getPaddingBottom(rideInProgressBottomSheet)
            )

            // Clear all data from map
            mapViewModel.clearMap()

            // Add a listener to update the map with data
            val rideInProgressLive = rideInProgressViewModel.rideInProgressLive
            // A second observer on the same LiveData. Because LiveData delivers its latest value
            // to a new active observer, the map gets the current ride at once instead of waiting
            // for the next update.
            rideInProgressLive.observe(viewLifecycleOwner) { uiModel: RideInProgressUiModel? ->
                controller?.let { updateMap(uiModel ?: return@observe, it) }
            }
        }
    }

    /**
     * Registers both slide callbacks. Cancel records the click with the vendor name and current
     * status, then asks the host for the confirmation dialog. Help opens the FAQ URL in a custom
     * tab.
     */
    private fun setupBottomSheet() =
        rideInProgressBottomSheet.apply {
            behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
            behavior.addBottomSheetCallback(paddingCallback)
            setOnCancelButtonClickListener {
                val rideStatus = rideViewModel.currentSuccessRideStatusUiModel
                rideTracker.trackCancelOrderClick(rideViewModel.vehicleForHireRideExtras.vendorName, rideStatus)
                parentActivity.showRiderCancellationDialog(rideStatus, orderReference)
            }
            setOnHelpButtonClickListener {
                this@VehicleForHireRideInProgressFragment.loadCustomTab(faqViewModel.faqUrl)
            }
        }

    /**
     * Places the label away from the vehicle. If the vehicle is at longitude 2.30 and the target
     * is at 2.35, the target lies east, so the label goes to the right of the icon. The vertical
     * side is chosen from the reverse bearing, and the label is capped at half the screen width.
     */
    private fun createTargetMarkerOptions(
        driverPosition: LatLng,
        targetPosition: LatLng,
        @DrawableRes targetDrawableRes: Int,
        label: String
    ): MarkerOptions {

        val isDestinationEastward = targetPosition.longitude > driverPosition.longitude
        val bearingToDestination = driverPosition.computeBearing(targetPosition)
        // Adding 180 modulo 360 turns the bearing around: 30 becomes 210 and 200 becomes 20. The
        // result is the direction from the target back toward the vehicle.
        val isLabelOnBottom = MaasPaintFunctionsKt.isLabelOnBottom((bearingToDestination + 180) % 360)
        val textStyleRes = R.style.Theme_Ratp_NewBlue
        // The marker view is built with this theme so that its label takes that text style.
        val contextWrapper = ContextThemeWrapper(context, textStyleRes)
        val destinationMarker = MaasAddressMarkerView(contextWrapper)
        with(destinationMarker) {
            setData(
                iconRes = targetDrawableRes,
                anchorOffsetU = 0.71f,
                anchorOffsetV = 0.7f,
                labelContent = label,
                labelLeftOfIcon = !isDestinationEastward,
                labelBelowIcon = isLabelOnBottom,
                maxLabelWidth = (screenWidth * 0.5f).toInt()
            )
        }

        // The themed view is rendered to a bitmap, its anchor is reused so the icon tip sits on
        // the target position, and it is drawn on the FLAG layer's z-index.
        return MarkerOptions(
            position = targetPosition,
            icon = destinationMarker.toBitmap(),
            anchorU = destinationMarker.anchorU,
            anchorV = destinationMarker.anchorV,
            zIndex = MarkerLayer.FLAG.zIndex()
        )
    }

    /**
     * Only Content with a non-null mapPlot changes the map; other states leave the existing
     * markers in place. Each update moves the camera, replaces both markers and refreshes them.
     */
    private fun updateMap(uiModel: RideInProgressUiModel, controller: MapController) {
        if (uiModel is RideInProgressUiModel.Content) {
            uiModel.mapPlot?.let { mapPlot ->
                // Move map
                controller.animateCamera(mapPlot.cameraUpdate)

                val vehiclePosition = mapPlot.vehiclePosition
                // Update vehicle marker
                val icon = mapPlot.vehicleIcon
                // Removing before adding keeps exactly one vehicle marker on the map across
                // updates.
                vehicleMarker?.let { controller.removeMarker(it) }
                vehicleMarker = controller.addMarker(
                    MarkerOptions(position = vehiclePosition, icon = icon.toBitmap())
                )

                val targetPosition = mapPlot.targetPosition
                // Update destination marker
                val targetMarkerIcon = mapPlot.targetIcon
                val label = mapPlot.targetLabel
                // The same replace step as for the vehicle, for the destination marker.
                targetMarker?.let { controller.removeMarker(it) }
                targetMarker = controller.addMarker(
                    createTargetMarkerOptions(
                        driverPosition = vehiclePosition,
                        targetPosition = targetPosition,
                        targetDrawableRes = targetMarkerIcon,
                        label = label
                    )
                )

                controller.refreshMarkers()
            }
        }
    }

    /**
     * Error is only logged. Content fills the sheet. Cancellation picks the rider or driver dialog
     * from isCancelledByUser, and only the rider variant receives the ride status.
     */
    private fun updateUi(uiModel: RideInProgressUiModel) {
        when (uiModel) {
            is RideInProgressUiModel.Error -> {
                Timber.d("[MAAS] Error in listening Ride detail - not caught")
            }

            is RideInProgressUiModel.Content -> {
                Timber.d("[MAAS] update ride detail")
                rideInProgressBottomSheet.setRideData(uiModel)
            }

            is RideInProgressUiModel.Cancellation -> {
                if (uiModel.isCancelledByUser) {
                    parentActivity.showRiderCancelledDialog(
                        rideStatus = uiModel.rideStatus,
                        currencySymbol = uiModel.currencySymbol,
                        cancellationFee = uiModel.cancellationFee
                    )
                } else {
                    parentActivity.showDriverCancelDialog(
                        currencySymbol = uiModel.currencySymbol,
                        cancellationFee = uiModel.cancellationFee
                    )
                }
            }
        }
        // Runs after every state, including errors and cancellations, so the screen event is sent
        // once per emission, not once per ride.
        rideTracker.trackRideInProgressScreen(
            vendor = rideViewModel.vehicleForHireRideExtras.vendorName,
            rideStatusUiModel = rideViewModel.rideStatusLive.value?.newStatus
        )
    }

    /**
     * Offline, the status bar height counts as zero. With a status bar height of 24 and an action
     * bar height of 56, the background height, sheet bottom margin and expanded offset become 80,
     * the action bar top padding 24, and the nav icon margin 24 plus navIconMargin. Offline these
     * are 56, 0 and navIconMargin.
     */
    private fun updateInsets(isConnected: Boolean) {
        val statusBarHeight = if (isConnected) statusBarHeight else 0
        val actionBarHeight = actionBarHeight + statusBarHeight
        statusBarBackground.layoutParams.height = actionBarHeight
        actionBar.updatePadding(top = statusBarHeight)
        navIcon.updateMargins(top = statusBarHeight + navIconMargin)
        rideInProgressBottomSheet.updateMargins(bottom = actionBarHeight)
        rideInProgressBottomSheet.setExpandedOffset(actionBarHeight)
    }
}
