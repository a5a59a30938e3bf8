/*
 * Hosts the schedules tab: a map fragment stays behind a content container where home, zone,
 * station, transit and search fragments replace one another through navigationManager. User
 * actions, search results and incoming intents each become a fragment replacement in
 * contentContainerId. Every time the content fragment changes, updateFragmentChrome decides map
 * visibility, status bar style and bottom navigation visibility. The shared statusBarTopInset,
 * captured by the window insets listener, feeds both the map top padding and the offline banner
 * margin. Map camera events are forwarded to mapPoisViewModel, and location updates run only
 * between onStart and onStop.
 */
package fr.galrotec.feature.schedules.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.referential.actions.ui.ReferentialItemActionsDialogFragment
import fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesActivityViewModel
import fr.galrotec.feature.schedules.search.ui.ScheduleLineSearchContract
import fr.galrotec.feature.schedules.search.ui.ScheduleLineSearchExtras
import fr.galrotec.feature.schedules.search.ui.ScheduleLineSearchResult
import fr.galrotec.feature.schedules.search.ui.SchedulesSearchFragment
import fr.galrotec.feature.schedules.station.ui.SchedulesStationFragment
import fr.galrotec.feature.schedules.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment
import fr.galrotec.feature.schedules.zone.ui.SchedulesZoneFragment
import fr.galrotec.feature.schedules.zone.ui.model.SchedulesZoneExtras
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Implements the listener interfaces so child fragments, dialogs and the map report back here, and
 * this activity alone performs the fragment transactions for the content container.
 */
