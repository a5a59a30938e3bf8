/*
 * Shows the roadmap of a chosen itinerary as a bottom sheet holding a ViewPager2 of roadmaps, laid
 * over a map that other screens of the activity also use. A successful route search result from
 * the activity-scoped RouteSearchViewModel is passed to RoadmapViewModel.initRoadmaps. This
 * fragment then observes the view model's roadmaps, draw data, feedback button model and share
 * model, and passes them on to the pager, ItineraryAnimator, the map and a PDF share flow. Taps on
 * list items and on the map arrive through the listener interfaces the class implements, and most
 * of them move the sheet and then the map camera. Views are bound in onViewCreated before any
 * setup or observer uses them, and both the window insets and the network status feed
 * updateInsets.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.roadmap.model.RoadmapFragmentArguments
import fr.galrotec.feature.route.roadmap.model.RoadmapShareModel
import fr.galrotec.feature.route.roadmap.ui.map.ItineraryAnimator
import fr.galrotec.feature.route.roadmap.ui.map.ItineraryDrawData
import fr.galrotec.feature.route.roadmap.ui.model.ConnectionSegmentUiModel
import fr.galrotec.feature.route.roadmap.ui.model.ItineraryCostUiModel
import fr.galrotec.feature.route.roadmap.ui.model.NextStopUiModel
import fr.galrotec.feature.route.roadmap.ui.model.PersonalSegmentUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapShareUiModel
import fr.galrotec.feature.route.roadmap.ui.model.SegmentPerturbationUiModel
import fr.galrotec.feature.route.roadmap.ui.model.SummaryUiModel
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.feature.route.roadmap.ui.model.WalkSegmentUiModel
import fr.galrotec.feature.route.roadmap.viewmodel.RoadmapViewModel
import fr.galrotec.feature.route.search.viewmodel.RouteSearchViewModel
import fr.galrotec.feature.route.tracker.RouteTracker
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.generatePdfFromView
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.measureLayout
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.listener.OnItemClickListener
import fr.galrotec.library.design.model.ListItemUiModel
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.shareFile
import fr.galrotec.library.navigation.extras.NextStopsExtras
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject

/**
 * Bundle key that newInstance writes the RoadmapFragmentArguments under and onCreate reads them
 * from; both must use this key or onCreate throws.
 */
private const val KEY_ROADMAP_FRAGMENT_ARGUMENTS = "roadmap_fragment_arguments"

/**
 * The fragment is its own listener for list items, camera, map taps, integrated polygons, map
 * events and the location button; MapObserver registers it for the map roles on the view
 * lifecycle.
 */
