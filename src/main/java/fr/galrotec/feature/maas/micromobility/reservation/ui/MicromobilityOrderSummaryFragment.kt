/*
 * Shows a micromobility order summary as a bottom sheet over a shared map, and hands the user's
 * choices (payment, conditions, confirmation) to the host activity through InteractionListener.
 * The arguments carry the summary extras and an optional origin flow. When the map reports ready,
 * the origin flow sets the map padding and the camera. Window insets and network status together
 * decide the top offsets for the status bar background, action bar, nav icon and the sheet's
 * expanded offset. Three sheet callbacks are added in onViewCreated and removed in onDestroyView;
 * they track state, switch status bar icons, shift map padding and pause POI loading while the
 * sheet moves.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityOrderSummaryGeolocationUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityOrderSummaryUiModel
import fr.galrotec.feature.maas.micromobility.reservation.viewmodel.MicromobilityReservationViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.model.GeolocationStatus
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

/**
 * The superclass receives the layout resource, so the view is inflated before onViewCreated and
 * the findViewById lookups there resolve against it.
 */
@AndroidEntryPoint
class MicromobilityOrderSummaryFragment :
    Hilt_MicromobilityOrderSummaryFragment(R.layout.micromobility_order_summary_fragment) {

    //region Fragment Arguments
    companion object {

        private const val ARG_ORDER_SUMMARY_EXTRAS = "arg_order_summary_extras"
        private const val ARG_ORIGIN_FLOW_EXTRA = "arg_origin_flow_extra"

        /**
         * Packs both extras into the arguments bundle. A null originFlowExtra is stored as a null
         * entry, so the lazy lookup later yields null and onMapReady leaves the camera untouched.
         */
        fun newInstance(
            extras: MicromobilityOrderSummaryExtras,
            originFlowExtra: MicromobilityOriginFlowExtra?
        ) = MicromobilityOrderSummaryFragment().apply {
            arguments = bundleOf(
                ARG_ORDER_SUMMARY_EXTRAS to extras,
                ARG_ORIGIN_FLOW_EXTRA to originFlowExtra
            )
        }
    }
    //endregion

    //region Variables
    private val mapViewModel: MapViewModel by activityViewModels()
    /**
     * Scoped to this fragment, while the map and reservation view models are shared with the
     * activity. Its camera listener registration on the shared map view model must therefore be
     * undone in onDestroy.
     */
    private val poisViewModel: MapPoisViewModel by viewModels()
    private val reservationViewModel: MicromobilityReservationViewModel by activityViewModels()
    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var networkManager: NetworkManager
    private lateinit var interactionListener: InteractionListener
    /**
     * Read lazily on first use, which is actionBar.title in onViewCreated. It throws if the
     * fragment was created without these arguments, for example without newInstance.
     */
    private val summaryExtras: MicromobilityOrderSummaryExtras by lazy {
        arguments?.getParcelable(ARG_ORDER_SUMMARY_EXTRAS) ?: throw IllegalStateException("Missing order summary extras")
    }
    private val originFlowExtra: MicromobilityOriginFlowExtra? by lazy {
        arguments?.getParcelable(ARG_ORIGIN_FLOW_EXTRA)
    }
    private lateinit var contentLayout: CoordinatorLayout
    private lateinit var statusBarBackground: View
    private lateinit var actionBar: ActionBarWidget
    private lateinit var navIcon: ImageView
    private lateinit var orderSummaryBottomSheet: MicromobilityOrderSummaryBottomSheet
    /**
     * Last top system window inset, 0 until the first insets dispatch. updateInsetLayout applies
     * it only while connected.
     */
    private var statusBarTopInset: Int = 0
    /**
     * Both dimensions are read from resources on every access, so they need an attached fragment.
     */
    private val actionBarHeight get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)
    private val navIconMargin get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
    /**
     * Tracks only settled expanded or collapsed states, passing true for collapsed, and recomputes
     * the status bar icon flag on every slide.
     */
    private val statusBarBottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                reservationViewModel.trackBottomSheetState(summaryExtras.providerName, newState == BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The flag is true while the slide offset is below the half-expanded ratio: with a
            // ratio of 0.5, an offset of 0.3 gives true and 0.7 gives false.
            val isStatusBarIconDark = slideOffset < orderSummaryBottomSheet.behavior.halfExpandedRatio
            activity?.window?.setStatusBarLight(isStatusBarIconDark)
        }
    }
    /**
     * The padding arrives as a float and is truncated to Int before it becomes the map's bottom
     * padding.
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback {
        applyBottomPadding(it.toInt())
    }
    /**
     * Detaches the POI view model from camera events while the sheet is dragged or settling, and
     * re-attaches it once the sheet rests in any of the four stable states. Camera changes during
     * the movement therefore reach no POI listener.
     */
    private val disablePoisLoadingWhenDraggingBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                    mapViewModel.removeCameraListener(poisViewModel)
                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_HIDDEN -> {
                    mapViewModel.addCameraListener(poisViewModel)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    //endregion

    //region Setup
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the listener is set before any click handler can use it. A host that
        // does not implement it fails immediately with a clearer message.
        try {
            interactionListener = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity does not implement '${InteractionListener::class.java}'")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentLayout = view.findViewById(R.id.kick_scooter_order_summary_content_layout)
        statusBarBackground = view.findViewById(R.id.micromobility_order_summary_status_bar_background)
        actionBar = view.findViewById(R.id.micromobility_order_summary_action_bar)
        navIcon = view.findViewById(R.id.micromobility_order_summary_nav_icon)
        navIcon.setDebouncedOnClickListener { onNavIconClick(it) }
        orderSummaryBottomSheet = view.findViewById(R.id.micromobility_order_summary_bottom_sheet)
        actionBar.title = summaryExtras.providerName
        actionBar.setBackAction { onActionBarBack() }
        // The callbacks are the same instances removed in onDestroyView, so recreating the view
        // does not stack duplicates.
        orderSummaryBottomSheet.behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
        orderSummaryBottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        orderSummaryBottomSheet.behavior.addBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
        orderSummaryBottomSheet.setOnCardInfoClickListener { onCardInfoClick(it) }
        orderSummaryBottomSheet.setAppAndVendorConditionsClickListener { onConditionsClick() }
        orderSummaryBottomSheet.setOnConfirmOrderClickListener { onConfirmOrderClick(it) }
        // Each emission, including the replay after the view is recreated, reruns onMapReady and
        // re-applies the padding and the camera.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapControllerReady(it) }
        // Every network status change recomputes the layout with the last stored inset.
        launchWhenStarted { networkManager.networkStatus.collect { isConnected -> updateInsetLayout(isConnected) } }
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { v, insets -> onApplyWindowInsets(v, insets) }
        orderSummaryBottomSheet.setProviderLogo(logoUrl = summaryExtras.providerLogoUrl, name = summaryExtras.providerName)
        // The view model is given the extras before its summary LiveData is observed.
        reservationViewModel.onViewLoaded(orderSummaryExtras = summaryExtras)
        reservationViewModel.orderSummaryUiModelLiveData.observe(viewLifecycleOwner) { onOrderSummaryUpdated(it) }
        reservationViewModel.confirmationConditionsLive.observe(viewLifecycleOwner) { handleConfirmationClick(it) }
        // Tapping the geolocation-required view starts the same permission request that a
        // confirmation check can trigger.
        orderSummaryBottomSheet.bindGeolocationRequiredView { onRequestGeolocation() }
        reservationViewModel.trackScreen(
            vendorName = summaryExtras.providerName,
            vehicleType = summaryExtras.vehicleType
        )
        reservationViewModel.geolocationPermissionLive.observe(viewLifecycleOwner) { handleGeolocationRequest(it) }
        mapViewModel.geolocationStatus.observe(viewLifecycleOwner) { onGeolocationStatusChanged(it) }

        reservationViewModel.trackBatchEventInitOrder(
            vendorName = summaryExtras.providerName,
            vehicleType = summaryExtras.vehicleType
        )
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView while the sheet reference is still valid.
        with (orderSummaryBottomSheet.behavior) {
            removeBottomSheetCallback(statusBarBottomSheetCallback)
            removeBottomSheetCallback(paddingBottomSheetCallback)
            removeBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Done here rather than in onDestroyView because the POI view model lives as long as the
        // fragment, and the drag callback may have re-added it.
        mapViewModel.removeCameraListener(poisViewModel)
        super.onDestroy()
    }

    private fun updateInsetLayout(isConnected: Boolean) {
        // Offline, the status bar inset counts as 0. Example with a 24px inset and a 56px action
        // bar: connected gives an offset of 80, a 24px action bar top padding and a nav icon top
        // margin of 24 plus the icon margin; offline gives 56 and 0.
        val actualStatusBarTopInset = if (isConnected) statusBarTopInset else 0
        val topInsetsTopOffset = actionBarHeight + actualStatusBarTopInset
        with(statusBarBackground.layoutParams) { height = topInsetsTopOffset }
        with(actionBar) {
            setPadding(
                paddingLeft,
                actualStatusBarTopInset,
                paddingRight,
                paddingBottom
            )
        }
        navIcon.updateMargins(top = actualStatusBarTopInset + navIconMargin)

        // The sheet's bottom margin and expanded offset both equal the top offset, so the expanded
        // sheet stops just under the action bar.
        orderSummaryBottomSheet.updateMargins(bottom = topInsetsTopOffset)
        orderSummaryBottomSheet.setExpandedOffset(topInsetsTopOffset)

        val isBottomSheetExpanded = orderSummaryBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED
        // The status bar flag is false only when the sheet is fully expanded.
        activity?.window?.setStatusBarLight(!isBottomSheetExpanded)
    }
    //endregion

    //region Internals
    private fun applyBottomPadding(bottom: Int) {
        mapViewModel.movePaddingBottom(bottom)
    }

    private fun showSummaryConditionsDialog() {
        // Inflated without a parent because the dialog becomes its container through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.maas_summary_conditions_list_layout, null)
        val dialog = BottomSheetDialog(view.context, R.style.BottomSheetDialog)
        // Each handler dismisses the dialog first. The safe calls skip any link that is missing
        // from the layout.
        view.findViewById<TextView>(R.id.maas_order_summary_app_conditions)?.setOnClickListener { onAppConditionsClick(dialog, it) }
        view.findViewById<TextView>(R.id.maas_order_summary_vendors_conditions)?.setOnClickListener { onVendorConditionsClick(dialog, it) }
        view.findViewById<TextView>(R.id.maas_order_summary_cancel_conditions)?.setOnClickListener { onCancelConditionsClick(dialog, it) }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun showGeolocationPermissionDialog() {
        activity?.run {
            navigationManager.showDialog(this, MicromobilityGeolocationPermissionRequiredDialogFragment.newInstance())
        }
    }
    //endregion

    //region Public API
    fun animateBottomSheetSlideInOut() : MicromobilityOrderSummaryFragment = apply {
        val slideTransition: Transition = Slide(Gravity.BOTTOM).addTarget(R.id.micromobility_order_summary_bottom_sheet)
        val scaleTransition: Transition = ScaleIn().addTarget(R.id.micromobility_order_summary_nav_icon)
        val enterAndExitTransitions: TransitionSet = TransitionSet().addTransition(slideTransition).addTransition(scaleTransition)
        enterTransition = enterAndExitTransitions
        exitTransition = slideTransition
    }
    //endregion

    //region Callbacks
    private fun onMapReady(originFlowExtra: MicromobilityOriginFlowExtra?) {
        // Waits for layout so getStateHeight measures the sheet. The top padding is the status bar
        // inset plus the nav icon margin, for example 24 + 16 = 40, not the action bar offset used
        // elsewhere.
        orderSummaryBottomSheet.doOnPreDraw {
            val bsExpandedOffset = statusBarTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.setPadding(0, bsExpandedOffset, 0, orderSummaryBottomSheet.getStateHeight())
            when (originFlowExtra) {
                is MicromobilityOriginFlowExtra.FromAroundMeFlow -> {
                    // The stored zoom is in Google's scale and is converted before moving the
                    // camera.
                    mapViewModel.moveCamera(latLng = originFlowExtra.mapCenter, zoomLevel = ZoomLevel.fromGoogleScale(originFlowExtra.mapZoomLevelInGoogleScale))
                }
                is MicromobilityOriginFlowExtra.FromItineraryFlow -> {
                    // All itinerary polylines are flattened into one point list, so the bounds
                    // cover the whole itinerary.
                    val polylines = originFlowExtra.itineraryPolylines.flatMap { it.polyline }
                    val bounds = LatLngBounds.fromLatLngs(polylines)
                    mapViewModel.animateCamera(bounds = bounds)
                }
                else -> Unit
            }
        }
    }

    /**
     * The nav icon and the action bar back both delegate to the activity's back handling.
     */
    private fun onNavIconClick(clickedView: View) {
        activity?.onBackPressed()
    }

    private fun onActionBarBack() {
        activity?.onBackPressed()
    }

    private fun onCardInfoClick(v: View) {
        interactionListener.openPaymentMethods()
    }

    private fun onConditionsClick() {
        showSummaryConditionsDialog()
    }

    private fun onConfirmOrderClick(v: View) {
        // Passes null when no geolocation status has been emitted yet. The view model answers
        // through confirmationConditionsLive, handled by handleConfirmationClick.
        reservationViewModel.verifyOrderConfirmationOnClick(mapViewModel.geolocationStatus.value?.isEnabled)
    }

    private fun onAppConditionsClick(dialog: BottomSheetDialog, clickedView: View) {
        dialog.dismiss()
        interactionListener.openAppConditions()
    }

    private fun onVendorConditionsClick(dialog: BottomSheetDialog, clickedView: View) {
        dialog.dismiss()
        interactionListener.openVendorConditions()
    }

    private fun onCancelConditionsClick(dialog: BottomSheetDialog, clickedView: View) {
        dialog.dismiss()
    }

    /**
     * The controller itself is ignored; only readiness matters here.
     */
    private fun onMapControllerReady(mapController: MapController?) {
        onMapReady(originFlowExtra)
    }

    private fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Stores the inset for later network-driven updates and returns the insets unconsumed.
        statusBarTopInset = windowInsets.systemWindowInsetTop
        // Uses the current connectivity value rather than waiting for the flow to emit.
        updateInsetLayout(networkManager.isConnected)
        return windowInsets
    }

    private fun onOrderSummaryUpdated(summary: MicromobilityOrderSummaryUiModel) {
        orderSummaryBottomSheet.setSelectedOffer(summary)
    }

    private fun onRequestGeolocation() {
        activity?.run {
            reservationViewModel.requestGeolocationPermission(activity = this)
        }
    }

    private fun onGeolocationStatusChanged(it: GeolocationStatus) {
        // The geolocation-required view shows exactly while geolocation is disabled.
        orderSummaryBottomSheet.setGeolocalisationRequired(!it.isEnabled)
    }
    //endregion

    //region Callbacks to parent
    private fun handleConfirmationClick(conditionModel: MicromobilityOrderSummaryGeolocationUiModel) {
        // Either asks again for geolocation permission and activation, or opens confirmation and
        // then tracks the confirm click.
        when (conditionModel) {
            MicromobilityOrderSummaryGeolocationUiModel.CheckGeolocationPermissionAndActivation -> activity?.run { reservationViewModel.requestGeolocationPermission(activity = this) }
            MicromobilityOrderSummaryGeolocationUiModel.RedirectToConfirmation -> interactionListener.openConfirmOrder().also {
                reservationViewModel.trackConfirmClick(summaryExtras.providerName)
            }
        }
    }

    /**
     * Granted enables geolocation on the map, Excluded shows the permission-required dialog, and
     * Denied leaves the screen as is so the user can retry.
     */
    private fun handleGeolocationRequest(result: PermissionManager.PermissionResult) {
        when (result) {

            PermissionManager.PermissionResult.Granted -> {
                mapViewModel.onEnableGeolocationButtonClick(activity)
            }
            PermissionManager.PermissionResult.Excluded -> {
                showGeolocationPermissionDialog()
            }
            PermissionManager.PermissionResult.Denied -> { /* no-op */ }
        }
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces; each method is called after
     * any open conditions dialog is dismissed.
     */
    interface InteractionListener {
        fun openPaymentMethods()
        fun openAppConditions()
        fun openVendorConditions()
        fun openConfirmOrder()
    }
    //endregion
}