@AndroidEntryPoint
class SchedulesActivity : BottomNavigationActivity<SchedulesFragment>(
    R.layout.schedules_activity,
), SchedulesChildFragmentListener,
    SchedulesStopFragmentListener,
    SchedulesSearchFragment.InteractionListener,
    SchedulesZoneFragment.InteractionListener,
    SchedulesStationFragment.InteractionListener,
    HistoryActionsDialogInteractionListener,
    OnMyLocationButtonClickListener,
    MapViewModel.CameraListener {

    /**
     * The qualifier picks which MapPoisUseCase binding is injected; it is read only when
     * mapPoisViewModel is first created.
     */
    @TransitPoisCurrent
    @Inject
    internal lateinit var mapPoisUseCaseCurrent: MapPoisUseCase

    @Inject
    internal lateinit var mapPoisViewModelAssistedFactory: MapPoisViewModel.Factory

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var tracker: SchedulesTracker

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    /**
     * Bound in onCreate by findViewById and used by the insets listener, the network observer and
     * applyStatusBarStyle, so none of these may run before onCreate assigns it.
     */
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    private lateinit var contentAnimationView: LottieAnimationView

    /**
     * Stays 0 until the first window insets dispatch. For example, a 63 px status bar and a 16 px
     * nav_icon_margin give a map top padding of 79.
     */
    private var statusBarTopInset = 0
    override val selectedItemId = R.id.nav_schedules

    /**
     * The factory lambda runs lazily on first access, which happens in onCreate after
     * super.onCreate has injected both fields it reads.
     */
    private val mapPoisViewModel by viewModels<MapPoisViewModel> {
        MapPoisViewModel.provideFactory(mapPoisViewModelAssistedFactory, mapPoisUseCaseCurrent)
    }

    private val mapViewModel by viewModels<MapViewModel>()

    private val schedulesActivityViewModel: SchedulesActivityViewModel by viewModels()

    override val defaultFragmentClass: KClass<SchedulesFragment> = SchedulesFragment::class

    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started. A cancelled search yields null, which considerSearchResult ignores.
     */
    private val scheduleLineSearchLauncher = registerForActivityResult(
        ScheduleLineSearchContract(),
    ) { result: ScheduleLineSearchResult? ->
        considerSearchResult(result)
    }

    /**
     * Both reselect variants do the same work: refresh the chrome for the current fragment, then
     * reset its UI states.
     */
    override fun onNavigationItemReselectedNoReset(
        item: MenuItem,
        currentFragment: SchedulesFragment,
    ) {
        updateFragmentChrome(currentFragment)
        currentFragment.resetUiStates(true)
    }

    override fun onNavigationItemReselectedReset(
        item: MenuItem,
        currentFragment: SchedulesFragment,
    ) {
        updateFragmentChrome(currentFragment)
        currentFragment.resetUiStates(true)
    }

    /**
     * Returns true for anything other than the zone, station and transit screens, including the
     * search fragment or no fragment at all.
     */
    private fun isCurrentFragmentHome(): Boolean {
        val currentFragment = navigationManager.getCurrentFragment(this, contentContainerId)
        return !(currentFragment is SchedulesZoneFragment ||
                currentFragment is SchedulesStationFragment ||
                currentFragment is SchedulesTransitFragment)
    }

    /**
     * Only the home fragment plays its slide animation here; other fragments are replaced without
     * one.
     */
    private fun animateCurrentBottomSheet() {
        val currentFragment = navigationManager.getCurrentFragment(this, contentContainerId)
        if (currentFragment is SchedulesFragment) {
            currentFragment.animateBottomSheetSlideInOut()
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry synchronously, leaving
     * only the fragment committed without addToBackStack.
     */
    private fun popBackStackImmediately() {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onAutocompletionItemSelected(autocompletionSuggestion: AutocompletionSuggestion) {
        // A History suggestion is unwrapped by calling this method again with the suggestion it
        // wraps; StopArea and StopPlace open a zone screen.
        when (autocompletionSuggestion) {
            is AutocompletionSuggestion.StopArea -> openScheduleZone(SchedulesZoneExtras.StopAreaZone(autocompletionSuggestion.id))
            is AutocompletionSuggestion.StopPlace -> openScheduleZone(SchedulesZoneExtras.StopPlaceZone(autocompletionSuggestion.id))
            is AutocompletionSuggestion.History -> onAutocompletionItemSelected(autocompletionSuggestion.suggestion)
            is AutocompletionSuggestion.Address,
            is AutocompletionSuggestion.BicycleStation,
            is AutocompletionSuggestion.Bookmark,
            is AutocompletionSuggestion.CarStation,
            AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.EventPlace -> if (autocompletionSuggestion !is AutocompletionSuggestion.Place) {
                // The camera moves only when toCameraUpdate returns a non-null update; a null
                // result leaves the map where it is.
                schedulesActivityViewModel.toCameraUpdate(autocompletionSuggestion)?.let { mapViewModel.moveCamera(it) }
            }
            else -> Unit
        }
    }

    /**
     * MapObserver reports camera events here because this activity is registered as its
     * cameraListener.
     */
    override fun onCameraAnimationMoveStarted(map: MapController) = mapPoisViewModel.onCameraAnimationMoveStarted(map)

    override fun onCameraGestureMoveStarted(map: MapController) = mapPoisViewModel.onCameraGestureMoveStarted(map)

    override fun onCameraIdle(map: MapController) = mapPoisViewModel.onCameraIdle(map)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation; after recreation the fragment manager restores its own
        // stack, so redirecting again would stack a second copy.
        if (savedInstanceState == null) {
            considerIntentForRedirection(intent, isNewIntent = false)
        }

        // Each new content fragment triggers a chrome update, keeping map, status bar and bottom
        // navigation in step with the visible screen.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(
            this,
        ) { fragment ->
            updateFragmentChrome(fragment)
        }

        // replace swaps out any map fragment restored after recreation instead of adding a second
        // one on top of it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            .commit()

        // Uses whatever statusBarTopInset holds when the map reports ready, plus the nav icon
        // margin, so map controls clear the status bar.
        mapViewModel.mapReady.observe(this) {
            val paddingTop = statusBarTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.setPaddingTop(paddingTop)
        }

        MapObserver(mapViewModel, this, cameraListener = this).bind(lifecycle)
        // Registering mapPoisViewModel as a lifecycle observer also creates it through the lazy
        // factory above.
        lifecycle.addObserver(mapPoisViewModel)

        networkAwareLayout = findViewById(R.id.network_aware_layout)
        contentAnimationView = findViewById(R.id.content_animation_view)

        // Records the top system inset and pushes the offline banner below it; the insets are
        // returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, windowInsets ->
            statusBarTopInset = windowInsets.systemWindowInsetTop
            networkAwareLayout.offlineBanner.updateMargins(top = statusBarTopInset)

            windowInsets
        }

        // The offline banner is visible exactly while networkStatus reports no connection.
        networkManager.networkStatus.observe(this) { isConnected ->
            networkAwareLayout.setOfflineBannerVisible(!isConnected)
        }
    }

    /**
     * Forwards the deletion only when the current fragment implements the same listener; otherwise
     * it is dropped.
     */
    override fun onHistoryPointDeleted() {
        (navigationManager.getCurrentFragment(this, contentContainerId) as? HistoryActionsDialogInteractionListener)?.onHistoryPointDeleted()
    }

    /**
     * Only tracks the click; returning false does not mark it as consumed.
     */
    override fun onMyLocationButtonClick(): Boolean {
        tracker.trackGeolocationButtonClick()

        return false
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        // Redirection waits until the next pre-draw of the content view. The activity intent is
        // not replaced, so the launch intent stays what intent returns.
        findViewById<View>(android.R.id.content).doOnPreDraw {
            considerIntentForRedirection(newIntent, isNewIntent = true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on each resume because the location provider may have been toggled while the
        // activity was in the background.
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.showGeolocationButton()
    }

    override fun onStart() {
        super.onStart()

        // Location updates are paired with onStop so they are observed only while the activity is
        // visible.
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()

        mapViewModel.stopObservingLocationUpdate()
    }

    /**
     * Requires at least one back stack entry, as getBackStackEntryAt(0) throws otherwise, and
     * requires the fragment left after the pop to be a SchedulesFragment, or the cast throws.
     */
    override fun openHomeBottomBarCollapsed() {
        supportFragmentManager.apply {
            // Pop back to the first back stack entry, inclusive
            val backStackEntryFirst = getBackStackEntryAt(0)
            popBackStackImmediate(backStackEntryFirst.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Update the current fragment bottom sheet state to collapsed
            (navigationManager.getCurrentFragment(
                    this@SchedulesActivity,
                    contentContainerId,
                ) as SchedulesFragment).collapseBottomSheet()
        }
    }

    /**
     * Only Transit items open the actions dialog; any other item type throws IllegalStateException
     * through error.
     */
    override fun openMenu(item: SchedulesItemUiModel, menuType: Int) {
        when (item) {
            is SchedulesItemUiModel.Transit -> {
                // The first callback runs when a bookmark is added: it sends the user attribute,
                // tracks the add and plays the favorite animation; the second callback only sends
                // the user attribute.
                ReferentialItemActionsDialogFragment({
                    schedulesActivityViewModel.sendUserAttribute()
                    tracker.trackAddBookmark(SchedulesTracker.BookmarkFlow.MENU)
                    playFavoriteAddedAnimation()
                }, { schedulesActivityViewModel.sendUserAttribute() }).apply {
                    arguments = ReferentialItemActionsViewModel.arguments(menuType, item.transitId)
                }.also { navigationManager.showDialog(this, it) }
            }
            else -> error("Unknown UI model type for: $item")
        }
    }

    /**
     * Fades out the home fragment and enters search with a shared element transition keyed on the
     * action bar transitionName, so that view needs a transition name.
     */
    override fun openScheduleSearch(actionBar: View) {
        (navigationManager.getCurrentFragment(this, contentContainerId) as? SchedulesFragment)?.animateFadeOut()

        val fragment = SchedulesSearchFragment.newInstance().animateFadeIn().apply {
            sharedElementEnterTransition = SearchActionBarTransition()
        }

        navigationManager.replaceFragment(
                this,
                contentContainerId,
                fragment,
            ) { addSharedElement(actionBar, actionBar.transitionName) }
    }

    /**
     * The result comes back through scheduleLineSearchLauncher into considerSearchResult.
     */
    override fun openScheduleSearchByLine(navFlowType: SchedulesLineNavFlowType, shouldAnimate: Boolean) {
        scheduleLineSearchLauncher.launch(
            ScheduleLineSearchExtras(navFlowType, shouldAnimate),
        )
    }

    /**
     * StopArea opens a rail station screen and StopPoint a bus station screen, while StopPlace
     * opens nothing.
     */
    override fun openScheduleStation(poi: MapPoi.PublicTransport) {
        when (poi) {
            is MapPoi.PublicTransport.StopArea -> openStationFragment(SchedulesStationExtras.RailStation(poi.poiId))
            is MapPoi.PublicTransport.StopPoint -> openStationFragment(SchedulesStationExtras.BusStation(poi.poiId))
            is MapPoi.PublicTransport.StopPlace -> {}
        }
    }

    /**
     * The current home sheet slides away, and the new zone sheet slides in only when the screen
     * being replaced counts as home for isCurrentFragmentHome.
     */
    @VisibleForTesting
    fun openScheduleZone(schedulesZoneExtras: SchedulesZoneExtras) {
        animateCurrentBottomSheet()

        val fragment = SchedulesZoneFragment.newInstance(schedulesZoneExtras).animateBottomSheetSlideInOut(isCurrentFragmentHome())

        navigationManager.replaceFragment(
            this,
            contentContainerId,
            fragment,
        )
    }

    /**
     * Follows the same path as openScheduleZone, building TransitExtras from the item transit and
     * POI ids.
     */
    override fun openSchedulesTransit(item: SchedulesItemUiModel.Transit) {
        animateCurrentBottomSheet()

        val schedulesTransitExtras = TransitExtras(item.transitId, item.poiId)

        val fragment =
            SchedulesTransitFragment.newInstance(schedulesTransitExtras).animateBottomSheetSlideInOut(isCurrentFragmentHome())

        navigationManager.replaceFragment(
                this,
                contentContainerId,
                fragment,
            )
    }

    private fun openStationFragment(schedulesStationExtras: SchedulesStationExtras) {
        val currentFragment = navigationManager.getCurrentFragment(this, contentContainerId)
        // Unlike isCurrentFragmentHome, the slide flag here is true only when the current fragment
        // is exactly a SchedulesFragment, so replacing the search screen gives false.
        val fadeInOut = if (currentFragment is SchedulesFragment) {
            currentFragment.animateBottomSheetSlideInOut()
            true
        } else {
            false
        }

        val fragment = SchedulesStationFragment.newInstance(schedulesStationExtras)
            .animateBottomSheetSlideInOut(fadeInOut)

        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    /**
     * Station screen callbacks reuse the stop area handlers.
     */
    override fun stationOpenBusPage() = stopAreaOpenBusPage()

    override fun stationOpenRouteSearch() = stopAreaOpenRouteSearch()

    /**
     * Pops back to the root, then reads the fragment now in the container and refreshes the chrome
     * for it directly, because the immediate pop changes the visible fragment without a
     * replaceFragment call. Needs at least one back stack entry.
     */
    override fun stopAreaOpenBusPage() {
        supportFragmentManager.apply {
            val backStackEntryFirst = getBackStackEntryAt(0)
            popBackStackImmediate(backStackEntryFirst.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragment = findFragmentById(contentContainerId)
            updateFragmentChrome(fragment)
            if (fragment is SchedulesFragment) {
                fragment.resetUiStates(true, 4)
            }
        }
    }

    override fun stopAreaOpenRouteSearch() {
        Toast.makeText(this, "Not implemented yet openRouteSearch", Toast.LENGTH_SHORT).show()
    }

    /**
     * On completion of the animation the rating dialog may be shown, through playContentAnimation.
     */
    private fun playFavoriteAddedAnimation() = playContentAnimation(R.raw.schedules_favorite_added)

    private fun considerSearchResult(result: ScheduleLineSearchResult?) {
        // A bookmark added from line search may show the rating dialog, a reselected tab resets
        // the home screen, and a selected transit opens its timetable screen.
        when (result) {
            ScheduleLineSearchResult.BookmarkAdded -> {
                triggerManager.showDialogIfTriggerEnabled(this, Trigger.SaveStationBookmark)
            }
            ScheduleLineSearchResult.NavReselected -> {
                val currentFragment = navigationManager.getCurrentFragment(this, contentContainerId)
                if (currentFragment is SchedulesFragment) {
                    currentFragment.resetUiStates(true)
                }
            }
            is ScheduleLineSearchResult.SelectedTransit -> openTransitFragment(result.extras)
            null -> {}
        }
    }

    /**
     * Unlike openSchedulesTransit, no bottom sheet animation is played, since the result arrives
     * from a separate activity.
     */
    private fun openTransitFragment(extras: TransitExtras) {
        val fragment = SchedulesTransitFragment.newInstance(extras)

        navigationManager.replaceFragment(
            this,
            contentContainerId,
            fragment,
        )
    }

    /**
     * The zone, station, transit and home fragments get a visible map and a transparent fullscreen
     * status bar; anything else gets a hidden map and the theme status bar color. For example,
     * SchedulesSearchFragment hides the map, uses the opaque style and hides bottom navigation,
     * while a null fragment hides the map but keeps bottom navigation shown.
     */
    private fun updateFragmentChrome(fragment: Fragment?) {
        // Skipped while the map fragment is not yet attached, since the transaction adding it is
        // committed asynchronously in onCreate.
        supportFragmentManager.findFragmentById(R.id.map_fragment)?.let { mapFragment ->
            val shouldShowMap = when (fragment) {
                is SchedulesFragment -> true
                is SchedulesZoneFragment -> true
                is SchedulesStationFragment -> true
                is SchedulesTransitFragment -> true
                else -> false
            }
            supportFragmentManager.beginTransaction()
                .apply { if (shouldShowMap) show(mapFragment) else hide(mapFragment) }
                .commit()
        }

        val isTransparent = when (fragment) {
            is SchedulesFragment -> true
            is SchedulesZoneFragment -> true
            is SchedulesStationFragment -> true
            is SchedulesTransitFragment -> true
            else -> false
        }

        if (isTransparent) {
            applyStatusBarStyle(
                isFullscreen = true,
                color = Color.TRANSPARENT,
                offlineBannerMarginTop = statusBarTopInset,
            )
        } else {
            applyStatusBarStyle(
                isFullscreen = false,
                color = this@SchedulesActivity.getThemeColorCompat(android.R.attr.statusBarColor),
            )
        }

        // Handle bottom navigation visibility based on fragment
        when (fragment) {
            is SchedulesSearchFragment -> hideBottomNavigation()
            else -> showBottomNavigation()
        }
    }

    /**
     * The window status bar color changes only while connected, but the layout color always does.
     * Opaque mode passes the default 0, so the offline banner sits at the top edge.
     */
    private fun applyStatusBarStyle(isFullscreen: Boolean, color: Int, offlineBannerMarginTop: Int = 0) {
        if (isFullscreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }

        if (networkManager.isConnected()) {
            window.statusBarColor = color
        }

        networkAwareLayout.setStatusBarColor(color)
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerMarginTop)
    }

    /**
     * Previous listeners are removed first so repeated plays do not stack listeners and show the
     * rating dialog more than once per play.
     */
    private fun playContentAnimation(@RawRes compositionRes: Int) {
        contentAnimationView.removeAllAnimatorListeners()
        contentAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                triggerManager.showDialogIfTriggerEnabled(this@SchedulesActivity, Trigger.SaveStationBookmark)
            }
        })

        contentAnimationView.setAnimation(compositionRes)
        contentAnimationView.playAnimation()
    }

    /**
     * Processes an intent to handle navigation based on its contents.
     *
     * - Opens a transit schedule screen if the intent contains transit data.
     * - Opens the schedule search by line screen if the intent contains an "add favorite" flag.
     * - Resets to the home fragment if the intent is not a new one and no relevant action is detected.
     *
     * @param intent The intent to process. Can be null.
     * @param isNewIntent Indicates if the intent is a new one (`true`) or the launch intent (`false`).
     */
    @VisibleForTesting
    internal fun considerIntentForRedirection(intent: Intent?, isNewIntent: Boolean) {
        // Transit extras take precedence over the add favorite flag. A new intent carrying neither
        // changes nothing, while a launch intent carrying neither installs the default home
        // fragment.
        when {
            intent != null && intent.hasExtra("extra_transit") -> {
                resetToHomeFragment(isNewIntent)
                // Flushes any transaction queued by resetToHomeFragment so the home fragment is in
                // place before the next screen is placed on top of it.
                supportFragmentManager.executePendingTransactions()
                openTransitFromIntent(intent)
            }
            intent != null && intent.hasExtra("extra_add_favorite") -> {
                resetToHomeFragment(isNewIntent)
                supportFragmentManager.executePendingTransactions()
                openScheduleSearchByLine(SchedulesLineNavFlowType.ADD_FAVORITE, shouldAnimate = false)
            }
            !isNewIntent -> {
                resetToHomeFragment(isNewIntent = false)
            }
        }
    }
    private fun openTransitFromIntent(intent: Intent) {
        // The caller has checked hasExtra, but the !! still throws if the extra cannot be read as
        // TransitExtras.
        val extras = intent.getParcelableExtra<TransitExtras>("extra_transit")!!
        val fragment = SchedulesTransitFragment.newInstance(extras)
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }
    /**
     * For a new intent the existing stack is popped back to its root; for a launch intent a fresh
     * default fragment is installed in the empty container.
     */
    private fun resetToHomeFragment(isNewIntent: Boolean) {
        if (isNewIntent) {
            popBackStackImmediately()
        } else {
            val fragment = newDefaultFragment()
            navigationManager.replaceFragment(this, contentContainerId, fragment)
        }
    }

}
