/*
 * Shows a map with a draggable bottom sheet of tabbed schedule pages. It routes map camera events,
 * point-of-interest taps and bottom-sheet movement to several view models and to the host
 * activity. Views are bound in onViewCreated, which then installs the pager, the back action, the
 * map observers and the inset handling. The three bottom-sheet callbacks are added in onStart and
 * removed in onStop, so they act only while the fragment is started. The selected tab decides
 * which public-transport filters the POI view model applies, and dragging the sheet moves the
 * action bar, the geolocation reminder, the map's bottom padding and the status bar style
 * together.
 */
package fr.galrotec.feature.schedules.home.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.feature.schedules.favorite.ui.SchedulesFavoritesFragment
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesBottomSheetViewModel
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.ui.widget.BottomSheetNotificationView
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.ui.event.EventLegendBox
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.utils.setupAsZoomLevelButton
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import javax.inject.Inject
import timber.log.Timber

/**
 * The AutoClearedProvider given to the constructor is used only by the bottomSheet and
 * cameraCenterIndicator delegates. The other auto-cleared views use the default provider. The
 * fragment registers itself as the camera, polygon, map-event and location-button listener through
 * MapObserver, and as the interaction listener of the favorites and by-type pages.
 */
@AndroidEntryPoint
internal class SchedulesFragment(autoClearedProvider: AutoClearedProvider = AutoClearedProvider()) :
    Hilt_SchedulesFragment(R.layout.schedules_fragment),
    MapViewModel.CameraListener,
    OnIntegratedPolygonClickListener,
    OnMapEventClickListener,
    OnMyLocationButtonClickListener,
    SchedulesFavoritesFragment.InteractionListener,
    SchedulesByTypeFragment.InteractionListener {

    /**
     * mapViewModel, bottomSheetViewModel and mapPoisViewModel are scoped to the activity, so their
     * state outlives this fragment's view and is shared with other fragments of the same activity.
     * scheduleViewModel belongs to this fragment alone.
     */
    @VisibleForTesting
    internal val mapViewModel: MapViewModel by activityViewModels()
    private val bottomSheetViewModel by activityViewModels<SchedulesBottomSheetViewModel>()
    private val scheduleViewModel by viewModels<SchedulesViewModel>()
    private val mapPoisViewModel by activityViewModels<MapPoisViewModel>()

    /**
     * Assigned in onAttach. Every navigation to another screen goes through it, so it must not be
     * read before attach.
     */
    private lateinit var parentActivity: SchedulesChildFragmentListener

    /**
     * Last top system-window inset seen by applyWindowInsets. It stays 0 until the first insets
     * are dispatched, and updateInsets uses it only while the network is connected.
     */
    private var statusBarInsetTop = 0

    @Inject
    lateinit var cameraUpdateProxyFactory: CameraUpdateProxyFactory

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var tracker: SchedulesTracker

    /**
     * These view references, like the ones below, are assigned from the inflated layout in
     * bindViews.
     */
    private var contentLayout by autoCleared<CoordinatorLayout>()

    private var actionBar by autoCleared<ActionBarWidget>()

    private var searchField by autoCleared<View>()
    private var searchEdit by autoCleared<EditText>()
    private var legend by autoCleared<ComposeView>()

    @VisibleForTesting
    internal var bottomSheet: TabPagerBottomSheet by autoCleared(autoClearedProvider)

    private var geolocationReminderView by autoCleared<BottomSheetNotificationView>()

    @VisibleForTesting
    internal var cameraCenterIndicator: View by autoCleared(autoClearedProvider)

    /**
     * Keys are the pager positions. createPoiConfig uses the same indices to pick the map filters
     * for each tab, so the two must stay in step. A position without an entry keeps the tab's
     * default view.
     */
    private val tabLayoutIdsByPosition = mapOf(
        0 to R.layout.schedules_tab_bookmark,
        1 to R.layout.schedules_tab_train,
        2 to R.layout.schedules_tab_subway,
        3 to R.layout.schedules_tab_tram,
        4 to R.layout.schedules_tab_bus
    )

    /**
     * Keeps the status bar style in step with the sheet.
     */
    private val statusBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // This handler only ever turns the light style on, at rest in the collapsed or
            // half-expanded state while connected. The darker style is chosen only by onSlide and
            // by updateInsets.
            if ((newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) && networkManager.isConnected
            ) {
                activity?.window?.setStatusBarLight(true)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The qualifier is needed because the callback parameter named bottomSheet shadows the
            // fragment's property.
            val halfExpandedRatio = this@SchedulesFragment.bottomSheet.behavior.halfExpandedRatio
            // Offline, the status bar always stays light. Online, it turns non-light once the
            // sheet passes the half-expanded ratio. For example, with a ratio of 0.5, an offset of
            // 0.7 gives false and 0.3 gives true.
            val isStatusBarLight =
                networkManager.isConnected.not() || slideOffset < halfExpandedRatio
            activity?.window?.setStatusBarLight(isStatusBarLight)
        }
    }

    /**
     * The same bottom padding goes to the map and to the camera center indicator, so the indicator
     * keeps pointing at the map's visible center while the sheet moves.
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback { bottomPadding ->
        mapViewModel.movePaddingBottom(bottomPadding)
        val view = cameraCenterIndicator
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
    }

    private val actionBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The saved state is read back in onViewStateRestored, so the sheet reopens where the
            // user left it.
            bottomSheetViewModel.saveState(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The half-expanded ratio is the threshold: below it, the action bar stays pushed up
            // out of sight.
            val collapsedRatio = this@SchedulesFragment.bottomSheet.behavior.halfExpandedRatio
            val actionBarHeight = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
            // Above the threshold, map takes the offset from the range ratio..1 onto the range
            // from the hidden position up to 0, so the bar is fully in place at offset 1.
            // Otherwise the bar stays shifted up by its height minus spacingSmallPx. For example,
            // a 56 px bar with 8 px spacing gives -48.
            actionBar.translationY = if (slideOffset > collapsedRatio) {
                slideOffset.map(
                    collapsedRatio.rangeTo(1f),
                    (spacingSmallPx - actionBarHeight).toFloat().rangeTo(0f)
                )
            } else {
                (spacingSmallPx - actionBarHeight).toFloat()
            }
            // The reminder's translation is computed by the view model from the same offset and
            // threshold plus the reminder's current height.
            geolocationReminderView.translationY = scheduleViewModel.getGeolocationReminderTranslationY(
                slideOffset,
                collapsedRatio,
                geolocationReminderView.height
            )
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the CREATED state. Its result is delivered to onAuthenticationResult.
     */
    private val authenticationLauncher =
        registerForActivityResult(Auth0AuthenticationContract(), ::onAuthenticationResult)


    /**
     * Uses one 100 ms fade for both exit and reenter. A null propagation gives every view the same
     * start, with no per-view delay. Returns this so the caller can chain it while building the
     * transaction.
     */
    fun animateFadeOut(): SchedulesFragment {
        val exitReenterTransition = Fade(Fade.OUT).setDuration(100).apply {
            propagation = null
        }
        exitTransition = exitReenterTransition
        reenterTransition = exitReenterTransition
        return this
    }

    private fun openLineSearchForFavorite() {
        parentActivity.openScheduleSearchByLine(SchedulesLineNavFlowType.ADD_FAVORITE, true)
    }

    /**
     * Both authenticated outcomes continue to the line search for adding a favorite, whether the
     * account is completed or not. Cancellation and account deletion are only logged, and any
     * other value is ignored.
     */
    private fun onAuthenticationResult(authenticationResult: Auth0AuthenticationResult) {
        when (authenticationResult) {
            Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED -> openLineSearchForFavorite()
            Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED -> openLineSearchForFavorite()
            Auth0AuthenticationResult.NOT_AUTHENTICATED -> Timber.d("Authentication canceled")
            Auth0AuthenticationResult.ACCOUNT_DELETED -> Timber.d("Authentication canceled")
            else -> Unit
        }
    }

    /**
     * The search field always slides up. The action bar joins it only if the sheet is expanded at
     * the moment of the call, and the sheet itself slides down. The method reads bottomSheet, so
     * the view must already exist.
     */
    fun animateBottomSheetSlideInOut(): SchedulesFragment {
        val exitReenterTransition = Slide(Gravity.TOP).addTarget(R.id.schedules_search_field)
        if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            exitReenterTransition.addTarget(R.id.schedules_action_bar)
        }
        val exitReenterTransitionSet =
            TransitionSet().addTransition(exitReenterTransition)
                .addTransition(Slide(Gravity.BOTTOM).addTarget(R.id.schedules_bottom_sheet))
        exitReenterTransitionSet.propagation = null
        exitTransition = exitReenterTransitionSet
        reenterTransition = exitReenterTransitionSet
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement SchedulesChildFragmentListener, the cast fails
        // and a ClassCastException naming the interface is thrown, so attaching to any other host
        // fails right away.
        try {
            parentActivity = context as SchedulesChildFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '${SchedulesChildFragmentListener::class.java}'"
            )
        }
    }

    /**
     * The legend and the search field are shown one at a time. A non-null legend replaces the
     * search field with a Compose box whose dismiss action goes to
     * scheduleViewModel.onEventLegendDismiss. A null legend brings the search field back.
     */
    private fun onEventLegend(eventLegend: LocalizedEventLegend?) {
        if (eventLegend != null) {
            searchField.isVisible = false
            legend.run {
                setContent {
                    EventLegendBox(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        eventLegend,
                        scheduleViewModel::onEventLegendDismiss
                    )
                }
                isVisible = true
            }
        } else {
            searchField.isVisible = true
            legend.isVisible = false
        }
    }

    /**
     * Programmatic camera moves are only forwarded; unlike gestures, they leave the sheet and the
     * indicator unchanged.
     */
    override fun onCameraAnimationMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraAnimationMoveStarted(map)
    }

    /**
     * A user gesture on the map collapses the sheet, unless it is settling, and dims the center
     * indicator to half opacity. The indicator stays shown only while no tooltip is displayed, and
     * the interaction is tracked.
     */
    @VisibleForTesting
    fun onCameraGestureMoveStarted() {
        collapseBottomSheet()
        cameraCenterIndicator.alpha = 0.5f
        cameraCenterIndicator.isVisible = mapViewModel.displayTooltip.value.not()
        tracker.trackMapInteraction()
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
        onCameraGestureMoveStarted()
    }

    /**
     * POIs are also not refreshed while the fragment is hidden. The indicator's opacity is
     * restored in every case, since a gesture may have dimmed it.
     */
    override fun onCameraIdle(map: MapController) {
        // We should not move the map when the user drag the bottomsheet
        if (isVisible && bottomSheet.isDragging.not() && bottomSheet.isSettling.not()) {
            mapPoisViewModel.onCameraIdle(map)
        }
        cameraCenterIndicator.alpha = 1.0f
    }


    /**
     * The legend, possibly null, is handed to scheduleViewModel, and the click is tracked with the
     * schedules screen as its source.
     */
    override fun onIntegratedMapPolygonClick(eventLegend: LocalizedEventLegend?) {
        scheduleViewModel.onIntegratedMapPolygonClick(eventLegend)
        mapViewModel.trackIntegratedPolygonClicked(MapTracker.MapActionSource.SCHEDULES)
    }

    override fun onMapEventClick() {
        mapViewModel.trackMapEventClicked(MapTracker.MapActionSource.SCHEDULES)
    }

    override fun onMyLocationButtonClick(): Boolean {
        // isInvisible keeps the indicator's space in the layout. It is shown again by a later
        // gesture or by the tooltip flow.
        cameraCenterIndicator.isInvisible = true
        return false
    }

    /**
     * The sheet callbacks are added here and removed in onStop, so they run only between start and
     * stop. Any POI selection left over from before is cleared on each start.
     */
    override fun onStart() {
        super.onStart()
        tracker.trackSchedulesHomePage()
        scheduleViewModel.startObservingLocationUpdate()
        mapPoisViewModel.deselect()
        addBottomSheetCallbacks()
        mapViewModel.displayEventToolTip()
    }

    override fun onStop() {
        super.onStop()
        scheduleViewModel.stopObservingLocationUpdate()
        bottomSheet.behavior.removeBottomSheetCallback(statusBarBottomSheetCallback)
        bottomSheet.behavior.removeBottomSheetCallback(paddingBottomSheetCallback)
        bottomSheet.behavior.removeBottomSheetCallback(actionBarBottomSheetCallback)
    }

    /**
     * MapObserver receives this fragment and mapPoisViewModel in several listener roles and is
     * bound to the view lifecycle, as are all the observers below. While the view is started, the
     * center indicator is the inverse of the tooltip: shown when the tooltip is hidden, hidden
     * when it is shown.
     */
    private fun bindMapObservers() {
        with(viewLifecycleOwner) {
            MapObserver(
                mapViewModel,
                this@SchedulesFragment,
                mapPoisViewModel,
                mapPoisViewModel,
                mapPoisViewModel,
                this@SchedulesFragment,
                this@SchedulesFragment,
                this@SchedulesFragment
            ).bind(lifecycle)
            mapPoisViewModel.clickedMapPoi.observe(viewLifecycleOwner, ::onSelection)
            // onMapReady may run on every emission. The camera move inside it is guarded by
            // runOnce, while the padding is reapplied each time.
            mapViewModel.mapReady.observe(viewLifecycleOwner, { onMapReady() })
            scheduleViewModel.isGeolocationReminderViewVisibleLive().observe(viewLifecycleOwner, {
                geolocationReminderView.isVisible = it
            })
            launchWhenStarted {
                mapViewModel.displayTooltip.collect { isVisible ->
                    cameraCenterIndicator.isVisible = isVisible.not()
                }
            }
        }
    }

    /**
     * Sélection d'un point d'intérêt sur la carte, null lorsque l'on clique en dehors
     */
    fun onSelection(selectedItem: MapPoi<*>?) {
        // A null selection means a tap outside any POI, so the sheet collapses. Only
        // public-transport stops open a station screen. Any other POI type is deselected at once,
        // so it never stays selected here.
        when (selectedItem) {
            null -> {
                mapPoisViewModel.deselect()
                collapseBottomSheet()
                tracker.trackMapInteraction()
            }
            is MapPoi.PublicTransport -> parentActivity.openScheduleStation(selectedItem)
            else -> mapPoisViewModel.deselect()
        }
    }

    /**
     * Stores the top inset and returns the insets unchanged, so the views inside still receive
     * them.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        statusBarInsetTop = windowInsets.systemWindowInsetTop
        updateInsets(isConnected = networkManager.isConnected)
        return windowInsets
    }

    /**
     * bindViews must run first because every later step reads the bound views. The default filter
     * config is set before the pager exists, and a page selection later replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        mapPoisViewModel.setConfig(createPoiConfig())
        setupViewPager()

        setupBackAction()
        bindMapObservers()
        // Both the insets listener and the network observer call updateInsets, so the action bar's
        // top padding follows the latest inset and connection state.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, ::applyWindowInsets)
        networkManager.networkStatus.observe(viewLifecycleOwner, {
            updateInsets(isConnected = it)
        })
        launchWhenCreated {
            scheduleViewModel.eventLegend.collect {
                onEventLegend(it)
            }
        }

        // The zoom-level button is shown only when this internal flag is on and the view exists in
        // the layout. The map is passed as a lambda rather than a value, with the camera bounds
        // turned into integer zoom limits.
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.ADDITIONAL_MAP_ACTIONS)) {
            view.findViewById<View>(R.id.schedules_set_zoom_level)?.let {
                it.visibility = View.VISIBLE
                it.setupAsZoomLevelButton(
                    cameraUpdateProxyFactory,
                    mapViewModel.cameraBounds.minZoom.toInt(),
                    mapViewModel.cameraBounds.maxZoom.toInt()
                ) { mapViewModel.map }
            }
        }
    }

    /**
     * Always returns exactly one PublicTransports filter. A null index, index 0 and any unknown
     * index all use the default filters. Otherwise the index picks the modes of the matching tab;
     * for example, 4 gives bus and night bus.
     */
    private fun createPoiConfig(index: Int? = null): MapPoisConfig {
        val filtersList = mutableListOf<MapPoisFilter>()

        index?.let {
            filtersList.add(
                MapPoisFilter.PublicTransports(
                    when (index) {
                        0 -> SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS
                        1 -> setOf(
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeRer,
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien
                        )
                        2 -> setOf(
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro
                        )
                        3 -> setOf(
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeTram
                        )
                        4 -> setOf(
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeBus,
                            MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien
                        )
                        else -> SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS
                    }
                )
            )
        } ?: kotlin.run {
            filtersList.add(
                MapPoisFilter.PublicTransports(
                    SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS
                )
            )
        }

        return MapPoisConfig.Filters(*filtersList.toTypedArray())
    }

    private fun onMapReady() {

        val sheet = bottomSheet
        // Waits for the sheet's next pre-draw, so stateHeight reflects a laid-out sheet before it
        // is used as the map's bottom padding.
        OneShotPreDrawListener.add(sheet) {
            val bottomPadding = bottomSheet.stateHeight
            mapViewModel.setPaddingBottom(bottomPadding)
            // The camera is moved to the current location only once, even if the map becomes ready
            // again. The indicator ends up invisible if that call reports a move or a tooltip is
            // showing. For example, no move and no tooltip leave it visible.
            scheduleViewModel.runOnce {
                val moveCameraToCurrentLocation = mapViewModel.moveCameraToCurrentLocation(false)
                // s'il y a une animation de camera ignorer l'affichage de CameraCenterIndicator
                cameraCenterIndicator.isInvisible =
                    !(moveCameraToCurrentLocation.not() && mapViewModel.displayTooltip.value.not())
            }
            // The indicator gets the map's top padding and the sheet height as its bottom padding,
            // so its center lines up with the padded map center.
            cameraCenterIndicator.run {
                setPadding(paddingLeft, mapViewModel.paddingTop, paddingRight, bottomPadding)
                postInvalidate()
            }
        }
    }

    private fun bindViews(view: View) {
        contentLayout = view.findViewById(R.id.schedules_content_layout)
        actionBar = view.findViewById(R.id.schedules_action_bar)
        searchField = view.findViewById(R.id.schedules_search_field)
        searchEdit = view.findViewById(R.id.schedules_search_edit)
        bottomSheet = view.findViewById(R.id.schedules_bottom_sheet)
        geolocationReminderView = view.findViewById(R.id.schedules_geolocation_reminder)
        cameraCenterIndicator = view.findViewById(R.id.schedules_camera_center_indicator)
        legend = view.findViewById(R.id.schedules_event_legend)

        geolocationReminderView.run {
            setTitle(R.string.schedules_geolocation_reminder_title)
            setText(R.string.schedules_geolocation_reminder_text)
            // The current activity, which may be null, is passed to the view model to enable
            // geolocation.
            setOnClickListener { scheduleViewModel.onEnableGeolocationButtonClick(activity) }
            setOnCloseListener { scheduleViewModel.onGeolocationReminderClosed() }
        }

        searchEdit.setOnClickListener { view -> onSearchClick(view) }
    }

    private fun onSearchClick(view: View) {
        // The action bar is passed to the host along with the search request, and the click is
        // tracked.
        parentActivity.openScheduleSearch(actionBar)
        tracker.trackSearchClick()
    }

    private fun setupBackAction() {
        // Back from the action bar half-expands the sheet.
        actionBar.setBackAction { bottomSheet.halfExpand() }
    }

    /**
     * Runs after onViewCreated. Insets are reapplied from the current connection state, and the
     * sheet state saved by actionBarBottomSheetCallback in the activity-scoped view model is
     * applied again, so the sheet keeps its position when the view is recreated. All pages are
     * then scrolled back to the top.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateInsets(isConnected = networkManager.isConnected)

        bottomSheetViewModel.getState().also {
            bottomSheet.behavior.state = it
        }

        bottomSheet.scrollPagesToTop()
    }

    private fun addBottomSheetCallbacks() {
        bottomSheet.behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
        bottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        bottomSheet.behavior.addBottomSheetCallback(actionBarBottomSheetCallback)
    }

    /**
     * When account creation is mandatory, the Auth0 flow starts with a schedules incentive step,
     * and its result continues in onAuthenticationResult. Otherwise the line search opens
     * directly.
     */
    override fun authenticateThenAddFavorite() {
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.SCHEDULES_ACCOUNT_CREATION_MANDATORY)) {
            authenticationLauncher.launch(
                Auth0AuthenticationExtras(
                    Auth0AuthenticationStep.Incentive(
                        AccountIncentiveFeatureExtra.Schedules
                    ),
                    AccountCompletionFlowExtra.Schedules
                )
            )
        } else {
            openLineSearchForFavorite()
        }
    }

    override fun openScheduleSearchByLine() {
        // Same entry point as adding a favorite, but with the view-all flow and false instead of
        // true.
        parentActivity.openScheduleSearchByLine(SchedulesLineNavFlowType.VIEW_ALL_LINES, false)
    }


    /**
     * The adapter is tied to the child fragment manager and the view lifecycle, and the mediator
     * builds one tab per page through configureTab. Each page selection swaps the map's POI
     * filters for that position.
     */
    private fun setupViewPager() {
        bottomSheet.viewPager.run {
            adapter = SchedulesPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }

        TabLayoutMediator(
            bottomSheet.tabLayout,
            bottomSheet.viewPager,
            ::configureTab
        ).attach()

        bottomSheet.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mapPoisViewModel.setConfig(createPoiConfig(position))
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // No tab view is inflated once the fragment has lost its context.
        val context = context ?: return
        tabLayoutIdsByPosition[position]?.let {
            tab.customView = View.inflate(context, it, null)
        }
    }

    /**
     * Used to bring the screen back to a known state: the given page, default 0, a half-expanded
     * sheet and every page scrolled to the top.
     */
    fun resetUiStates(animateViewPagerSwipe: Boolean, page: Int = 0) {
        Timber.d("Réinitialisation de l'UI")
        bottomSheet.viewPager.setCurrentItem(page, animateViewPagerSwipe)
        bottomSheet.halfExpand()
        bottomSheet.scrollPagesToTop()
    }

    fun collapseBottomSheet() {
        // A collapse request is ignored while the sheet is settling, so an animation already under
        // way runs to its end.
        if (bottomSheet.isSettling.not()) {
            bottomSheet.collapse()
        }
    }

    private fun updateInsets(isConnected: Boolean) {
        // Offline, the status bar inset is treated as 0, so the action bar and the expanded offset
        // shrink by that amount.
        val dynamicStatusBarInset = if (isConnected) {
            statusBarInsetTop
        } else {
            0
        }

        contentLayout.run {
            // Padding is applied now only when the layout is done and nothing is pending.
            // Otherwise a listener applies the value captured by this call at the next layout and
            // removes itself first, so it fires once.
            if (ViewCompat.isLaidOut(this) && isLayoutRequested.not()) {
                actionBar.run {
                    setPadding(paddingLeft, dynamicStatusBarInset, paddingRight, paddingBottom)
                }
            } else {
                // Applique le padding à la prochaine mise en page, une seule fois
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        actionBar.run {
                            setPadding(paddingLeft, dynamicStatusBarInset, paddingRight, paddingBottom)
                        }
                    }
                })
            }
        }

        val actionBarHeight = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
        val searchFieldHeight = resources.getDimensionPixelOffset(R.dimen.schedules_search_field_height)

        // An expanded sheet shows the action bar in place with the non-light status bar. Any other
        // state pushes the bar up, as in the slide callback.
        if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            actionBar.translationY = 0f
            activity?.window?.setStatusBarLight(false)
        } else {
            actionBar.translationY = (spacingSmallPx - actionBarHeight).toFloat()
        }

        // The sheet's top stops under the status bar inset, action bar, search field and large
        // spacing. For example, 24 + 56 + 48 + 16 gives 144 px. With a 48 px tab layout, the
        // bottom margin becomes 96 px.
        val expandedOffset = dynamicStatusBarInset + actionBarHeight + searchFieldHeight + spacingLargePx
        bottomSheet.behavior.expandedOffset = expandedOffset
        bottomSheet.updateMargins(
            bottom = expandedOffset - bottomSheet.tabLayoutHeight
        )
    }
}
