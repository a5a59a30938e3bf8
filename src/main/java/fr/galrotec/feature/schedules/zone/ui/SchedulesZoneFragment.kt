/*
 * Shows a stop-area schedules screen as a bottom sheet over a shared map, built from the extras
 * passed to newInstance. onViewCreated wires everything: the transit list is fed by zoneViewModel
 * flows, the header by its LiveData, and camera updates reach mapViewModel once the map is ready
 * and the sheet has been measured. Map camera and click callbacks come back through a MapObserver
 * bound to the view lifecycle and are forwarded to MapPoisViewModel or the host activity. The host
 * activity must implement InteractionListener, and closing pops this fragment's named back-stack
 * entry.
 */
package fr.galrotec.feature.schedules.zone.ui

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.feature.schedules.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.feature.schedules.zone.ui.model.SchedulesZoneExtras
import fr.galrotec.feature.schedules.zone.viewmodel.SchedulesZoneViewModel
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SchedulesZoneFragment @JvmOverloads constructor(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_SchedulesZoneFragment(R.layout.schedules_zone_fragment), MapViewModel.CameraListener, OnMapClickListener {

    companion object {
        fun newInstance(schedulesZoneExtras: SchedulesZoneExtras): SchedulesZoneFragment {
            // The extras are stored under "extra_schedules_zone", the same key onViewCreated
            // reads; a fragment created without them throws when its view is created.
            return SchedulesZoneFragment().apply {
                arguments = bundleOf(
                    "extra_schedules_zone" to schedulesZoneExtras,
                )
            }
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Assigned in onAttach from the same context as schedulesChildFragmentListener, so both point
     * at the host activity.
     */
    private lateinit var parentActivity: InteractionListener

    private val mapViewModel: MapViewModel by activityViewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()
    private val zoneViewModel: SchedulesZoneViewModel by viewModels()

    @VisibleForTesting
    internal var bottomSheet: SchedulesZoneBottomSheet by autoCleared(autoClearedProvider)

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var tracker: SchedulesTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Casting twice makes both listener types hard requirements; an activity lacking either
        // fails at attach time rather than at the first click.
        schedulesChildFragmentListener = context as? SchedulesChildFragmentListener
            ?: throw IllegalStateException(
                "Parent activity with class ${context.javaClass} " +
                        "does not implement ${SchedulesChildFragmentListener::class.java}"
            )

        parentActivity = context as? InteractionListener
            ?: throw IllegalStateException(
                "Parent activity with class ${context.javaClass} " +
                        "does not implement ${InteractionListener::class.java}"
            )
    }

    /**
     * Camera callbacks
     */

    override fun onCameraGestureMoveStarted(map: MapController) {
        // A user pan of the map collapses the sheet to reveal the map.
        collapseBottomSheet()
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraAnimationMoveStarted(map)
    }

    override fun onCameraIdle(map: MapController) {
        // POIs are refreshed only when the fragment is visible and the sheet is at rest, so
        // padding changes while the sheet moves do not trigger a POI reload.
        if (!isVisible || bottomSheet.isDragging || bottomSheet.isSettling) return
        mapPoisViewModel.onCameraIdle(map)
    }

    /**
     * Map click callbacks
     */

    override fun onMapClick(position: LatLng) {
        // Show the home bottom bar collapsed on map click
        parentActivity.openHomeBottomBarCollapsed()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so any POI selected while this screen was stopped is cleared on
        // return.
        mapPoisViewModel.deselect()
        tracker.trackStopAreaScreen()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // bottomSheet is already set here because onViewCreated runs before onViewStateRestored.
        bottomSheet.updateBackActionVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or null parcelable fails fast, because every later step depends on these
        // extras.
        val schedulesZoneExtras = when (val savedStateExtras = arguments?.getParcelable<SchedulesZoneExtras>("extra_schedules_zone")) {
            null -> throw IllegalStateException("Schedules zone extras is required")
            else -> savedStateExtras
        }

        val contentLayout: NavIconBottomSheetLayout = view.findViewById(R.id.sched_zone_content_layout)
        contentLayout.setOnNavIconClickListener {
            closeFragment()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and back presses
        // then fall through to other handlers.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeFragment()
            }
        })

        bottomSheet = contentLayout.bottomSheet as SchedulesZoneBottomSheet

        val itemAdapter = SchedulesItemAdapter().apply {
            onItemClickListener = object : SchedulesItemAdapter.OnItemClickListener {
                override fun onItemClick(item: SchedulesItemUiModel) {
                    // Only Transit rows are expected to be clickable in this list; any other row
                    // type throws instead of being ignored.
                    if (item is SchedulesItemUiModel.Transit) {
                        schedulesChildFragmentListener.openSchedulesTransit(item)
                    } else {
                        throw IllegalStateException("Item type should not be clickable here: ${item::class.simpleName}")
                    }
                }

                override fun onButtonClick() {
                    // NO OP
                }

                override fun onMenuClick(item: SchedulesItemUiModel) {
                    if (item is SchedulesItemUiModel.Transit) {
                        zoneViewModel.onMenuClick(item)
                    } else {
                        throw IllegalStateException("Item type should not be clickable here: ${item::class.simpleName}")
                    }
                }

                override fun onEmptyStateButtonClick() {
                    // NO OP
                }
            }
        }

        val recyclerView: RecyclerView = bottomSheet.findViewById(R.id.schedules_transits_list)
        recyclerView.setupWithSchedulesItemAdapter(adapter = itemAdapter, withBottomSpace = true)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and are relaunched when
            // it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    zoneViewModel.eventFlow.collectLatest {
                        handleUiEvent(it)
                    }
                }
                launch {
                    zoneViewModel.transitsUiModels.collectLatest { transitItems ->
                        val previousScrollState = recyclerView.layoutManager?.onSaveInstanceState()
                        itemAdapter.submitList(transitItems) {
                            recyclerView.layoutManager?.onRestoreInstanceState(previousScrollState)
                        }
                    }
                }
            }
        }

        // Each of these needs bottomSheet, so they must stay after the assignment above.
        registerBottomSheetCallback()
        bindObservers()
        zoneViewModel.loadSchedulesZoneData(schedulesZoneExtras)

        // Limits the shared map's POIs to public transport, using the module's default filter set.
        mapPoisViewModel.setConfig(
            MapPoisConfig.Filters(
                filters = arrayOf(
                    MapPoisFilter.PublicTransports(
                        filterConfigs = SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS
                    )
                )
            )
        )

        val mapObserver = MapObserver(mapViewModel = mapViewModel, cameraListener = this, onMapClickListener = this)
        // Ensure the MapObserver is bound to this LifecycleOwner's Lifecycle
        mapObserver.bind(viewLifecycleOwner.lifecycle)

        // Each mapReady emission calls onMapReady, which adds another cameraUpdateLive observer.
        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            onMapReady()
        }

        // A mutable holder keeps the latest top inset so the network observer below can reapply it
        // without waiting for a new inset pass.
        val windowInsetTop = Ref.IntRef()
        // For example, a top inset of 48 is applied while connected and 0 while offline; the
        // insets are returned unchanged for other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            windowInsetTop.element = insets.systemWindowInsetTop
            applyTopInset(
                contentLayout = contentLayout,
                windowInsetTopValue = windowInsetTop.element,
                isConnected = networkManager.isConnected
            )
            insets
        }

        networkManager.networkStatus.observe(viewLifecycleOwner) {
            applyTopInset(
                contentLayout = contentLayout,
                windowInsetTopValue = windowInsetTop.element,
                isConnected = it
            )
        }
    }

    /**
     * Both events open the shared menu for the item and differ only in the integer passed with it.
     */
    private fun handleUiEvent(uiEvent: SchedulesZoneViewModel.UiEvent) {
        when (uiEvent) {
            is SchedulesZoneViewModel.UiEvent.DeleteFavorite -> {
                schedulesChildFragmentListener.openMenu(uiEvent.item, 1)
            }
            is SchedulesZoneViewModel.UiEvent.FastAddFavorite -> {
                schedulesChildFragmentListener.openMenu(uiEvent.item, 2)
            }
        }
    }

    private fun collapseBottomSheet() {
        // A sheet that is already settling keeps its target state instead of being forced to
        // collapsed.
        if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Returns this so callers can chain it before adding the fragment; the enter set may also
     * scale in the nav icon, while the exit transition only slides.
     */
    fun animateBottomSheetSlideInOut(scaleNavIconIn: Boolean): SchedulesZoneFragment {
        // The status bar background and nav icon are excluded so they stay in place while the
        // sheet slides.
        val bottomSheetSlide = Slide(Gravity.BOTTOM)
            .excludeTarget(R.id.template_status_bar_background, true)
            .excludeTarget(R.id.template_nav_icon, true)

        val transitionSet = TransitionSet()
            .addTransition(bottomSheetSlide)

        if (scaleNavIconIn) {
            transitionSet.addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
        }

        enterTransition = transitionSet
        exitTransition = bottomSheetSlide

        return this
    }

    ////////////////
    // BOTTOMSHEET
    ////////////////

    private fun closeFragment() {
        // Pops every entry above the one named after this class, and that entry too; the fragment
        // must have been added under that name for anything to be popped.
        activity?.let {
            // Requires the injected navigation manager
            navigationManager
            it.supportFragmentManager.popBackStack(
                SchedulesZoneFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    private fun registerBottomSheetCallback() {
        bottomSheet.behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private lateinit var schedulesChildFragmentListener: SchedulesChildFragmentListener

    // BottomSheet padding
    private val bottomSheetCallback = PaddingBottomSheetCallback(onPaddingBottomChange = {
        mapViewModel.movePaddingBottom(paddingBottom = it)
    })

    private fun onMapReady() {
        // Waits for the next pre-draw, when the sheet has its measured height, so the map padding
        // is right before the first camera animation runs.
        bottomSheet.doOnPreDraw {
            mapViewModel.setPaddingBottom(paddingBottom = bottomSheet.stateHeight)
            zoneViewModel.cameraUpdateLive.observe(viewLifecycleOwner) {
                // Null values are skipped, so only real camera updates animate the map.
                if (it != null) {
                    mapViewModel.animateCamera(it)
                }
            }
        }
    }

    private fun bindObservers() {
        bottomSheet.setOnActionBarBackAction {
            closeFragment()
        }

        val zoneHeaderUiModelLiveData = zoneViewModel.headerUiModelLive
        zoneHeaderUiModelLiveData.observe(viewLifecycleOwner) { headerUiModel ->
            bottomSheet.setActionBarTitle(headerUiModel)
            // The subtitle is formatted from the header's postal code and city name with a string
            // resource.
            bottomSheet.setActionBarSubtitle(getString(R.string.schedules_stop_area_header_subtitle, headerUiModel.postalCode, headerUiModel.cityName))
        }
    }

    private fun applyTopInset(
        contentLayout: NavIconBottomSheetLayout,
        windowInsetTopValue: Int,
        isConnected: Boolean
    ) {
        // The measured inset is applied only while connected; otherwise the layout gets zero top
        // inset.
        val windowInsetTop = if (isConnected) {
            windowInsetTopValue
        } else {
            0
        }

        contentLayout.applyWindowInsetTop(windowInsetTop)
    }

    /**
     * The host activity must implement this, which also covers both listener interfaces the
     * fragment and its list rely on.
     */
    interface InteractionListener : SchedulesChildFragmentListener, SchedulesStopFragmentListener {
        fun stopAreaOpenBusPage()

        fun stopAreaOpenRouteSearch()
    }
}
