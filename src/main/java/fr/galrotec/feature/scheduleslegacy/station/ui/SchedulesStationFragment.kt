/*
 * Shows one station's schedules in a bottom sheet laid over a map, built from the extras passed to
 * newInstance. When the view is created it reads the extras, sets up back navigation that pops
 * this screen, adds bottom-sheet callbacks and asks the station view model to load data. While
 * started, it collects the header state and the network status. A successful header fills the
 * action bar and the pager tabs, then pads and moves the map camera once the sheet is measured.
 * Map gestures collapse the sheet, and taps on another public transport POI ask the host activity
 * to open that station.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui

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
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.SchedulesModule
import fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.scheduleslegacy.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationHeaderUiState
import fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.AutoClearedProvider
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
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * The provider is only passed to the bottomSheet delegate; newInstance relies on the default.
 */
@AndroidEntryPoint
class SchedulesStationFragment(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_SchedulesStationFragment(R.layout.schedules_station_fragment), MapViewModel.CameraListener {

    companion object {

        /**
         * Bundle key written by newInstance and read back in onViewCreated, which fails if it is
         * missing.
         */
        private const val EXTRA_SCHEDULES_STATION = "extra_schedules_station"

        /**
         * Extras travel in the arguments bundle, so they are read again whenever onViewCreated
         * runs.
         */
        fun newInstance(extras: SchedulesStationExtras): SchedulesStationFragment =
            SchedulesStationFragment().apply {
                arguments = bundleOf(
                    EXTRA_SCHEDULES_STATION to extras
                )
            }
    }

    /**
     * The host activity must implement this; onAttach throws if it does not.
     */
    interface InteractionListener : SchedulesChildFragmentListener {
        fun openHomeBottomBarCollapsed()
    }

    @Inject lateinit var networkManager: NetworkManager
    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var tracker: SchedulesTracker

    private lateinit var parentActivity: InteractionListener

    internal val mapViewModel: MapViewModel by activityViewModels()
    private val schedulesStationViewModel: SchedulesStationViewModel by activityViewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()

    /**
     * Assigned from the layout in onViewCreated, so every method using it must run after that
     * point.
     */
    @VisibleForTesting
    internal var bottomSheet: SchedulesStationBottomSheet by autoCleared(autoClearedProvider)

    /**
     * Moves the map's bottom padding as the sheet moves, truncating the float offset to whole
     * pixels.
     */
    private val paddingCallback = PaddingBottomSheetCallback {
        mapViewModel.movePaddingBottom(it.toInt())
    }

    /**
     * Bus extras give a stopPointId and rail extras a stopAreaId; onSelection compares it with a
     * tapped POI's poiId.
     */
    private lateinit var stationId: String

    /**
     * Binds the map observer to the view lifecycle with this fragment as camera listener, and
     * limits the POIs shown to public transport with the module's default filters.
     */
    private fun setUpMapObservers() {
        MapObserver(mapViewModel, this, mapPoisViewModel, mapPoisViewModel, mapPoisViewModel).bind(viewLifecycleOwner.lifecycle)

        mapPoisViewModel.getClickedMapPoi().observe(viewLifecycleOwner, ::onSelection)

        mapPoisViewModel.setConfig(
            MapPoisConfig.Filters(
                MapPoisFilter.PublicTransports(SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS)
            )
        )
    }

    /**
     * Waits for the next pre-draw so stateHeight is measured, and sets the padding before
     * animating so the camera target lands in the area the sheet leaves uncovered.
     */
    internal fun onMapReady(cameraUpdate: IsCameraUpdate) {
        bottomSheet.doOnPreDraw {
            mapViewModel.setPaddingBottom(bottomSheet.stateHeight)
            mapViewModel.animateCamera(cameraUpdate)
        }
    }

    /**
     * A map drag collapses the sheet so the user sees more of the map.
     */
    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
        collapseBottomSheet()
    }

    override fun onCameraIdle(map: MapController) {
        // Idle events are ignored while the fragment is hidden or the sheet is moving.
        if (isVisible && !bottomSheet.isDragging && !bottomSheet.isSettling) {
            mapPoisViewModel.onCameraIdle(map)
        }
    }

    /**
     * Deselects first, so the clicked POI is cleared whatever branch follows; a null selection
     * sends the user back to the home bottom bar in its collapsed form.
     */
    internal fun onSelection(selected: MapPoi<*>?) {
        mapPoisViewModel.deselect()
        when (selected) {
            is MapPoi.PublicTransport -> {
                // if the clicked POI has the same identifier as the station, do nothing
                if (stationId != selected.identifier.poiId) {
                    parentActivity.openScheduleStation(selected)
                }
            }
            null -> {
                parentActivity.openHomeBottomBarCollapsed()
            }
            else -> {
                // nothing by default
            }
        }
    }

    /**
     * Pops entries up to and including the one named after this class; does nothing when no
     * activity is attached.
     */
    private fun popStationFragment() {
        activity?.run {
            navigationManager.apply {
                supportFragmentManager.popBackStack(
                    SchedulesStationFragment::class.java.simpleName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    internal fun bindHeader(uiState: StationHeaderUiState.Success) {
        bottomSheet.setOnActionBarBackAction {
            popStationFragment()
        }
        bottomSheet.setActionBarTitle(uiState.title)
        bottomSheet.setContentDescription(uiState.titleContentDescription)
        bottomSheet.setActionBarSubtitle(uiState.subtitleLineIcons)
    }

    private fun setUpBottomSheet() {
        bottomSheet.behavior.addBottomSheetCallback(paddingCallback)
        // When the sheet comes to rest collapsed or half-expanded, its pages are scrolled to the
        // top; the callback's view is the sheet itself, hence the cast.
        bottomSheet.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {} // nothing
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        (bottomSheet as SchedulesStationBottomSheet).scrollPagesToTop()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Runs on each successful header, setting the pager adapter again with the child fragment
     * manager and the view lifecycle.
     */
    internal fun bindTabVisibility(isTabVisible: Boolean) {
        bottomSheet.apply {
            setViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, false)
            setTabLayoutVisibility(isTabVisible)
        }
    }

    /**
     * A sheet that is still settling is left alone rather than forced to collapsed mid-animation.
     */
    private fun collapseBottomSheet() {
        if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Example: an inset of 48 while connected gives 48 of top padding; while offline it gives 0.
     */
    internal fun applyTopInset(layout: NavIconBottomSheetLayout, topInset: Int, isConnected: Boolean) {
        val topPadding = if (!isConnected) {
            0
        } else {
            topInset
        }
        layout.applyWindowInsetTop(topPadding)
    }

    /**
     * Returns this so it can be chained after newInstance. The slide from the bottom excludes the
     * status bar background and nav icon. The icon may scale in on entry, and exit uses the slide
     * only.
     */
    fun animateBottomSheetSlideInOut(shouldAnimateNavIcon: Boolean): SchedulesStationFragment {
        val slideTransition = Slide(Gravity.BOTTOM).excludeTarget(R.id.template_status_bar_background, true)
            .excludeTarget(R.id.template_nav_icon, true)
        enterTransition = TransitionSet().apply {
            addTransition(slideTransition)
            if (shouldAnimateNavIcon) {
                addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
            }
        }
        exitTransition = slideTransition

        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = context as? InteractionListener
            ?: throw IllegalStateException("Parent activity with class ${context.javaClass} does not implement ${InteractionListener::class.java}")
    }

    override fun onPause() {
        // Stops the next-stops refresh whenever the screen leaves the foreground.
        schedulesStationViewModel.cancelNextStopsRefresh()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        tracker.trackStopAreaScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing extras are a programming error, so this fails with an IllegalStateException.
        val schedulesStationExtra = checkNotNull(
            arguments?.getParcelable<SchedulesStationExtras>(EXTRA_SCHEDULES_STATION)
        ) { "Parameter 'EXTRA_SCHEDULES_STATION' is required" }

        stationId = when (schedulesStationExtra) {
            is SchedulesStationExtras.BusStation -> schedulesStationExtra.stopPointId
            is SchedulesStationExtras.RailStation -> schedulesStationExtra.stopAreaId
        }

        val layout = view.findViewById<NavIconBottomSheetLayout>(R.id.sched_station_content_layout).apply {
            setOnNavIconClickListener {
                popStationFragment()
            }
            // Tied to the view lifecycle so the callback is removed with the view; enabled from
            // the start, so back always pops this screen.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popStationFragment()
                }
            })
        }
        bottomSheet = layout.getBottomSheet() as SchedulesStationBottomSheet

        setUpBottomSheet()

        schedulesStationViewModel.loadStationData(schedulesStationExtra)
        // Shared by the network collector and the insets listener below; stays 0 until the first
        // insets arrive.
        var topInset = 0
        launchWhenStarted(
            {
                // collectLatest drops the binding of an older state when a newer one arrives.
                schedulesStationViewModel.headerStateFlow.collectLatest { state ->
                    if (state is StationHeaderUiState.Success) {
                        bindHeader(state)
                        bindTabVisibility(state.isTabVisible)
                        onMapReady(state.cameraUpdate)
                    }
                }
            },
            {
                networkManager.networkStatus.collect { isConnected ->
                    applyTopInset(layout, topInset, isConnected)
                }
            }
        )

        // Re-selects the POI already recorded as clicked, before the observer registered below
        // starts reacting to clicks.
        mapPoisViewModel.run {
            getClickedMapPoi().value?.run {
                select(this.identifier)
            }
        }

        setUpMapObservers()

        // apply the top inset only while the network is connected
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, inset ->
            topInset = inset.systemWindowInsetTop
            // Uses the current connection state; the insets are returned as received, not
            // consumed.
            applyTopInset(layout, topInset, networkManager.isConnected)
            inset
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after state restore so the back action matches the restored view state.
        bottomSheet.updateBackActionVisibility()
    }
}
