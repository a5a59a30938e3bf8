/*
 * Shows one transit's details in a bottom sheet laid over a map that the rest of the activity also
 * uses. onCreate reads the TransitExtras arguments. onViewCreated then wires the bottom sheet, the
 * stop list adapter and all the observers. Changes to the time options reload the data, and a
 * ready map starts camera updates and the first load. The map, POI and time option view models are
 * activity-scoped and shared with other screens. The details view model belongs to this fragment.
 * The host must implement InteractionListener, and the fragment should be created through
 * newInstance so that its arguments exist.
 */
package fr.galrotec.feature.transit.details.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.domain.transit.analytics.BookmarkFlow
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.MapFiltersKt.getTRANSIT_DEFAULT_MAP_POIS_FILTERS
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.feature.transit.details.ui.model.TransitUiModel
import fr.galrotec.feature.transit.details.viewmodel.TransitDetailsViewModel
import fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsViewModel
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.ui.TrafficSituationDetailsFragment
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.extension.launchWhenStarted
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
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject

/**
 * The fragment is its own adapter listener, camera listener and map click listener, so it passes
 * itself to the adapter and to MapObserver. The provider is a constructor parameter so a test can
 * supply its own.
 */
@AndroidEntryPoint
class TransitDetailsFragment(autoClearedProvider: AutoClearedProvider = AutoClearedProvider()) :
    Hilt_TransitDetailsFragment(R.layout.transit_details_fragment), TransitItemAdapter.OnItemClickListener,
    MapViewModel.CameraListener,
    OnMapClickListener {
    @VisibleForTesting
    internal var bottomSheet: TransitDetailsBottomSheet by autoCleared(autoClearedProvider)
    /**
     * The activityViewModels delegate gives the instance shared with other fragments of the same
     * activity, so map padding and camera changes apply to the common map.
     */
    private val mapViewModel by activityViewModels<MapViewModel>()
    private val mapPoisViewModel by activityViewModels<MapPoisViewModel>()
    private val timeOptionsViewModel by activityViewModels<TransitTimeOptionsViewModel>()
    /**
     * Scoped to this fragment alone, unlike the three view models above.
     */
    private val transitDetailsViewModel by viewModels<TransitDetailsViewModel>()
    /**
     * Both ids stay empty until onCreate copies them from the arguments. An empty poiId makes
     * updateMapPoiSelection fall back to the clicked POI.
     */
    private var transitId: String = ""
    private var poiId: String = ""

    private lateinit var parentActivity: InteractionListener

    private lateinit var contentAnimationView: LottieAnimationView

    @Inject lateinit var navigationManager: NavigationManager

    @Inject lateinit var networkManager: NetworkManager

    @Inject lateinit var tracker: TransitTracker

    @Inject lateinit var triggerManager: RatingTriggerManager

    /**
     * The view model runs the callback with tracking data once the favorite is added. The callback
     * records a STAR bookmark event and then plays the confirmation animation.
     */
    private fun addBookmark() {
        transitDetailsViewModel.addToFavorites(transitId) { trackingData ->
            tracker.trackAddBookmark(
                BookmarkFlow.STAR,
                trackingData.lineId,
                trackingData.lineMode,
                trackingData.transitId,
                trackingData.direction
            )
            playBookmarkAnimation()
        }
    }

    /**
     * Created with the fragment, so it outlives views. onViewCreated attaches it to each new
     * bottom sheet.
     */
    private val transitItemAdapter = TransitItemAdapter()

    /**
     * Passes each padding value from the sheet callback to the map, so the map's bottom padding
     * follows the sheet.
     */
    private val paddingBottomSheetCallback: PaddingBottomSheetCallback = PaddingBottomSheetCallback {
        mapViewModel.movePaddingBottom(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows the cast failure with a message naming the interface, so a host that does not
        // implement it fails at attach time.
        parentActivity = try {
            context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity does not implement: ${InteractionListener::class.java}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when the "extra_transit" parcelable is missing. newInstance
        // puts it under exactly that key.
        val params = checkNotNull(arguments?.getParcelable<TransitExtras>("extra_transit")) {
            "Transit parameters are required"
        }
        transitId = params.transitId
        poiId = params.poiId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nav = view.findViewById<NavIconBottomSheetLayout>(R.id.transit_content_layout)
        nav.setOnNavIconClickListener {
            popCurrentFragment()
        }

        contentAnimationView = view
            .findViewById(R.id.content_animation_view)
        // The layout must supply a TransitDetailsBottomSheet here, or the cast throws
        // ClassCastException.
        bottomSheet = nav.getBottomSheet() as TransitDetailsBottomSheet
        bottomSheet.setRecyclerViewAdapter(transitItemAdapter)
        transitItemAdapter.onItemClickListener = this
        attachBottomSheetCallback()
        // The adapter and the sheet callback are attached before the observers, which write to the
        // sheet as soon as LiveData delivers.
        observeViewModels()

        // Each emission updates the label and reloads the data for those options. Because the view
        // model is activity-scoped, choices made in the time options dialog arrive here.
        timeOptionsViewModel.timeOptions.observe(viewLifecycleOwner) {
            bottomSheet.setTransitTimeOptionsText(timeOptionsViewModel.getTimeOptionsLabel(bottomSheet.context, it))
            transitDetailsViewModel.loadTransitDataForTimeOptions(it, transitId)
        }
        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            onMapReady()
        }
        updateMapPoiSelection()

        // Binding to the view lifecycle ties the listeners to this view. Marker and polygon clicks
        // go to the POI view model, while camera and plain map clicks come back to this fragment.
        MapObserver(
            mapViewModel = mapViewModel,
            cameraListener = this,
            mapClickListener = this,
            markerClickListener = mapPoisViewModel,
            polygonClickListener = mapPoisViewModel
        ).bind(viewLifecycleOwner.lifecycle)

        // Shared by the network status collector and the window insets listener
        var systemTopInset = 0

        launchWhenCreated {
            transitDetailsViewModel.uiEvent.collect { uiEvent ->
                when (uiEvent) {
                    is TransitDetailsViewModel.UiEvent.NavigateToPerturbationDetails -> {
                        showTrafficSituationDetails(uiEvent.data)
                    }
                }
            }
        }

        // Offline, applyTopInset applies 0 whatever the inset is. For example, an inset of 63
        // gives 63 while online and 0 after going offline. The current time options, which may be
        // null, go with the status so the view model can reload.
        launchWhenStarted {
            networkManager.networkStatus.collect {
                applyTopInset(nav, systemTopInset, it)
                transitDetailsViewModel.onNetworkConnectionStatusChanged(
                    isNetworkConnected = it,
                    state = timeOptionsViewModel.timeOptions.value,
                    transitId = transitId
                )
            }
        }

        transitDetailsViewModel.nextStopUiModelsLive.observe(viewLifecycleOwner) {
            transitItemAdapter.submitList(it)
        }

        transitDetailsViewModel.trafficSituationLive.observe(viewLifecycleOwner) {
            bottomSheet.setTrafficSituationView(it) {
                transitDetailsViewModel.onDisruptionClick()
            }
        }

        // Stores the latest inset for the network collector above, then applies it with the
        // current connectivity. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(nav) { _, insets ->
            systemTopInset = insets.systemWindowInsetTop
            applyTopInset(nav, systemTopInset, networkManager.isConnected)

            insets
        }
    }

    /**
     * Tapping a stop row does nothing.
     */
    override fun onItemClick(item: TransitItemUiModel) { }

    /**
     * Any tap on the bare map asks the host to show its home bottom bar collapsed.
     */
    override fun onMapClick(position: LatLng, tag: String?) {
        parentActivity.openHomeBottomBarCollapsed()
    }
    
    override fun onCameraIdle(map: MapController) {
        mapPoisViewModel.onCameraIdle(map)
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        super.onCameraAnimationMoveStarted(map)
    }
    
    /**
     * Only user gestures collapse the sheet. Programmatic camera animations leave it as it is.
     */
    override fun onCameraGestureMoveStarted(map: MapController) {
        collapseBottomSheet()
    }

    /**
     * Sends the current connectivity, the transit id and the current, possibly null, time options
     * for the retry.
     */
    override fun onEmptyStateButtonClick() {
        transitDetailsViewModel.onRetryButtonClicked(
            networkManager.isConnected,
            transitId,
            timeOptionsViewModel.timeOptions.value,
        )
    }

    override fun onMenuClick(item: TransitItemUiModel) { }
    /**
     * Asks for first departures one day past the view model's current offset. For example, a
     * plusDaysFromToday of 0 requests FirstDeparture(1). The new options then reach the time
     * options observer, which reloads the data.
     */
    override fun onButtonClick() {
        tracker.trackTransitNextDayDeparturesClick()
        timeOptionsViewModel.updateTimeOptions(TransitTimeOptions.FirstDeparture(
            transitDetailsViewModel.plusDaysFromToday + 1)
        )
    }

    override fun onStop() {
        // The next stop job is cancelled before super.onStop, so no updates are fetched while the
        // fragment is stopped.
        transitDetailsViewModel.cancelNextStopJob()
        super.onStop()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated, so bottomSheet is already assigned here.
        bottomSheet.updateBackActionVisibility()
    }

    private fun popCurrentFragment() {
        activity?.let {
            // Pops this fragment's named entry and everything above it. If no entry was added
            // under this class's simple name, nothing is popped.
            it.supportFragmentManager
                .popBackStack(TransitDetailsFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun updateMapPoiSelection() {
        // With an explicit poiId, the map switches to transport filters with that POI preselected,
        // and the identifier is built from MapPoi::class. Otherwise only a clicked POI that is a
        // PublicTransport gets a single-stop config. Any other clicked POI leaves id null, and
        // nothing is selected.
        val id = if (poiId.isNotEmpty()) {
            mapPoisViewModel.setConfig(
                MapPoisConfig.Filters(
                    filters = arrayOf(MapPoisFilter.PublicTransports(getTRANSIT_DEFAULT_MAP_POIS_FILTERS())),
                    selectedPoiId = poiId
                )
            )
            MapPoiIdentifier(
                MapPoi::class,
                poiId
            )
        } else {
            (mapPoisViewModel.getClickedMapPoi().value as? MapPoi.PublicTransport)?.also { poi ->
                mapPoisViewModel.setConfig(
                    MapPoisConfig.SinglePublicTransport(poi)
                )

            }?.identifier
        }
        id?.let { mapPoisViewModel.select(it) }
    }

    private fun observeViewModels() {
        // Besides observing, this also wires the sheet's back, time option and favorite listeners.
        bottomSheet.setOnActionBarBackAction {
            popCurrentFragment()
        }

        bottomSheet.setOnTransitTimeOptionsClickListener(::onTransitTimeOptionsClick)
        bottomSheet.setOnFavoriteCheckedChangeListener(::onFavoriteCheckedChanged)
        transitDetailsViewModel.headerUiModelLive.observe(viewLifecycleOwner) {
            applyHeader(it)
        }

        transitDetailsViewModel.isFavoriteLive.observe(viewLifecycleOwner) {
            applyFavoriteState(it)
        }

        transitDetailsViewModel.timeOptionsUiModelLive.observe(viewLifecycleOwner) {
            applyTimeOptionsLabel(it)
        }
    }

    private fun applyHeader(header: TransitUiModel.Header) {
        bottomSheet.setActionBarTitle(header.titleDisplayName, header.titleAccessibilityName)
        bottomSheet.setActionBarSubtitle(header.subtitle, header.subtitleContentDescription)
        bottomSheet.setTransitTimeOptionsVisibility(header.timeOptionsEnabled)
    }

    private fun applyFavoriteState(isFavorite: Boolean) {
        bottomSheet.setFavoriteToggleChecked(isFavorite)
    }

    private fun applyTimeOptionsLabel(timeOptions: TransitUiModel.TimeOptions) {
        bottomSheet.setTransitTimeOptionsText(timeOptions.label)
    }

    private fun onTransitTimeOptionsClick(view: View) {
        showTransitTimeOptions()
    }

    private fun onFavoriteCheckedChanged(compoundButton: CompoundButton, isFavorite: Boolean) {
        // isPressed is true only for a user tap. This stops applyFavoriteState, which sets the
        // toggle from code, from adding or removing the favorite again.
        if (compoundButton.isPressed) {
            if (isFavorite) addBookmark() else transitDetailsViewModel.removeFromFavorites(transitId, ::onRemoveFavoriteDone)
        }
    }

    /**
     * Nothing further happens after a removal, and no animation or tracking runs.
     */
    private fun onRemoveFavoriteDone() { }

    private fun showTransitTimeOptions() {
        activity?.let {
            // Opens the dialog with the transit id and the current options. The click is tracked
            // only when an activity is attached.
            navigationManager.showDialog(
                it, TransitTimeOptionsFragment.newInstance(
                    transitId,
                    timeOptionsViewModel.timeOptions
                    .value)
            )
            tracker.trackTransitTimeOptionsClick()
        }
    }

    private fun attachBottomSheetCallback() {
        bottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
    }

    /**
     * doOnPreDraw waits until the sheet is laid out, so stateHeight is measured before it becomes
     * the map's bottom padding. Camera updates are observed before loadTransitData, and null
     * updates are ignored.
     */
    private fun onMapReady() {
        bottomSheet.doOnPreDraw {
            mapViewModel.setPaddingBottom(bottomSheet.stateHeight)
        }
        transitDetailsViewModel.cameraUpdateLive.observe(viewLifecycleOwner) {
            it?.let { mapViewModel.animateCamera(it) }
        }
        transitDetailsViewModel.loadTransitData(transitId)
    }

    private fun applyTopInset(nav: NavIconBottomSheetLayout, topInset: Int, isConnected: Boolean) {
        nav.applyWindowInsetTop(if (isConnected) topInset else 0)
    }

    private fun showTrafficSituationDetails(data: TrafficSituationData) {
        activity?.let {
            navigationManager.showDialog(
                it, TrafficSituationDetailsFragment.newInstance(data)
            )
        }
    }

    private fun playBookmarkAnimation() {
        // Clearing the old listeners first keeps repeated bookmarks from stacking end listeners,
        // which would show the rating dialog several times.
        contentAnimationView.removeAllAnimatorListeners()
        contentAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                activity?.also {
                    // The rating dialog can appear only after the animation ends and only while an
                    // activity is still attached.
                    triggerManager.showDialogIfTriggerEnabled(it, Trigger.SaveStationBookmark)
                }
            }
        })
        contentAnimationView.setAnimation(R.raw.bookmark_added)
        contentAnimationView.playAnimation()
    }

    /**
     * Collapse layout on map cameraMove gesture started.
     */
    private fun collapseBottomSheet() {
        val bottomSheetBehavior = bottomSheet.behavior
        // A sheet that is SETTLING is left to finish its own move instead of being forced to
        // collapse.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun animateBottomSheetSlideInOut(fullScreenContent: Boolean): TransitDetailsFragment {
        // The sheet slides from the bottom, while the status bar background and the nav icon stay
        // out of the slide.
        val slide = Slide(Gravity.BOTTOM).excludeTarget(R.id.template_status_bar_background, true).excludeTarget(R.id.template_nav_icon, true)

        val transition = TransitionSet().addTransition(slide)
        // Full-screen content also scales in the nav icon on enter. The exit uses the slide alone.
        // The method returns this for chaining after newInstance.
        if (fullScreenContent) {
            transition.addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
        }
        enterTransition = transition
        exitTransition = slide
        return this
    }

    /**
     * The host activity must implement this, as onAttach checks.
     */
    interface InteractionListener {
        fun openHomeBottomBarCollapsed()
    }

    companion object {
        /**
         * The only place the "extra_transit" argument that onCreate requires is set.
         */
        fun newInstance(transitParams: TransitExtras) = TransitDetailsFragment()
         .apply {
            arguments = bundleOf("extra_transit" to transitParams)
        }
    }
}
