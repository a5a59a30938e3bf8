/*
 * Hosts the schedules tab: a map fragment in R.id.map_fragment sits behind a content container
 * whose fragments are swapped through navigationManager. onCreate routes the launch intent, then
 * observes the navigation LiveData so each new fragment decides whether the map, bottom navigation
 * and which status bar style are shown. Child fragments and dialogs call back into the listener
 * methods, which open search, transit zone, station or details screens, usually sliding the
 * current SchedulesFragment's bottom sheet out first. Location updates follow onStart and onStop,
 * map camera events are forwarded to mapPoisViewModel, and the network flow stores
 * networkConnected and restyles the status bar.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.transit.analytics.BookmarkFlow
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.referential.actions.ui.ReferentialItemActionsDialogFragment
import fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesActivityViewModel
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchContract
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchExtras
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchResult
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchResult.BookmarkAdded
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchResult.NavReselected
import fr.galrotec.feature.scheduleslegacy.search.ui.ScheduleLineSearchResult.SelectedTransit
import fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesSearchFragment
import fr.galrotec.feature.scheduleslegacy.station.ui.SchedulesStationFragment
import fr.galrotec.feature.scheduleslegacy.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.feature.transit.details.ui.TransitDetailsFragment
import fr.galrotec.feature.transit.zone.ui.TransitZoneFragment
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneExtras
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the child fragment, dialog, location button and camera listener interfaces, so all of
 * those callbacks arrive in this activity.
 */