@AndroidEntryPoint
class RoadmapFragment : Hilt_RoadmapFragment(R.layout.route_roadmap_fragment),
    OnItemClickListener,
    MapViewModel.CameraListener,
    OnMapClickListener,
    OnIntegratedPolygonClickListener,
    OnMapEventClickListener,
    OnMyLocationButtonClickListener {

    companion object {

        /**
         * Puts the arguments into the fragment bundle, so the system restores them when it
         * recreates the fragment.
         */
        fun newInstance(arguments: RoadmapFragmentArguments) = RoadmapFragment().apply {
            this.arguments = bundleOf(KEY_ROADMAP_FRAGMENT_ARGUMENTS to arguments)
        }
    }

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var itineraryAnimator: ItineraryAnimator

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var routeTracker: RouteTracker

    /**
     * Activity-scoped, so the search result and map state are the instances other fragments of the
     * activity share; the roadmap view model below belongs to this fragment alone.
     */
    private val routeSearchViewModelLazy by activityViewModels<RouteSearchViewModel>()

    private val mapViewModelLazy by activityViewModels<MapViewModel>()

    private val roadmapViewModelLazy by viewModels<RoadmapViewModel>()

    /**
     * Plain getters over the delegated properties; the delegates create each view model on first
     * read.
     */
    private val mapViewModel: MapViewModel
        get() = mapViewModelLazy

    private val roadmapViewModel: RoadmapViewModel
        get() = roadmapViewModelLazy

    private val routeSearchViewModel: RouteSearchViewModel
        get() = routeSearchViewModelLazy

    /**
     * Filled in onCreate and read when the search result arrives, to pick the itinerary the
     * roadmaps open on.
     */
    private lateinit var roadmapArguments: RoadmapFragmentArguments

    private lateinit var roadmapContentLayout: CoordinatorLayout

    private lateinit var upBarBackground: View

    private lateinit var upBarLayout: UpActionBarWidget

    private lateinit var backIcon: ImageView

    private lateinit var shareIcon: ImageView

    /**
     * Sheet view that carries the behavior, the roadmap pager and the halfExpand and collapse
     * helpers used by the click handlers.
     */
    private lateinit var roadmapBottomSheet: RoadmapBottomSheet

    private lateinit var feedbackButton: View

    private lateinit var legend: ComposeView

    /**
     * Created in onCreate, so it outlives each view; onDestroyView detaches it from the old pager
     * and setupBottomSheet attaches it to the new one.
     */
    private lateinit var roadmapPagerAdapter: RoadmapPagerAdapter

    // Margin to set to content which is under transparent status bar
    private var topInset: Int = 0

    /**
     * Sets the status bar icon appearance while the sheet slides: isAppearanceLightStatusBars is
     * true when offline or when the offset is below 0.9, and false only online with the sheet at
     * least 90% open. Online at 0.95 gives false; offline at 0.95 gives true.
     */
    private val statusBarCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val isDarkModeEnabled  = !networkManager.isConnected || slideOffset < 0.9f
            // Activity and window can be absent while the fragment is detached; the update is
            // skipped then.
            activity?.let { activity ->
                if (activity.window != null) {
                    WindowCompat.getInsetsController(activity.window, bottomSheet).apply {
                        isAppearanceLightStatusBars = isDarkModeEnabled
                    }
                }
            }
        }
    }
    /**
     * Sends the sheet's bottom padding to the map as the sheet slides, keeping the map's visible
     * area above the sheet.
     */
    private val paddingCallback =
        PaddingBottomSheetCallback { mapViewModel.movePaddingBottom(it) }

    /**
     * Only state changes count, not slide offsets, so visibility is recomputed once per new sheet
     * state.
     */
    private val feedbackButtonCallback : BottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) =
            updateFeedbackButtonVisibility(newState)

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Defers to the interface's default; gesture starts, below, do nothing here.
     */
    override fun onCameraAnimationMoveStarted(map: MapController) {
        super<MapViewModel.CameraListener>.onCameraAnimationMoveStarted(map)
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
    }

    /**
     * When the camera stops, the view model gets both the map and the animator to act on the drawn
     * itinerary.
     */
    override fun onCameraIdle(map: MapController) {
        roadmapViewModel.onCameraIdle(map, itineraryAnimator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roadmapPagerAdapter = RoadmapPagerAdapter(this)
        // Arguments are required: a fragment built without newInstance fails here at once rather
        // than later, when the search result arrives.
        roadmapArguments = arguments?.getParcelable(KEY_ROADMAP_FRAGMENT_ARGUMENTS)
            ?: throw IllegalArgumentException("Missing necessary arguments to display roadmap fragment")
    }

    /**
     * Stops any drawing in progress and clears the map and its navigation, since the
     * activity-scoped MapViewModel would otherwise keep this roadmap's drawing for the next
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        itineraryAnimator.cancelDraw()
        mapViewModel.clearMap()
        mapViewModel.setupNavigation(null)
    }

    override fun onDestroyView() {
        // Detaches the fragment-owned adapter from the pager that is being destroyed, and removes
        // the status bar callback so it no longer runs for this sheet.
        roadmapBottomSheet.roadmapPager.adapter = null
        roadmapBottomSheet.behavior.removeBottomSheetCallback(statusBarCallback)
        super.onDestroyView()
    }

    /**
     * Dispatches list taps by item type: most segments move the sheet and then the camera to their
     * bounds, and some look at the tapped child view id.
     */
    override fun onItemClick(item: ListItemUiModel, view: View) {
        when (item) {
            is SummaryUiModel -> {
                // The camera move is handed to halfExpand and targets the whole itinerary's
                // bounds, only when the animator has them.
                roadmapBottomSheet.halfExpand {
                    itineraryAnimator.currentLatLngBounds?.let(mapViewModel::animateCamera)
                }
            }
            is NextStopUiModel -> {
                openNextStops(item.nextStopsExtras)
            }
            is SegmentPerturbationUiModel -> {
                // Only the toggle view is tracked; other taps on a perturbation item do nothing
                // here.
                if (view.id == R.id.perturbation_toggle_click) {
                    routeTracker.trackTogglePerturbationInformationClick()
                }
            }
            is TransportSegmentUiModel -> {
                // The segment's own button goes to the view model with a context; any other tap
                // moves the map only for walking and cycling segments.
                if (view.id == R.id.roadmap_segment_transport_button) {
                    context?.let { context ->
                        roadmapViewModel.onTransportSegmentButtonClick(context, item)
                    }
                } else {
                    when (item.transportMode) {
                        TransportMode.WALK, TransportMode.BICYCLE -> {
                            routeTracker.trackSegmentMapRedirectionClick()
                            roadmapBottomSheet.halfExpand {
                                mapViewModel.animateCamera(item.latLngBounds)
                            }
                        }
                        else -> Unit
                    }
                }
            }
            is PersonalSegmentUiModel -> {
                roadmapBottomSheet.halfExpand {
                    mapViewModel.animateCamera(item.latLngBounds)
                }
            }

            is WalkSegmentUiModel -> {
                routeTracker.trackSegmentMapRedirectionClick()
                roadmapBottomSheet.halfExpand {
                    mapViewModel.animateCamera(item.latLngBounds)
                }
            }
            is ConnectionSegmentUiModel -> {
                routeTracker.trackSegmentMapRedirectionClick()
                roadmapBottomSheet.halfExpand {
                    mapViewModel.animateCamera(item.latLngBounds)
                }
            }
            is ItineraryCostUiModel -> {
                // Two child views are handled: the info view opens the pricing page and the buy
                // button opens tickets; other taps are ignored.
                when (view.id) {
                    R.id.roadmap_segment_itinerary_cost_info -> {
                        startActivity(CommonIntents.openWeb(view.context, WebExtras(item.pricingUrl)))
                    }
                    R.id.roadmap_segment_itinerary_cost_button -> {
                        routeTracker.trackItineraryCostBuyClick()
                        context?.let { context ->
                            startActivity(BottomNavigationIntents.openTickets(context))
                        }
                    }
                }
            }
            is RoadmapShareUiModel -> {
                // Shares the page the pager shows now; the result returns through roadmapShareLive
                // to shareRoadmap.
                roadmapViewModel.initRoadmapShare(
                    selectedItineraryPosition = roadmapBottomSheet.roadmapPager.currentItem
                )
            }
            else -> Unit
        }
    }

    /**
     * A map tap collapses the sheet and then fits the camera to the whole drawn itinerary.
     */
    override fun onMapClick(position: LatLng) {
        roadmapBottomSheet.collapse {
            itineraryAnimator.currentLatLngBounds?.let(mapViewModel::animateCamera)
        }
    }

    /**
     * Both view models write into the same bundle; onViewStateRestored reads it back in the same
     * pairing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        routeSearchViewModel.save(outState)
        roadmapViewModel.save(outState)
    }

    /**
     * Restarts next-stops refreshing for the visible page each time the fragment starts; onStop
     * halts it, so refreshing runs only between start and stop.
     */
    override fun onStart() {
        super.onStart()
        routeTracker.trackRoadmapScreen()
        val position = roadmapBottomSheet.roadmapPager.currentItem
        roadmapViewModel.scheduleRoadmapNextStopsRefresh(position)
        mapViewModel.displayEventToolTip()
    }

    /**
     * Undoes what onStart and onResume set on the shared map, resetting the camera and turning off
     * the navigation button and its tooltip.
     */
    override fun onStop() {
        mapViewModel.resetCamera()
        roadmapViewModel.stopNextStopsRefresh()
        mapViewModel.enableNavigationButton(enabled = false)
        mapViewModel.onRequestHideNavigationTooltip()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each network change updates the view model and re-places the top bar; offline,
        // updateInsets drops the status bar inset.
        networkManager.networkStatus.observe(viewLifecycleOwner) { isOnline ->
            roadmapViewModel.onNetworkStateChange(isOnline)
            updateInsets(isOnline)
        }

        // Must run before the setup calls and observers below, which all read the lateinit view
        // fields.
        bindViews(view)
        setupBackNavigation()
        setupUpBarShareAction()
        setupShareButton()
        setupBottomSheet()

        // region Roadmap observers
        routeSearchViewModel.searchResultLive.observe(viewLifecycleOwner) { result ->
            if (result is RouteSearchResult.Success) {
                // A success builds roadmaps focused on the itinerary from the arguments; any other
                // result closes this screen.
                roadmapViewModel.initRoadmaps(
                    itineraryId = roadmapArguments.itineraryId,
                    searchSuccessResult = result
                )
            } else {
                closeRoadmap()
            }
        }

        // The listeners are bound to the view lifecycle, so map callbacks stop with the view
        // rather than with the fragment.
        MapObserver(
            mapViewModel = mapViewModel,
            cameraListener = this,
            onIntegratedMapPolygonClickListener = this,
            onMapClickListener = this,
            onMapEventClickListener = this,
            onMyLocationButtonClickListener = this
        ).bind(viewLifecycleOwner.lifecycle)

        // Map-dependent setup waits for the controller; see onMapReady.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { mapController ->
            onMapReady(mapController)
        }

        // The page is set after the list is committed and without smooth scroll, so the pager
        // jumps straight to the view model's selected index.
        roadmapViewModel.roadmapsLive.observe(viewLifecycleOwner) { roadmaps ->
            roadmapPagerAdapter.submitList(roadmaps) {
                roadmapBottomSheet.roadmapPager.setCurrentItem(
                    roadmapViewModel.selectedRoadmapIndex,
                    false
                )
            }
        }

        // Without a context, when detached, the button is left as it is.
        roadmapViewModel.feedbackButtonUiModel.observe(viewLifecycleOwner) { model ->

            context?.let { it.bindFeedbackButton(model) }
        }

        // Each change of current itinerary stores its end time as the arrival used for geofencing.
        roadmapViewModel.currentItineraryLive.observe(viewLifecycleOwner) { currentItinerary ->
            routeSearchViewModel.saveArrivalForGeofencing(currentItinerary.endTime)
        }

        roadmapViewModel.roadmapShareLive.observe(viewLifecycleOwner) { roadmapShareModel ->
            shareRoadmap(roadmapShareModel)
        }

        // A null legend hides the Compose legend and brings back the top icons; a value replaces
        // the icons with the legend.
        launchWhenCreated {
            roadmapViewModel.eventLegend.collect { eventLegend ->
                if (eventLegend == null) hideEventLegend() else showEventLegend(eventLegend)
            }
        }
    }

    /**
     * While resumed, the location button is shown and the navigation button enabled; onStop
     * disables it again.
     */
    override fun onResume() {
        super.onResume()
        mapViewModel.showGeolocationButton()
        mapViewModel.enableNavigationButton(enabled = true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores only when a bundle exists, mirroring onSaveInstanceState.
        savedInstanceState?.let { parameters ->
            routeSearchViewModel.restore(parameters)
            roadmapViewModel.restore(parameters)
        }
    }

    /**
     * Tracks the click and always returns false.
     */
    override fun onMyLocationButtonClick() = false.also {
        routeTracker.trackRoadmapGeolocationButtonClick()
    }

    /**
     * The legend, possibly null, goes to the view model, which drives eventLegend; the click is
     * tracked with the roadmap as source.
     */
    override fun onIntegratedMapPolygonClick(eventLegend: LocalizedEventLegend?) {
        roadmapViewModel.onIntegratedMapPolygonClick(eventLegend)
        mapViewModel.trackIntegratedPolygonClicked(MapTracker.MapActionSource.ROADMAP)
    }

    override fun onMapEventClick() {
        mapViewModel.trackMapEventClicked(MapTracker.MapActionSource.ROADMAP)
    }

    private fun hideEventLegend() {
        shareIcon.isVisible = true
        backIcon.isVisible = true
        legend.isVisible = false
    }

    /**
     * setContent replaces any earlier composition, so each new legend value redraws the view.
     */
    private fun showEventLegend(eventLegend: LocalizedEventLegend) {
        shareIcon.isGone = true
        backIcon.isGone = true
        legend.setContent { EventLegendContent(eventLegend, this) }
        legend.isVisible = true
    }

    /**
     * Padding waits for the sheet's layout because the bottom padding is measured from the sheet;
     * the draw-data observer is registered in that same callback, so nothing is drawn before
     * padding is set.
     */
    private fun onMapReady(mapController: MapController) {
        with(mapViewModel) {
            enableGestures()
            enableCompass()
        }
        roadmapBottomSheet.doOnLayout {
            // Status bar inset plus navigation icon margin; a 24 px inset with a 16 px margin
            // gives 40 px.
            val paddingTop = topInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.movePadding(
                paddingLeft = 0,
                paddingTop = paddingTop,
                paddingRight = 0,
                paddingBottom = paddingCallback.getPaddingBottom(roadmapBottomSheet)
            )
            roadmapViewModel.itineraryDrawDataLive.observe(
                viewLifecycleOwner,
                ::drawItinerary
            )
        }
        // Navigation models go straight to the shared map; onDestroy sets it back to null.
        roadmapViewModel.navigationModelLiveData.observe(
            viewLifecycleOwner,
            mapViewModel::setupNavigation
        )
    }

    private fun openNextStops(nextStopParameters: NextStopsExtras) {
        routeTracker.trackNextStopsClick()
        context?.let { context ->
            startActivity(
                Intents.openLegacyNextStops(
                    context,
                    nextStopParameters
                )
            )
        }
    }

    /**
     * Fills an offscreen share layout from the model, sizes it to the current content width,
     * renders it to a PDF named from start and destination, and shares it through the app's
     * FileProvider.
     */
    private fun shareRoadmap(roadmapShareModel: RoadmapShareModel) {
        // Inflated with no parent and never attached to the window; measureLayout below is what
        // gives it a size.
        val view = layoutInflater.inflate(R.layout.route_roadmap_share, null)

        val roadmapList = view.findViewById<RecyclerView>(R.id.roadmap_list)
        val pdfStartView = view.findViewById<TextView>(R.id.roadmap_share_origin)
        val pdfDestinationView = view.findViewById<TextView>(R.id.roadmap_share_destination)

        pdfStartView.text = roadmapShareModel.startText
        // Icons go on the left only; the zeros mean no drawable for top, right and bottom.
        pdfStartView.setCompoundDrawablesWithIntrinsicBounds(
            roadmapShareModel.startIcon, 0, 0, 0
        )
        pdfDestinationView.text = roadmapShareModel.destinationText
        pdfDestinationView.setCompoundDrawablesWithIntrinsicBounds(
            roadmapShareModel.destinationIcon, 0, 0, 0
        )
        roadmapList.adapter = RoadmapAdapter().apply {
            submitList(roadmapShareModel.roadmaps)
        }
        val fileName = getString(
            R.string.roadmap_share_file_name,
            roadmapShareModel.startText,
            roadmapShareModel.destinationText
        )
        // Uses the on-screen content width so the PDF matches the width of the visible roadmap.
        val desiredWidth = roadmapContentLayout.width
        view.measureLayout(desiredWidth)
        val file = view
            .generatePdfFromView(fileName)
        // No share starts when PDF generation returns null.
        file?.also {
            // The authority is the application id plus .fileprovider; it must match the provider
            // declared for the app, otherwise getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                view.context,
                "${appConfig.applicationId}.fileprovider",
                file
            )
            activity?.shareFile(
                uri,
                getString(R.string.roadmap_share)
            )
        }
    }

    /**
     * Animates only the feedback button. The button is visible only when its tag is 0, which a
     * Visible model sets, and the sheet is fully expanded. A half-expanded sheet, or a tag of
     * View.GONE, makes it invisible while it keeps its layout space.
     */
    private fun updateFeedbackButtonVisibility(newState : Int) {
        TransitionManager.beginDelayedTransition(
            roadmapContentLayout,
            AutoTransition().addTarget(feedbackButton)
        )
        feedbackButton.isInvisible =
            !(feedbackButton.tag == 0 && newState == BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * All three exits close the roadmap the same way; the back callback disables itself first, so
     * it handles at most one press.
     */
    private fun setupBackNavigation() =
        activity?.onBackPressedDispatcher?.run {
            backIcon.setDebouncedOnClickListener { closeRoadmap() }
            upBarLayout.setBackAction { closeRoadmap() }
            addCallback(viewLifecycleOwner, true) {
                isEnabled = false
                closeRoadmap()
            }
        }

    /**
     * Three sheet callbacks: status bar icon appearance, map bottom padding and feedback button
     * visibility.
     */
    private fun setupBottomSheet() {
        roadmapBottomSheet.behavior.addBottomSheetCallback(statusBarCallback)
        roadmapBottomSheet.behavior.addBottomSheetCallback(paddingCallback)
        roadmapBottomSheet.behavior.addBottomSheetCallback(feedbackButtonCallback)
        roadmapBottomSheet.roadmapPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Schedule a next stops request or stop the one that has not been sent yet
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // Tracking and scheduling run each time scrolling settles, even after a
                        // drag that returns to the same page.
                        routeTracker.trackSwipeRoadmap()
                        val position = roadmapBottomSheet.roadmapPager.currentItem
                        roadmapViewModel.scheduleRoadmapNextStopsRefresh(position)
                    } else {
                        roadmapViewModel.stopNextStopsRefresh()
                    }
                }

                // Reported as soon as a page is selected, before scrolling settles.
                override fun onPageSelected(position: Int) {
                    roadmapViewModel.onRoadmapSelection(position)
                }
            })
            adapter = roadmapPagerAdapter
        }
    }

    /**
     * Extension on Context so onClick gets the observer's context. The tag records whether the
     * model is Visible, and the last call reapplies visibility with the current sheet state, so a
     * new model shows without waiting for a sheet event.
     */
    private fun Context.bindFeedbackButton(
        routeFeedbackButtonUiModel: RouteFeedbackButtonUiModel
    ) {
        if (routeFeedbackButtonUiModel is RouteFeedbackButtonUiModel.Visible) {
            feedbackButton.tag = 0
            feedbackButton.setDebouncedOnClickListener {
                routeFeedbackButtonUiModel.onClick(
                    this@bindFeedbackButton,
                    this@RoadmapFragment.parentFragmentManager
                )
            }
        } else {
            feedbackButton.tag = View.GONE
            feedbackButton.setOnClickListener(null)
        }
        updateFeedbackButtonVisibility(roadmapBottomSheet.behavior.state)
    }

    private fun setupShareButton() {
        // Same share action as the up-bar share, started from the floating icon.
        shareIcon.setDebouncedOnClickListener {
            roadmapViewModel.initRoadmapShare(
            selectedItineraryPosition = roadmapBottomSheet.roadmapPager.currentItem
        )
        }
    }

    private fun bindViews(view: View) {
        roadmapContentLayout = view.findViewById(R.id.route_roadmap_content_layout)
        upBarBackground = view.findViewById(R.id.up_bar_background)
        upBarLayout = view.findViewById(R.id.up_bar_layout)
        backIcon = view.findViewById(R.id.route_roadmap_app_bar_nav_icon)
        shareIcon = view.findViewById(R.id.route_roadmap_share_btn)
        roadmapBottomSheet = view.findViewById(R.id.route_roadmap_bottom_sheet)
        feedbackButton = view.findViewById(R.id.route_roadmap_btn_feedback)
        legend = view.findViewById(R.id.route_roadmap_event_legend)
        // Each inset dispatch stores the top system inset and re-places the bar with the current
        // connectivity; insets are returned unconsumed so children still get them.
        ViewCompat.setOnApplyWindowInsetsListener(roadmapContentLayout) { _, insets ->
            topInset = insets.systemWindowInsetTop
            updateInsets(networkManager.isConnected)
            insets
        }
    }

    private fun setupUpBarShareAction() {
        upBarLayout.setAction(
            iconRes = R.drawable.ic_share,
            labelRes = R.string.roadmap_share_accessibility
        ) {
            roadmapViewModel.initRoadmapShare(
                selectedItineraryPosition = roadmapBottomSheet.roadmapPager.currentItem
            )
        }
    }

    /**
     * Offline the status bar inset is taken as 0. A 56 px bar with a 24 px inset gives
     * fullBarHeight 80 online and 56 offline, used for the background height, the sheet's expanded
     * offset and its bottom margin.
     */
    private fun updateInsets(isOnline: Boolean) {
        val topInset = if (isOnline) this.topInset else 0
        val actionBarHeight = getActionBarHeight()
        val fullBarHeight = actionBarHeight + topInset

        // Background is under the transparent status bar + actionbar
        upBarBackground.layoutParams.height = fullBarHeight

        // ActionBar is placed under the transparent status bar
        upBarLayout.setPadding(
            upBarLayout.paddingLeft,
            topInset,
            upBarLayout.paddingRight,
            upBarLayout.paddingBottom
        )

        // Buttons are also under the transparent status bar
        backIcon.updateMargins(top = getBackButtonMarginTop() + topInset)
        shareIcon.updateMargins(top = topInset + getBackButtonMarginTop())

        // The expanded sheet stops below the full bar, and its bottom margin matches that height.
        roadmapBottomSheet.setExpandedOffset(fullBarHeight)
        roadmapBottomSheet.updateMargins(bottom = fullBarHeight)
    }

    /**
     * Tells the view model first, then pops the fragment back stack through the navigation
     * manager.
     */
    private fun closeRoadmap() {
        roadmapViewModel.onRoadmapClosed()
        activity?.let { navigationManager.popFragmentBackStack(it) }
    }

    /**
     * Clears earlier drawing, then draws the travel or the selection according to the view model
     * flag, and fits the camera to the animator's bounds; without a map nothing is drawn, but the
     * camera still moves when bounds exist.
     */
    private fun drawItinerary(drawData: ItineraryDrawData) {
        mapViewModel.clearMap()

        if (roadmapViewModel.shouldDrawItineraryTravel) {
            mapViewModel.map?.let { map ->
                itineraryAnimator.drawTravel(
                    map = map,
                    drawData = drawData
                )
            }
        } else {
            mapViewModel.map?.let { map ->
                itineraryAnimator.drawSelection(
                    map = map,
                    drawData = drawData
                )
            }
        }

        itineraryAnimator.currentLatLngBounds?.let(mapViewModel::animateCamera)
    }

    /**
     * Read from resources on each call; updateInsets calls these on every inset or network change.
     */
    private fun getActionBarHeight() =
        resources.getDimensionPixelSize(R.dimen.action_bar_height)

    private fun getBackButtonMarginTop() =
        resources.getDimensionPixelSize(R.dimen.roadmap_back_btn_margin_top)
}
