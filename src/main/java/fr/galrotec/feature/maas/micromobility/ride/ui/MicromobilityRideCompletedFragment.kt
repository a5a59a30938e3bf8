/*
 * Shows the screen after a micromobility ride ends: a map under a draggable bottom sheet with the
 * ride summary, plus an action bar and a nav icon. Views are looked up in onViewCreated, and both
 * window insets and network status feed applyWindowInsetTop, which pushes the bars and sheet below
 * the status bar only while connected. Three bottom sheet callbacks are attached in onStart and
 * removed in onStop: they switch the status bar style, forward the sheet height as map bottom
 * padding, and pause POI loading while the sheet moves. The sheet content comes from the
 * activity-scoped lock ride view model, and the close button, nav icon and done button all call
 * the host activity's close().
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideCompletedUiModel
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityLockRideViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

/**
 * Bundle key written by newInstance and read back by originFlowExtra, so both sides must use this
 * same constant.
 */
private const val ARG_ORIGIN_FLOW_EXTRA_KEY = "arg_origin_flow_extra"

@AndroidEntryPoint
class MicromobilityRideCompletedFragment :
    Hilt_MicromobilityRideCompletedFragment(R.layout.kick_scooter_ride_completed_fragment),
    OnMapClickListener {

    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var networkManager: NetworkManager

    private var contentLayout: CoordinatorLayout by autoCleared()

    private var statusBarBackground: View by autoCleared()

    /**
     * Assigned in onAttach; reading it before attach throws because it is lateinit.
     */
    private lateinit var parentActivity: InteractionListener

    private var actionBar: ActionBarWidget by autoCleared()

    private var navIcon: ImageView by autoCleared()

    private var rideCompletedBottomSheet: MicromobilityRideCompletedBottomSheet by autoCleared()

    private val mapViewModel: MapViewModel by activityViewModels()

    private val mapPoisViewModel: MapPoisViewModel by viewModels()

    private val faqViewModel: MaasFaqViewModel by activityViewModels()

    private val lockRideViewModel: MicromobilityLockRideViewModel by activityViewModels()

    /**
     * Copied from the sheet behavior in onViewCreated and compared against slide offsets; stays 0
     * until then.
     */
    private var halfExpandedRatio: Float = 0f

    /**
     * Last top system inset seen by onApplyWindowInsets; 0 until the first inset dispatch.
     */
    private var statusBarInsetTop: Int = 0

    private val statusBarBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Passes true only while the sheet is below its half-expanded ratio, e.g. with a ratio
            // of 0.5 an offset of 0.3 gives true and 0.8 gives false.
            activity?.window?.setStatusBarLight(slideOffset < halfExpandedRatio)
        }
    }

    /**
     * The reported value is truncated to Int before it becomes the map's bottom padding.
     */
    private val paddingBottomSheetCallback =
        PaddingBottomSheetCallback { applyPaddingBottom(it.toInt()) }

    // Stops loading POIs while the bottom sheet is being dragged or settling
    private val poisLoadingBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Camera moves are ignored by the POI model while the sheet is in motion, and it
                // is re-registered on any settled state.
                STATE_SETTLING, STATE_DRAGGING -> mapViewModel.removeCameraListener(mapPoisViewModel)
                STATE_HIDDEN, STATE_COLLAPSED, STATE_HALF_EXPANDED, STATE_EXPANDED ->
                    mapViewModel.addCameraListener(mapPoisViewModel)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Read once on first access; null when there are no arguments or the key holds nothing.
     */
    private val originFlowExtra by lazy {
        arguments?.getParcelable<MicromobilityOriginFlowExtra?>(ARG_ORIGIN_FLOW_EXTRA_KEY)
    }

    /**
     * Offline, the status bar height is treated as 0. With an inset of 24 and an action bar of 56,
     * online gives a background of 80, a top padding of 24, and a sheet margin and expanded offset
     * of 80; offline gives 56 and 0.
     */
    private fun applyWindowInsetTop(isNetworkConnected: Boolean) {
        val statusBarHeight = when (isNetworkConnected) {
            true -> statusBarInsetTop
            false -> 0
        }
        val toolbarHeight = getActionBarHeight()
        statusBarBackground.layoutParams.height = toolbarHeight + statusBarHeight

        actionBar.setPadding(
            actionBar.paddingLeft,
            statusBarHeight,
            actionBar.paddingRight,
            actionBar.paddingBottom
        )
        navIcon.updateMargins(top = statusBarHeight + getNavIconMargin())
        rideCompletedBottomSheet.updateMargins(bottom = toolbarHeight + statusBarHeight)
        rideCompletedBottomSheet.setExpandedOffset(toolbarHeight + statusBarHeight)
    }

    private fun getActionBarHeight() =
        resources.getDimensionPixelSize(R.dimen.action_bar_height)

    private fun getNavIconMargin() =
        resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

    private fun setupMapForOrigin(originFlowExtra: MicromobilityOriginFlowExtra?) {
        // Deferred until the sheet is about to draw so getStateHeight reflects its laid-out state;
        // the top padding uses the raw inset regardless of network status.
        rideCompletedBottomSheet.doOnPreDraw {
            val top = statusBarInsetTop + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.setPadding(0, top, 0, rideCompletedBottomSheet.getStateHeight())
        }

        // Only the itinerary origin moves the camera, to the destination at the ride zoom level;
        // any other value, null included, leaves the camera untouched.
        when (originFlowExtra) {
            is MicromobilityOriginFlowExtra.FromItineraryFlow -> {
                mapViewModel.moveCamera(
                    originFlowExtra.destination.position,
                    MicromobilityRideActivity.MICROMOBILITY_RIDE_IN_PROGRESS_ZOOM_LEVEL
                )
            }
            else -> {}
        }
    }

    private fun closeFragment() {
        parentActivity.close()
    }

    private fun onNavIconClick(view: View) {
        parentActivity.close()
    }

    /**
     * Stores the inset, reapplies layout with the current connectivity, and passes the insets on
     * unchanged so children still receive them.
     */
    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        statusBarInsetTop = insets.systemWindowInsetTop
        applyWindowInsetTop(networkManager.isConnected)
        return insets
    }

    private fun applyPaddingBottom(height: Int) {
        mapViewModel.movePaddingBottom(height)
    }

    private fun bindBottomSheetActions() = rideCompletedBottomSheet.apply {
        setOnHelpButtonClickListener(::onHelpButtonClick)
        setDoneButtonClickListener(::onDoneButtonClick)
    }

    private fun onHelpButtonClick(view: View) {
        loadCustomTab(faqViewModel.faqUrl)
    }

    private fun onDoneButtonClick(view: View) {
        lockRideViewModel.trackCloseCompletedClick()
        parentActivity.close()
    }

    private fun updateUi(model: MicromobilityRideCompletedUiModel) {
        rideCompletedBottomSheet.setContentUiModel(model)
    }

    /**
     * Sets the transitions before the fragment is shown and returns this so it can be chained
     * after newInstance. Entering slides the sheet up and scales in the nav icon; exiting only
     * slides the sheet.
     */
    fun animateBottomSheetSlideInOut(): MicromobilityRideCompletedFragment {

        val bottomSheetSlide =
            Slide(Gravity.BOTTOM).addTarget(R.id.kick_scooter_ride_completed_bottom_sheet)
        val navIconTransition = ScaleIn().addTarget(R.id.kick_scooter_ride_completed_nav_icon)

        val enterSet = TransitionSet().addTransition(bottomSheetSlide).addTransition(navIconTransition)
        enterTransition = enterSet

        exitTransition = bottomSheetSlide

        return this
    }

    interface InteractionListener {

        fun close()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity does not implement ${MicromobilityRideInProgressFragment.InteractionListener::class.java}")
        }
    }

    override fun onMapClick(position: LatLng, simpleId: String?) {
        // Any tap on the map collapses the sheet.
        rideCompletedBottomSheet.behavior.state = STATE_COLLAPSED
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so callbacks exist only while started and are not added twice after a
        // restart.
        rideCompletedBottomSheet.behavior.apply {
            addBottomSheetCallback(statusBarBottomSheetCallback)
            addBottomSheetCallback(paddingBottomSheetCallback)
            addBottomSheetCallback(poisLoadingBottomSheetCallback)
        }
    }

    override fun onStop() {
        // Removed before super.onStop so no callback fires into a stopped fragment.
        rideCompletedBottomSheet.behavior.apply {
            removeBottomSheetCallback(statusBarBottomSheetCallback)
            removeBottomSheetCallback(paddingBottomSheetCallback)
            removeBottomSheetCallback(poisLoadingBottomSheetCallback)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // The map view model is activity-scoped while the POI model is fragment-scoped, so the
        // listener is dropped here to keep the map from holding the POI model past this fragment.
        mapViewModel.removeCameraListener(mapPoisViewModel)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lockRideViewModel.trackCompletedScreen()

        // Setup reruns on every mapReady emission observed while the view exists.
        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            setupMapForOrigin(originFlowExtra)
        }

        // Bound to the view lifecycle; map clicks are routed to onMapClick.
        MapObserver(mapViewModel, mapClickListener = this).bind(viewLifecycleOwner.lifecycle)

        contentLayout = view.findViewById(R.id.kick_scooter_ride_completed_content_layout)
        statusBarBackground =
            view.findViewById(R.id.kick_scooter_ride_in_progress_status_bar_background)
        actionBar = view.findViewById(R.id.kick_scooter_ride_completed_action_bar)
        actionBar.setCloseAction { closeFragment() }
        navIcon = view.findViewById(R.id.kick_scooter_ride_completed_nav_icon)
        navIcon.setDebouncedOnClickListener(::onNavIconClick)
        rideCompletedBottomSheet =
            view.findViewById(R.id.kick_scooter_ride_completed_bottom_sheet)
        // Must follow the sheet lookup, since it reads the sheet's behavior.
        halfExpandedRatio = rideCompletedBottomSheet.behavior.halfExpandedRatio
        bindBottomSheetActions()

        // Each emission reapplies layout with the latest stored inset; collection runs only while
        // started.
        launchWhenStarted {
            networkManager.networkStatus.collect { isConnected ->
                applyWindowInsetTop(isConnected)
            }
        }

        // Registered after all views are assigned because the listener touches them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, ::onApplyWindowInsets)

        lockRideViewModel.rideCompletedUiModelLiveData.observe(viewLifecycleOwner) {
            updateUi(it)
        }
    }

    companion object {

        /**
         * Accepts a null origin, which leaves the camera where it is once the map is ready.
         */
        fun newInstance(originFlowExtra: MicromobilityOriginFlowExtra?) =
            MicromobilityRideCompletedFragment().apply {
                arguments = bundleOf(ARG_ORIGIN_FLOW_EXTRA_KEY to originFlowExtra)
            }
    }
}