@AndroidEntryPoint
class SchedulesActivity : HiltSchedulesActivity<SchedulesFragment>(R.layout.schedules_activity),
    SchedulesChildFragmentListener,
    SchedulesSearchFragment.InteractionListener,
    TransitZoneFragment.InteractionListener,
    TransitDetailsFragment.InteractionListener,
    SchedulesStationFragment.InteractionListener,
    HistoryActionsDialogInteractionListener,
    OnMyLocationButtonClickListener,
    MapViewModel.CameraListener {

    /**
     * Menu id of the schedules tab, passed to the base class through this override.
     */
    override val selectedItemId = R.id.nav_schedules

    /**
     * Default root fragment; openHomeBottomBarCollapsed and onNavigationItemReselected* rely on
     * the root being a SchedulesFragment.
     */
    override val defaultFragmentClass = SchedulesFragment::class

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var tracker: SchedulesTracker

    @Inject
    lateinit var transitTracker: TransitTracker

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    private lateinit var statusBar: View
    private lateinit var networkAwareView: NetworkAwareView
    private lateinit var contentAnimationView: LottieAnimationView

    /**
     * Extra top inset added to nav_icon_margin when the map becomes ready.
     */
    private var mapTopPadding: Int = 0

    private val mapViewModel by viewModels<MapViewModel>()
    private val schedulesActivityViewModel by viewModels<SchedulesActivityViewModel>()
    private val mapPoisViewModel by viewModels<MapPoisViewModel>()

    /**
     * Registered as a property initializer so it runs during construction, before the activity
     * reaches STARTED as AndroidX requires; results go to onScheduleLineSearched.
     */
    private val scheduleLineSearchLauncher =
        registerForActivityResult(ScheduleLineSearchContract(), ::onScheduleLineSearched)

    /**
     * Starts as true, so the status bar uses its connected style until the first network status
     * emission; configureStatusBar passes the negation.
     */
    private var networkConnected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        // Only on first creation; after recreation the fragment manager restores the previous
        // fragments, and routing again would stack a second default fragment.
        if (savedInstanceState == null) {
            considerIntentForRedirection(intent, false)
        }

        // Fires whenever navigationManager reports a new fragment in the container, keeping map
        // visibility, status bar and bottom navigation in step with it.
        val fragmentLiveData = navigationManager.newFragmentLiveData(this, contentContainerId)
        fragmentLiveData.observe(this) { updateFragmentUi(it) }

        // Init map
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            .commit()
        // Top padding is mapTopPadding plus nav_icon_margin in pixels, e.g. 0 + 24 = 24.
        mapViewModel.mapReady.observe(this) {
            mapViewModel.setPaddingTop(
                mapTopPadding + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            )
        }
        // Passing this as cameraListener is what routes onCameraAnimationMoveStarted,
        // onCameraGestureMoveStarted and onCameraIdle below.
        MapObserver(mapViewModel, cameraListener = this).bind(lifecycle)
        lifecycle.addObserver(mapPoisViewModel)

        statusBar = findViewById(R.id.status_bar)
        networkAwareView = findViewById(R.id.network_aware_layout)
        contentAnimationView = findViewById(R.id.content_animation_view)

        // Each emitted Boolean goes to NetworkStatusCollector, which updates networkConnected and
        // reapplies the status bar style.
        launchWhenStarted {
            networkManager.networkStatus.collect(NetworkStatusCollector(this@SchedulesActivity))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Redirection waits for the next pre-draw of the content view; hasBeenModified = true
        // makes it pop to the root instead of adding a new default fragment, and an intent without
        // known extras does nothing.
        OneShotPreDrawListener.add(findViewById(android.R.id.content)) {
            considerIntentForRedirection(intent, true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-checked on every resume so a provider change made while the activity was paused is
        // picked up.
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.showGeolocationButton()
    }

    override fun onStart() {
        super.onStart()

        // Paired with stopObservingLocationUpdate in onStop, so updates are only observed while
        // the activity is started.
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()

        mapViewModel.stopObservingLocationUpdate()
    }

    /**
     * Only records the click; the returned false is handed back to the map SDK listener.
     */
    override fun onMyLocationButtonClick(): Boolean {
        tracker.trackGeolocationButtonClick()
        return false
    }

    override fun onAutocompletionItemSelected(autocompletionSuggestion: AutocompletionSuggestion) {
        // StopArea and StopPlace open a transit zone, History recurses on its wrapped suggestion,
        // and every other kind only moves the map camera.
        when (autocompletionSuggestion) {
            is AutocompletionSuggestion.StopArea -> openTransitZone(TransitZoneExtras.StopAreaZone(autocompletionSuggestion.id))
            is AutocompletionSuggestion.StopPlace -> openTransitZone(TransitZoneExtras.StopPlaceZone(autocompletionSuggestion.id))
            is AutocompletionSuggestion.History -> onAutocompletionItemSelected(autocompletionSuggestion.suggestion)
            is AutocompletionSuggestion.Address,
            is AutocompletionSuggestion.StaticPoi,
            is AutocompletionSuggestion.BrandPoi,
            is AutocompletionSuggestion.RubricPoi,
            is AutocompletionSuggestion.BicycleStation,
            is AutocompletionSuggestion.Bookmark,
            is AutocompletionSuggestion.CarStation,
            AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.CurrentLocation,
            is AutocompletionSuggestion.EventPlace,
            is AutocompletionSuggestion.Place -> {
                // A null camera update leaves the camera where it is.
                schedulesActivityViewModel.toCameraUpdate(autocompletionSuggestion)?.let {
                    mapViewModel.moveCamera(it)
                }
            }
        }
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraAnimationMoveStarted(map)
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
    }

    override fun onCameraIdle(map: MapController) {
        mapPoisViewModel.onCameraIdle(map)
    }

    override fun openHomeBottomBarCollapsed() {
        // Requires at least one back stack entry, since getBackStackEntryAt(0) throws on an empty
        // stack; popping it inclusively returns to the state before the first entry, whose
        // fragment is cast without a check to SchedulesFragment.
        val backStackEntry: FragmentManager.BackStackEntry = supportFragmentManager.getBackStackEntryAt(0)
        supportFragmentManager.popBackStackImmediate(backStackEntry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = navigationManager.getCurrentFragment(this, contentContainerId)
        (fragment as SchedulesFragment).collapseBottomSheet()
    }

    /**
     * Fades out the current fragment only when it is a SchedulesFragment, then swaps in the search
     * fragment with the action bar as a shared element matched by its transitionName.
     */
    override fun openScheduleSearch(actionBar: View) {
        // Animates out the fragment
        (navigationManager.getCurrentFragment(this, contentContainerId) as? SchedulesFragment)?.animateFadeOut()
        // Opens and animates in the search fragment
        val searchFragment = SchedulesSearchFragment.newInstance().animateFadeIn()
        searchFragment.sharedElementEnterTransition = SearchActionBarTransition()
        navigationManager.replaceFragment(this, contentContainerId, searchFragment) {
            it.addSharedElement(actionBar, actionBar.transitionName)
        }
    }

    override fun openScheduleSearchByLine(navFlowType: SchedulesLineNavFlowType, includeITM: Boolean) {
        // The result comes back through scheduleLineSearchLauncher to onScheduleLineSearched.
        scheduleLineSearchLauncher.launch(ScheduleLineSearchExtras(navFlowType, includeITM))
    }

    override fun openTransitDetails(transitId: String, poiId: String) {
        // Slides out the schedules bottom sheet if that is the current fragment; fullScreenContent
        // is false when a zone, station or details screen is already showing.
        animateSchedulesBottomSheet()
        val transitZoneExtras = TransitExtras(transitId, poiId)
        val fragment = TransitDetailsFragment.newInstance(transitZoneExtras)
            .animateBottomSheetSlideInOut(fullScreenContent = shouldAnimateSheet())
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    @VisibleForTesting
    fun openTransitZone(transitZoneExtras: TransitZoneExtras) {
        // Same order as openTransitDetails; animate is false when a zone, station or details
        // fragment is already current, e.g. zone to zone.
        animateSchedulesBottomSheet()
        val transitZoneFragment = TransitZoneFragment.newInstance(transitZoneExtras)
            .animateBottomSheetSlideInOut(animate = shouldAnimateSheet())
        navigationManager.replaceFragment(this, contentContainerId, transitZoneFragment)
    }

    override fun openScheduleStation(poi: MapPoi.PublicTransport) {
        // StopArea opens a rail station and StopPoint a bus station; StopPlace is ignored.
        when (poi) {
            is MapPoi.PublicTransport.StopArea -> openStationFragment(SchedulesStationExtras.RailStation(poi.poiId))
            is MapPoi.PublicTransport.StopPoint -> openStationFragment(SchedulesStationExtras.BusStation(poi.poiId))
            is MapPoi.PublicTransport.StopPlace -> Unit
        }
    }

    /**
     * The dialog gets both listeners: an added bookmark refreshes the user attribute, tracks with
     * "" or METRO in place of missing fields, and plays the bookmark animation; a deletion only
     * refreshes the user attribute.
     */
    override fun openMenu(data: ScheduleBookmarkTrackingData, referentialType: Int) {
        ReferentialItemActionsDialogFragment(
            onBookmarkAddedListener = {
                schedulesActivityViewModel.sendUserAttribute()
                transitTracker.trackAddBookmark(
                    BookmarkFlow.MENU,
                    data.lineId ?: "",
                    data.lineMode ?: BusinessMode.METRO,
                    data.transitId,
                    data.direction ?: "",
                )
                playBookmarkAddedAnimation()
            },
            onBookmarkDeletedListener = {
                schedulesActivityViewModel.sendUserAttribute()
            },
        ).apply {
            // Arguments carry the referential type and transit id the dialog's view model reads.
            arguments = ReferentialItemActionsViewModel.arguments(referentialType, data.transitId)
        }.let {
            navigationManager.showDialog(this, it)
        }
    }

    /**
     * Forwarded only when the current fragment itself implements the listener; otherwise it is
     * dropped.
     */
    override fun onHistoryPointDeleted() {
        (navigationManager.getCurrentFragment(this, contentContainerId) as? HistoryActionsDialogInteractionListener)?.onHistoryPointDeleted()
    }

    /**
     * Refreshes map, status bar and navigation for the fragment, then resets its UI with
     * animation.
     */
    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: SchedulesFragment) {
        updateFragmentUi(currentFragment)
        currentFragment.resetUiStates(animate = true)
    }

    /**
     * Same steps as onNavigationItemReselectedReset.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: SchedulesFragment) {
        updateFragmentUi(currentFragment)
        currentFragment.resetUiStates(animate = true)
    }

    private fun onScheduleLineSearched(result: ScheduleLineSearchResult?) {
        // BookmarkAdded may show the rating dialog, NavReselected resets the schedules fragment,
        // SelectedTransit opens details, and a null result changes nothing.
        when (result) {
            BookmarkAdded -> triggerManager.showDialogIfTriggerEnabled(
                this, Trigger.SaveStationBookmark
            )
            NavReselected -> (navigationManager.getCurrentFragment(this, contentContainerId) as? SchedulesFragment)?.resetUiStates(true)
            is SelectedTransit -> openTransitDetailsFragment(result.extras)
            null -> Unit
        }
    }

    private fun openStationFragment(extras: SchedulesStationExtras) {
        // True only when the current fragment is a SchedulesFragment, whose sheet slides out
        // before the station fragment slides in.
        var animateBottomSheet = false
        (navigationManager.getCurrentFragment(this, contentContainerId) as? SchedulesFragment)?.let {
            animateBottomSheet = true
            it.animateBottomSheetSlideInOut()
        }
        val stationFragment = SchedulesStationFragment.newInstance(extras).animateBottomSheetSlideInOut(animateBottomSheet)
        navigationManager.replaceFragment(this, contentContainerId, stationFragment)
    }

    private fun openTransitDetailsFragment(extras: TransitExtras) {
        // Unlike openTransitDetails, no bottom sheet animation is set up here.
        val transitDetailsFragment = TransitDetailsFragment.newInstance(extras)
        navigationManager.replaceFragment(this, contentContainerId, transitDetailsFragment)
    }

    private fun playBookmarkAddedAnimation() {
        playContentAnimation(R.raw.bookmark_added)
    }

    private fun playContentAnimation(@RawRes animationId: Int) {
        // Clearing old listeners first means repeated plays keep a single end listener, so one
        // rating trigger check runs per animation.
        contentAnimationView.removeAllAnimatorListeners()
        contentAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The rating dialog check runs only after the animation finishes, not when the
                // bookmark is added.
                triggerManager.showDialogIfTriggerEnabled(this@SchedulesActivity, Trigger.SaveStationBookmark)
            }
        })
        contentAnimationView.setAnimation(animationId)
        contentAnimationView.playAnimation()
    }

    private fun shouldAnimateSheet(): Boolean {
        // False when a zone, station or details fragment is current, true for anything else,
        // including null.
        val fragment = navigationManager.getCurrentFragment(this, contentContainerId)
        return fragment !is TransitZoneFragment && fragment !is SchedulesStationFragment && fragment !is TransitDetailsFragment
    }

    fun configureStatusBar(statusBarStyle: StatusBarStyle?, withShadow: Boolean) {
        // !networkConnected is passed as the offline flag for the network-aware view.
        setStatusBarNetworkAwareAndAppearanceLightStyle(statusBar, statusBarStyle, networkAwareView, !networkConnected, withShadow)
    }

    private fun updateFragmentUi(fragment: Fragment?) {
        // Runs only if the map fragment exists; it is shown for the four map-based fragments and
        // hidden for every other fragment, including null.
        supportFragmentManager.findFragmentById(R.id.map_fragment)?.let {
            when (fragment) {
                is SchedulesFragment,
                is TransitZoneFragment,
                is SchedulesStationFragment,
                is TransitDetailsFragment -> supportFragmentManager.beginTransaction().show(it).commit()
                else -> supportFragmentManager.beginTransaction().hide(it).commit()
            }
        }
        updateStatusBarForFragment(fragment)
        // Bottom navigation is hidden only for the search fragment.
        if (fragment is SchedulesSearchFragment) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }
    }

    private fun updateStatusBarForFragment(fragment: Fragment?) {
        // Map-based fragments use the default style with shadow, search uses RSS with shadow, and
        // anything else uses RSS without shadow.
        when (fragment) {
            is SchedulesFragment,
            is TransitZoneFragment,
            is SchedulesStationFragment,
            is TransitDetailsFragment -> configureStatusBar(statusBarStyle = null, withShadow = true)
            is SchedulesSearchFragment -> configureStatusBar(statusBarStyle = StatusBarStyle.RSS, withShadow = true)
            else -> configureStatusBar(statusBarStyle = StatusBarStyle.RSS, withShadow = false)
        }
    }

    @VisibleForTesting
    internal fun considerIntentForRedirection(intent: Intent?, hasBeenModified: Boolean) {
        // extra_transit wins over extra_add_favorite; with neither extra, only a first launch
        // (hasBeenModified false) installs the default fragment, and a new intent keeps the
        // current stack.
        when {
            intent?.hasExtra("extra_transit") == true -> {
                replaceWithDefaultFragment(hasBeenModified)
                // Applies the pending replace or pop now, so that transaction finishes before the
                // next screen opens.
                supportFragmentManager.executePendingTransactions()
                openTransitFromIntent(intent)
            }
            intent?.hasExtra("extra_add_favorite") == true -> {
                replaceWithDefaultFragment(hasBeenModified)
                supportFragmentManager.executePendingTransactions()
                openScheduleSearchByLine(SchedulesLineNavFlowType.ADD_FAVORITE, false)
            }
            hasBeenModified.not() -> {
                replaceWithDefaultFragment(false)
            }
        }
    }

    private fun replaceWithDefaultFragment(modified: Boolean) {
        // true clears the whole back stack, false replaces the container content with a new
        // default fragment.
        when (modified) {
            true -> popBackStackToRoot()
            false -> navigationManager.replaceFragment(this, contentContainerId, newDefaultFragment())
        }
    }

    private fun popBackStackToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun openTransitFromIntent(intent: Intent) {
        // Only called after hasExtra("extra_transit") is true; a null parcel still makes the !!
        // below throw.
        val transitExtras = intent.getParcelableExtra<TransitExtras>("extra_transit")
        navigationManager.replaceFragment(
            this,
            contentContainerId,
            TransitDetailsFragment.newInstance(transitExtras!!)
        )
    }

    private fun animateSchedulesBottomSheet() {
        (navigationManager.getCurrentFragment(this, contentContainerId) as? SchedulesFragment)?.animateBottomSheetSlideInOut()
    }

    /**
     * Keeps a reference to the activity so each emission can update its state directly.
     */
    internal class NetworkStatusCollector(private val activity: SchedulesActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The flag is stored before the restyle so configureStatusBar reads the new value; the
            // fragment is looked up in the content container on each emission.
            activity.networkConnected = value
            activity.updateStatusBarForFragment(activity.supportFragmentManager.findFragmentById(activity.contentContainerId))
        }
    }
}
