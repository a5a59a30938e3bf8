/*
 * Shows a micromobility ride that is in progress over a shared map: a bottom sheet with the timer
 * and ride content, a reminder card, and popups for zone notifications. onAttach takes the host
 * activity as InteractionListener, and every navigation action goes back through it. onViewCreated
 * binds the views and the view-model observers. Once the map is ready, map padding is set after
 * the bottom sheet's pre-draw, an itinerary is drawn according to the origin flow extra, and the
 * camera is placed. onStart adds three sheet callbacks, location updates and the timer and
 * ride-update flows, and onStop removes or stops each of them. The window top inset and the
 * network status together decide the top offset applied to the status bar background, the action
 * bar, the nav icon, the reminder card and the sheet.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityItineraryUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.toMicromobilityItineraryUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityPopupReminderUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideInProgressUiModel
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityRideInProgressViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.utils.toLatLng
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.map.viewmodel.MapViewModel.CameraListener
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

@AndroidEntryPoint
internal class MicromobilityRideInProgressFragment :
    Hilt_MicromobilityRideInProgressFragment(R.layout.kick_scooter_ride_in_progress_fragment),
    LocationListener,
    OnMapClickListener,
    CameraListener,
    OnMyLocationButtonClickListener {

    /**
     * Set in onAttach from the host context. Close, finish ride, itinerary drawing, safety
     * instructions and ride completion all go through it.
     */
    private lateinit var parentActivity: InteractionListener
    private var contentLayout by autoCleared<CoordinatorLayout>()
    private var popupReminderCardView by autoCleared<CardView>()
    private var popupReminderTitle by autoCleared<TextView>()
    private var popupReminderIllustration by autoCleared<ImageView>()
    private var popupReminderDescription by autoCleared<TextView>()
    private var popupReminderClose by autoCleared<View>()
    private var statusBarBackground by autoCleared<View>()
    private var actionBar by autoCleared<ActionBarWidget>()
    private var navIcon by autoCleared<ImageView>()
    /**
     * Last top system inset seen by the insets listener. It stays 0 until the first dispatch, so
     * setupMapPadding uses navIconMargin alone if it runs before then.
     */
    private var windowInsetTop: Int = 0
    /**
     * Read from resources on every access, not cached.
     */
    private val actionBarHeight: Int get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)
    private val navIconMargin: Int get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
    private var rideInProgressBottomSheet by autoCleared<MicromobilityRideInProgressBottomSheet>()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()
    private val faqViewModel: MaasFaqViewModel by viewModels()
    private val rideInProgressViewModel: MicromobilityRideInProgressViewModel by viewModels()

    /**
     * Lazy, so the arguments are read once on first use. The value is null when there are no
     * arguments or newInstance was given null.
     */
    private val originFlowExtra: MicromobilityOriginFlowExtra? by lazy {
        arguments?.getParcelable(ARG_ORIGIN_FLOW_EXTRA)
    }

    @Inject
    lateinit var cameraUpdateProxyFactory: CameraUpdateProxyFactory

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var zoneDetailPopupFactory: ZoneDetailPopupFactory

    /**
     * Holds at most one zone popup. It is replaced on each zone notification and cleared in
     * onStop.
     */
    private var zoneDetailPopupWindow: PopupWindow? = null

    /**
     * Returns the fragment itself so the call can be chained after newInstance. On enter, the
     * bottom sheet slides up from the bottom while the nav icon scales in. On exit, only the
     * bottom sheet slides.
     */
    fun animateBottomSheetSlideInOut() = apply {
        val bottomSheetEnterTransition =
            Slide(Gravity.BOTTOM).addTarget(R.id.kick_scooter_ride_in_progress_bottom_sheet)

        val navIconEnterTransition =
            ScaleIn().addTarget(R.id.kick_scooter_ride_in_progress_nav_icon)

        enterTransition = TransitionSet()
            .addTransition(bottomSheetEnterTransition)
            .addTransition(navIconEnterTransition)
        exitTransition = bottomSheetEnterTransition
    }

    private val statusBarBottomSheetCallback = object : BottomSheetCallback() {
        // Status bar icons are light while the sheet offset is below halfExpandedRatio. For
        // example, with a ratio of 0.5, an offset of 0.3 gives light icons and 0.7 gives dark
        // ones.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Animate status bar icons color according to BottomSheet ratios
            val isLightStatusBar =
                slideOffset < rideInProgressBottomSheet.behavior.halfExpandedRatio

            activity?.window?.setStatusBarLight(isLightStatusBar)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == STATE_EXPANDED || newState == STATE_COLLAPSED) {
                // Only the two settled states are tracked: true when collapsed, false when
                // expanded. Dragging, settling and half-expanded are ignored.
                rideInProgressViewModel.trackBottomSheetState(newState == STATE_COLLAPSED)
            }
        }
    }

    /**
     * The float padding is truncated to Int and passed on as the map's bottom padding, so map
     * content follows the sheet as it moves.
     */
    private val paddingBottomSheetCallback =
        PaddingBottomSheetCallback { padding -> onBottomSheetPadding(padding.toInt()) }

    //region View lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentLayout = view.findViewById(R.id.kick_scooter_ride_in_progress_content_layout)
        popupReminderCardView = view.findViewById(R.id.kick_scooter_ride_in_progress_card_reminder)
        popupReminderTitle = view.findViewById(R.id.popup_detail_title)
        popupReminderIllustration = view.findViewById(R.id.popup_detail_illustration)
        popupReminderDescription = view.findViewById(R.id.popup_detail_description)
        popupReminderClose = view.findViewById(R.id.popup_detail_close_icon)
        statusBarBackground =
            view.findViewById(R.id.kick_scooter_ride_in_progress_status_bar_background)
        actionBar = view.findViewById(R.id.kick_scooter_ride_in_progress_action_bar)
        // The nav icon and the action bar back action both close through the host.
        navIcon = view.findViewById<ImageView>(R.id.kick_scooter_ride_in_progress_nav_icon).apply {
            setDebouncedOnClickListener {
                parentActivity.close()
            }
        }
        rideInProgressBottomSheet =
            view.findViewById(R.id.kick_scooter_ride_in_progress_bottom_sheet)

        actionBar.title = getString(R.string.maas_micromobility_ride_in_progress_title)
        actionBar.setBackAction { parentActivity.close() }
        actionBar.setNavIcon(R.drawable.design_ic_nav_arrow_down)

        rideInProgressBottomSheet.setOnHelpClickListener {
            loadCustomTab(faqViewModel.faqUrl)
        }

        // Null map values are skipped. Each non-null emission calls onMapReady.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady(it ?: return@observe) }
        // Bound to the view lifecycle, it routes camera, map-click and my-location-button events
        // to this fragment.
        MapObserver(
            mapViewModel = mapViewModel,
            cameraListener = this,
            mapClickListener = this,
            myLocationButtonClickListener = this
        ).bind(viewLifecycleOwner.lifecycle)

        // Only installs the listener. The insets arrive later, and windowInsetTop is updated from
        // them.
        applyWindowInsets()

        // Each network status emitted re-runs applyWindowInsetTop. An emitted false drops the top
        // inset, so the layouts use 0.
        launchWhenCreated {
            networkManager.networkStatus.collect(::applyWindowInsetTop)
        }

        rideInProgressViewModel.timerLabelLiveData.observe(viewLifecycleOwner) { timerLabel ->
            rideInProgressBottomSheet.setTimer(timerLabel)
        }

        rideInProgressViewModel.uiModelLiveData.observe(viewLifecycleOwner) { uiModel ->
            displayUiModel(uiModel)
        }

        // A null model hides the card and brings back the nav icon.
        rideInProgressViewModel.popupReminderLiveData.observe(viewLifecycleOwner) { popupReminderUiModel ->
            displayPopup(popupReminderUiModel)
        }

        mapPoisViewModel.getZoneNotification().observe(viewLifecycleOwner) { zoneDetail ->
            zoneDetailPopupWindow?.dismiss()
            if (zoneDetail == null) {
                zoneDetailPopupWindow = null
            } else {
                zoneDetailPopupWindow =
                    activity?.let { context ->
                        zoneDetailPopupFactory.createPopup(
                            context = context,
                            title = zoneDetail.zoneDetailUiModel.titleResId,
                            description = zoneDetail.zoneDetailUiModel.descriptionResId,
                            illustration = zoneDetail.zoneDetailUiModel.illustrationResId,
                        )
                    }.also {
                        // Show anchored to navigation icon
                        it?.showAsDropDown(navIcon, 0, -navIcon.height)
                    }
            }
        }
    }

    /**
     * The insets are returned unconsumed, so children still receive them.
     */
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            contentLayout
        ) { _, insets ->
            windowInsetTop = insets.systemWindowInsetTop
            // Uses the current connectivity snapshot, while the flow collected in onViewCreated
            // covers later changes.
            applyWindowInsetTop(networkManager.isConnected)
            insets
        }
    }

    /**
     * Example with actionBarHeight 56, topInset 24 and navIconMargin 16: the status bar background
     * is 80 high, the action bar top padding is 24, the nav icon and card top margins are 40, and
     * the sheet's bottom margin and expanded offset are 80.
     */
    private fun applyWindowInsetTop(withTopInset: Boolean) {
        val topInset = if (withTopInset) windowInsetTop else 0
        statusBarBackground.layoutParams.height = actionBarHeight + topInset
        actionBar.setPadding(actionBar.paddingLeft, topInset, actionBar.paddingRight, actionBar.paddingBottom)
        navIcon.updateMargins(top = navIconMargin + topInset)
        popupReminderCardView.updateMargins(top = topInset + navIconMargin)
        rideInProgressBottomSheet.updateMargins(bottom = actionBarHeight + topInset)
        rideInProgressBottomSheet.setExpandedOffset(actionBarHeight + topInset)
        // Light status bar icons unless the sheet is currently expanded.
        activity?.window?.setStatusBarLight(!(rideInProgressBottomSheet.behavior.state == STATE_EXPANDED))
    }

    /**
     * The zone POI config is observed only once the map is ready, so setConfig is called with a
     * map available.
     */
    private fun onMapReady(map: MapController) {
        // First set map padding to correctly place map on screen.
        setupMapPadding(originFlowExtra)
        rideInProgressViewModel.zonePoiConfig.observe(viewLifecycleOwner) { mapPoisConfig ->
            applyPoiConfig(mapPoisConfig)
        }
    }

    private fun setupMapPadding(originFlowExtra: MicromobilityOriginFlowExtra?) {
        // Captures the inset at call time, not when the pre-draw runs.
        val mapPadding = windowInsetTop + navIconMargin
        // Waits for the sheet's pre-draw so that getStateHeight gives a measured height for the
        // map's bottom padding before any drawing or camera move.
        rideInProgressBottomSheet.doOnPreDraw {
            mapViewModel.setPadding(
                paddingLeft = 0,
                paddingTop = mapPadding,
                paddingRight = 0,
                paddingBottom = rideInProgressBottomSheet.getStateHeight(),
            )

            // The itinerary flow draws the known route at once, and the banner flow waits for draw
            // data from the view model. Other extras, and null, draw nothing here.
            when (originFlowExtra) {
                is MicromobilityOriginFlowExtra.FromItineraryFlow -> {
                    parentActivity.drawItinerary(originFlowExtra.toMicromobilityItineraryUiModel())
                }

                is MicromobilityOriginFlowExtra.FromBannerFlow -> {
                    observeItineraryDrawData()
                }

                else -> Unit
            }

            // The result tells whether the camera was moved to the current location. Only when it
            // was not does the fallback below use data from the origin extra.
            val hasMovedToCurrentLocation = mapViewModel.moveCameraToCurrentLocation(
                animate = true
            )

            if (!hasMovedToCurrentLocation) {
                when (originFlowExtra) {
                    is MicromobilityOriginFlowExtra.FromItineraryFlow -> {
                        // Frames both itinerary endpoints.
                        mapViewModel.animateCamera(
                            LatLngBounds.fromLatLngs(
                                listOf(
                                    originFlowExtra.origin.position,
                                    originFlowExtra.destination.position
                                )
                            )
                        )
                    }

                    is MicromobilityOriginFlowExtra.FromAroundMeFlow -> {
                        // Restores the around-me map center, with the zoom converted from the
                        // Google zoom scale.
                        mapViewModel.moveCamera(
                            latLng = originFlowExtra.mapCenter,
                            zoomLevel = ZoomLevel.fromGoogleScale(originFlowExtra.mapZoomLevelInGoogleScale)
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun applyPoiConfig(mapPoisConfig: MapPoisConfig) {
        mapPoisViewModel.setConfig(mapPoisConfig)
    }

    private fun displayUiModel(uiModel: MicromobilityRideInProgressUiModel) {
        // The when covers all four ui model cases.
        when (uiModel) {
            MicromobilityRideInProgressUiModel.Loading -> rideInProgressBottomSheet.showLoading()
            is MicromobilityRideInProgressUiModel.Content -> {
                // The listeners are set again and the screen is tracked on every Content emission,
                // so the finish listener always captures the latest model.
                rideInProgressBottomSheet.setOnSafetyInstructionsClickListener {
                    parentActivity.openSafetyInstructions()
                }
                rideInProgressBottomSheet.setContentUiModel(uiModel)

                rideInProgressViewModel.trackRideInProgressScreen()

                // On finish ride
                rideInProgressBottomSheet.setOnFinishRideClickListener {
                    rideInProgressViewModel.trackFinishRideClick()

                    // Uses the vendor and vehicle type of the Content this listener was created
                    // for.
                    parentActivity.finishRide(uiModel.vendor, uiModel.vehicleType)
                }
            }

            MicromobilityRideInProgressUiModel.Error ->
                activity?.let {
                    // Not cancelable, so the dialog can only be left through its button, which
                    // closes through the host.
                    it.showErrorDialog(navigationManager) { _, _ ->
                        parentActivity.close()
                    }.setCancelable(false)
                }

            MicromobilityRideInProgressUiModel.Completed ->
                parentActivity.onRideCompleted()
        }
    }

    private fun displayPopup(popupReminderUiModel: MicromobilityPopupReminderUiModel?) {
        // The card and the nav icon take turns showing, and they use the same top margin.
        popupReminderCardView.isVisible = popupReminderUiModel != null
        navIcon.isGone = popupReminderUiModel != null

        if (popupReminderUiModel != null) {
            // The title resource is formatted with the maximum ride duration in minutes.
            popupReminderTitle.text =
                getString(
                    popupReminderUiModel.titleResId,
                    popupReminderUiModel.maxRideDurationInMinutes
                )

            popupReminderIllustration.setImageResource(
                popupReminderUiModel.illustrationResId
            )

            // Clears any background drawable on the illustration view.
            popupReminderIllustration.background = null

            popupReminderDescription.setText(popupReminderUiModel.descriptionResId)

            // Closing updates the views at once and tells the view model. Without onDismissPopup,
            // a later emission could show the card again.
            popupReminderClose.setOnClickListener {
                popupReminderCardView.isVisible = false
                navIcon.isVisible = true
                rideInProgressViewModel.onDismissPopup()
            }
        }
    }

    private fun observeItineraryDrawData() {
        // Called only for the banner flow. Each emission draws the itinerary again and reframes
        // the camera.
        rideInProgressViewModel.itineraryDrawDataLiveData.observe(viewLifecycleOwner) {
            onItineraryDrawData(it)
        }
    }

    private fun onItineraryDrawData(itineraryDrawData: MaasItineraryDrawData) {
        // Once the itinerary line is drawn then move the maps camera to its coordinate.
        parentActivity.drawItinerary(
            MicromobilityItineraryUiModel.Parabola(
                position = itineraryDrawData.startLatLng,
                parking = itineraryDrawData.endLatLng,
                polylineColor = itineraryDrawData.polylineColor,
            )
        )
        mapViewModel.animateCamera(
            LatLngBounds.fromLatLngs(
                listOf(
                    itineraryDrawData.startLatLng,
                    itineraryDrawData.endLatLng
                )
            )
        )
    }
    //endregion

    //region BottomSheet management
    private fun onBottomSheetPadding(padding: Int) {
        // Receives the truncated padding from paddingBottomSheetCallback.
        mapViewModel.movePaddingBottom(padding)
    }

    /**
     * While the sheet is dragging or settling, mapPoisViewModel stops receiving camera events, so
     * the map padding moves that follow the sheet do not reach it. It is added back on each
     * settled state.
     */
    private val disablePoisLoadingWhenDraggingBottomSheetCallback = object : BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No op
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Disable POI loading
                BottomSheetBehavior.STATE_DRAGGING,
                BottomSheetBehavior.STATE_SETTLING -> mapViewModel.removeCameraListener(
                    mapPoisViewModel
                )
                // Enable POI loading
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN,
                BottomSheetBehavior.STATE_HALF_EXPANDED -> mapViewModel.addCameraListener(
                    mapPoisViewModel
                )
            }
        }
    }
    //endregion

    //region CameraListener
    override fun onCameraGestureMoveStarted(map: MapController) {
        // A user gesture stops location following. The my-location button turns it back on.
        geoLocationManager.unregister(this)
    }

    override fun onCameraIdle(map: MapController) {
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        // Delegates to the interface's default implementation.
        super<CameraListener>.onCameraAnimationMoveStarted(map)
    }
    //endregion

    //region OnMapClickListener
    override fun onMapClick(position: LatLng, name: String?) {
        // Collapse Bottom Sheet on click on map
        rideInProgressBottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
    //endregion

    //region OnMyLocationButtonClickListener
    override fun onMyLocationButtonClick(): Boolean {
        // Registers again so the next location updates recenter the camera.
        geoLocationManager.register(this)
        return false
    }
    //endregion

    //region LocationListener
    override fun onLocationProviderStatusChange(enabled: Boolean) {
        // No op
    }

    override fun onLocationUpdate(location: Location) {
        // Each location update animates the camera to that point at the ride's fixed zoom level.
        mapViewModel.animateCamera(
            cameraUpdateProxyFactory.newLatLngZoom(
                location.toLatLng(),
                MicromobilityRideActivity.MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL
            )
        )
    }
    //endregion

    override fun onStart() {
        super.onStart()

        // Added in onStart and removed in onStop, so the callbacks run only while the fragment is
        // started.
        rideInProgressBottomSheet.behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
        rideInProgressBottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        rideInProgressBottomSheet.behavior.addBottomSheetCallback(
            disablePoisLoadingWhenDraggingBottomSheetCallback
        )

        geoLocationManager.register(this)

        rideInProgressViewModel.startTimerFlow()
        // Only the itinerary extra is passed on. Any other flow passes null.
        rideInProgressViewModel.startRideUpdateFlow(originFlowExtra as? MicromobilityOriginFlowExtra.FromItineraryFlow)
    }

    override fun onStop() {
        super.onStop()
        // The popup is dismissed here because its window would otherwise stay on screen after the
        // fragment stops.
        zoneDetailPopupWindow?.dismiss()
        zoneDetailPopupWindow = null
        rideInProgressBottomSheet.behavior.removeBottomSheetCallback(statusBarBottomSheetCallback)
        rideInProgressBottomSheet.behavior.removeBottomSheetCallback(paddingBottomSheetCallback)
        rideInProgressBottomSheet.behavior.removeBottomSheetCallback(
            disablePoisLoadingWhenDraggingBottomSheetCallback
        )

        geoLocationManager.unregister(this)
        rideInProgressViewModel.stopTimerFlow()
        rideInProgressViewModel.stopRideUpdateFlow()
    }

    /**
     * Must be implemented by the host activity, which onAttach checks.
     */
    interface InteractionListener {
        fun drawItinerary(itinerary: MicromobilityItineraryUiModel)
        fun close()
        fun finishRide(vendor: String, vehicleType: String)
        fun openSafetyInstructions()
        fun onRideCompleted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach with a ClassCastException
        // naming the interface.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity does not implement '${InteractionListener::class.java}'")
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the origin flow extra, which is read back
         * lazily by originFlowExtra.
         */
        private const val ARG_ORIGIN_FLOW_EXTRA = "arg_origin_flow_extra"

        /**
         * Accepts null. In that case no itinerary is drawn and the camera falls back only to the
         * current location.
         */
        fun newInstance(
            originFlowExtra: MicromobilityOriginFlowExtra?
        ): MicromobilityRideInProgressFragment {
            return MicromobilityRideInProgressFragment().apply {
                arguments = bundleOf(ARG_ORIGIN_FLOW_EXTRA to originFlowExtra)
            }
        }
    }
}
