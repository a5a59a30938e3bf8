package fr.galrotec.feature.schedules.station.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.feature.schedules.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.schedules.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.schedules.station.ui.model.StationHeaderUiState
import fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.AutoClearedValue
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class SchedulesStationFragment @JvmOverloads constructor(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_SchedulesStationFragment(R.layout.schedules_station_fragment), MapViewModel.CameraListener {

    /**
     * The [MapViewModel] that will be injected from the [Activity] to exchange information with the map.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * The [SchedulesStationViewModel] that will be bound to this fragment by default to it's respective [Activity]
     */
    private val stationViewModel: SchedulesStationViewModel by activityViewModels()

    /**
     * The [MapPoisViewModel] that will be injected from the [Activity] to exchange information with the map POIs.
     */
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()

    /**
     * Set [parentActivity] as the listener which will received the different events from this fragment
     */
    private lateinit var parentActivity: InteractionListener

    /**
     * The identifier of the station displayed in this fragment
     */
    private lateinit var stationId: String

    /**
     * Manages the navigation between fragments and manipulation of the BackStack for navigation controllers.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Observes the network connection status with lifecycle-awareness.
     */
    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * Handles tracking with [SchedulesTracker].
     */
    @Inject
    lateinit var tracker: SchedulesTracker

    /**
     * The underlying property that holds the value for the bottomSheet property.
     */
    private val bottomSheetHolder: AutoClearedValue<SchedulesStationBottomSheet> = autoCleared(autoClearedProvider)

    /**
     * The [SchedulesStationBottomSheet] attached to this fragment.
     */
    @VisibleForTesting
    internal var bottomSheet: SchedulesStationBottomSheet by bottomSheetHolder

    /**
     * Provides callbacks that report change in position of the bottomsheet.
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback {
        // Keeps the map's bottom padding in step with the sheet's vertical offset while it moves.
        mapViewModel.movePaddingBottom(offsetY = it)
    }

    /**
     * Invoked when the map instance is launched on the screen.
     */
    internal fun onMapReady(cameraUpdate: IsCameraUpdate) {
        // Waits for the next pre-draw pass so the sheet has been laid out and stateHeight is
        // valid. The map padding is set before the camera animation so the camera target lands in
        // the area left visible above the sheet.
        bottomSheet.doOnPreDraw {
            mapViewModel.setPaddingBottom(bottomSheetAverageHeight = bottomSheet.stateHeight)
            mapViewModel.animateCamera(cameraUpdate = cameraUpdate)
        }
    }

    /**
     * Invoked when a POI at the given [poi] is selected in the map.
     * The [SchedulesStationFragment] only listens to [MapPoi.PublicTransport] clicks.
     * When a Public Transport is clicked in the map and it is not the one currently loaded, a new screen will be opened with it.
     * When the selection is cleared, the home bottom bar is opened collapsed.
     *
     * @param poi The [MapPoi.PublicTransport] POI that was clicked in the map.
     */
    internal fun onSelection(poi: MapPoi<*>?) {
        // Always clears the map highlight first, even when the tap is ignored. A non-null POI that
        // is not a public transport does nothing else.
        mapPoisViewModel.deselect()
        if (poi is MapPoi.PublicTransport) {
            // Tapping the station already shown opens nothing, so the same screen is not opened
            // again.
            if (stationId != poi.identifier.poiId) {
                parentActivity.openScheduleStation(publicTransport = poi)
            }
        } else if (poi == null) {
            parentActivity.openHomeBottomBarCollapsed()
        }
    }

    /**
     * Pop this fragment from the BackStack.
     */
    private fun popBackStackToSelf() {
        activity?.also {
            with(navigationManager) {
                // Pops the entry recorded under this class's simple name and every entry above it.
                // Only an entry added under that exact name matches.
                it.supportFragmentManager.popBackStack(
                    SchedulesStationFragment::class.java.simpleName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    /**
     * Sets the title, the subtitle and the back action from the given [uiState].
     *
     * @param uiState The header state holding the titles and content descriptions to display in the [SchedulesStationBottomSheet].
     */
    internal fun bindHeader(uiState: StationHeaderUiState.Success) {
        bottomSheet.apply {
            onActionBarBackAction = { popBackStackToSelf() }
            actionBarTitle = uiState.title
            contentDescription = uiState.titleContentDescription
            setActionBarSubtitle(subtitle = uiState.subtitle, contentDescription = uiState.subTitleContentDescription)
        }
    }

    /**
     * Sets the [paddingBottomSheetCallback] and a [BottomSheetBehavior.BottomSheetCallback]
     * to the [BottomSheetBehavior] associated with the bottom sheet.
     */
    private fun setUpBottomSheet() = with(bottomSheet) {
        behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed and half-expanded show no page content, so the pages are reset to the
                // top for the next expansion.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    // comes back to the top of the page, after switching from another state which may display page content
                    (bottomSheet as SchedulesStationBottomSheet).scrollPagesToTop()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Do nothing
            }
        })
    }

    /**
     * Sets up the pages of the bottom sheet and the visibility of its tabs.
     *
     * @param isTabVisible Whether the tab layout should be displayed.
     */
    internal fun setUpTabs(isTabVisible: Boolean) {
        bottomSheet.apply {
            // The pages use the child fragment manager and the view lifecycle, so they are bound
            // to this view rather than to the fragment.
            setViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, lineMapVisibility = false)
            setTabLayoutVisibility(isTabVisible = isTabVisible)
        }
    }

    /**
     * Change the state of [bottomSheet] to be [BottomSheetBehavior.STATE_COLLAPSED] if it is not in
     * [BottomSheetBehavior.STATE_SETTLING] state.
     */
    private fun collapseBottomSheet() {
        // A sheet that is still settling is left alone, so a map gesture does not cut into its
        // running animation.
        if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Applies window inset top base on [isConnected] status.
     *
     * @param contentLayout The layout the inset is applied to.
     * @param windowInsetTop The window inset top.
     * @param isConnected The network status value.
     */
    private fun applyWindowInsetTop(
        contentLayout: NavIconBottomSheetLayout,
        windowInsetTop: Int,
        isConnected: Boolean
    ) {
        // While offline, the status bar inset is dropped to 0. The stored value is applied again
        // when the connection returns.
        contentLayout.applyWindowInsetTop(if (isConnected) windowInsetTop else 0)
    }

    /**
     * Bind map observers
     */
    private fun bindMapObservers() {
        // The same POI view model is passed for three observer roles.
        MapObserver(mapViewModel, this, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel)
            .bind(viewLifecycleOwner.lifecycle)

        mapPoisViewModel.clickedMapPoi.observe(viewLifecycleOwner) { onSelection(poi = it) }

        // Limits the map to public transport POIs with the schedules default filters.
        mapPoisViewModel.config = MapPoisConfig.Filters(MapPoisFilter.PublicTransports(SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS))
    }

    /**
     * Triggers fragment transitions to control whether [ScaleIn] should be part of the [TransitionSet] or not.
     * Both enter and exit transitions trigger [Slide] to take control of the main views
     * of the fragment to animate them coming in or out of the screen.
     *
     * Entry behaviour also adds the [ScaleIn] transition which animates the nav icon to pop open.
     *
     * @param scaleNavIconIn `Boolean` used to make [ScaleIn] part of the [TransitionSet].
     * @return This [SchedulesStationFragment] with the proper transitions set.
     */
    fun animateBottomSheetSlideInOut(scaleNavIconIn: Boolean): SchedulesStationFragment {
        // The status bar background and the nav icon are kept out of the slide, so only the sheet
        // content moves. The nav icon can scale in on entry instead.
        val slide = Slide(Gravity.BOTTOM).excludeTarget(R.id.template_status_bar_background, true).excludeTarget(R.id.template_nav_icon, true)
        enterTransition = TransitionSet().addTransition(slide).also {
            if (scaleNavIconIn) it.addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
        }
        // The exit only slides and never scales the nav icon out.
        exitTransition = slide
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive this fragment's events, rather than
        // later on first use.
        parentActivity = context as? InteractionListener
            ?: throw IllegalStateException("Parent activity with class ${context::class.java} does not implement ${InteractionListener::class.java}")
    }

    /**
     * Update the [MapPoisViewModel] and the status of [SchedulesStationBottomSheet]
     * if the user moves the map in [MapController] gesture.
     *
     * @param map The [MapController] instance to request for more POIs.
     */
    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
        collapseBottomSheet()
    }

    /**
     * Update the [MapPoisViewModel] if the camera has stopped moving.
     * No POIs will be found if the [bottomSheet] is dragging or settling.
     *
     * @param map The [MapController] instance to request for more POIs.
     */
    override fun onCameraIdle(map: MapController) {
        // POIs are not requested while the fragment is hidden or the sheet is dragging or
        // settling.
        if (isVisible && !bottomSheet.isDragging && !bottomSheet.isSettling) mapPoisViewModel.onCameraIdle(map)
    }

    override fun onStart() {
        super.onStart()
        tracker.trackStopAreaScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one written in newInstance. Missing arguments are a hard error.
        val schedulesStationExtras = arguments?.getParcelable<SchedulesStationExtras>("extra_schedules_station")
            ?: throw IllegalStateException("Parameter 'EXTRA_SCHEDULES_STATION' is required")
        // The id chosen here is what onSelection compares against the tapped POI id: the stop
        // point for a bus station, the stop area for a rail station.
        stationId = when (schedulesStationExtras) {
            is SchedulesStationExtras.BusStation -> schedulesStationExtras.stopPointId
            is SchedulesStationExtras.RailStation -> schedulesStationExtras.stopAreaId
        }
        val contentLayout = view.findViewById<NavIconBottomSheetLayout>(R.id.sched_station_content_layout)
        contentLayout.setOnNavIconClickListener {
            popBackStackToSelf()
        }
        // The callback is tied to the view lifecycle and is always enabled, so back presses pop
        // this fragment's entry while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStackToSelf()
            }
        })
        // Throws if the layout's sheet is not a SchedulesStationBottomSheet.
        bottomSheet = contentLayout.bottomSheet as SchedulesStationBottomSheet

        // Sheet callbacks are registered before data loading starts.
        setUpBottomSheet()
        stationViewModel.loadStationData(schedulesDestination = schedulesStationExtras)

        launchWhenStarted {
            stationViewModel.headerStateFlow.collectLatest { uiState ->
                when (uiState) {
                    // Loading and Error leave the header and tabs as they are.
                    StationHeaderUiState.Loading, StationHeaderUiState.Error -> {}
                    is StationHeaderUiState.Success -> {
                        bindHeader(uiState = uiState)
                        // Every Success emission sets a new pager adapter and runs the padding and
                        // camera update again.
                        setUpTabs(isTabVisible = uiState.isTabVisible)
                        onMapReady(cameraUpdate = uiState.cameraUpdate)
                    }
                }
            }
        }

        // Reselects the POI that was already clicked, if there is one, before the map observers
        // are bound.
        mapPoisViewModel.clickedMapPoi.value?.also { mapPoisViewModel.select(identifier = it.identifier) }

        bindMapObservers()

        // Status bar height, reused when the network status changes
        var windowInsetTop = 0
        // Keeps the latest top inset for the network observer. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            windowInsetTop = insets.systemWindowInsetTop
            applyWindowInsetTop(contentLayout = contentLayout, windowInsetTop = windowInsetTop, isConnected = networkManager.isConnected)
            insets
        }

        networkManager.networkStatus.observe(viewLifecycleOwner, {
            applyWindowInsetTop(contentLayout = contentLayout, windowInsetTop = windowInsetTop, isConnected = it)
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Back action visibility is refreshed after the view's saved state has been applied.
        bottomSheet.updateBackActionVisibility()
    }

    /**
     * This interface exists to help with communication between this [Fragment] instance and the parent [Activity].
     */
    internal interface InteractionListener : SchedulesChildFragmentListener, SchedulesStopFragmentListener {
        /**
         * Start the Bus page.
         */
        fun stationOpenBusPage()

        /**
         * Start the Route Search from Departure.
         */
        fun stationOpenRouteSearch()
    }

    companion object {

        /**
         * Returns an instance of this fragment configured to show the given [extras].
         */
        fun newInstance(extras: SchedulesStationExtras) =
            SchedulesStationFragment().apply { arguments = bundleOf("extra_schedules_station" to extras) }
    }

}
