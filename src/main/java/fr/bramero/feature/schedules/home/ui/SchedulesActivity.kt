/*
 * Hosts the schedules feature: a map fragment sits behind a content container whose fragment
 * switches between the schedules home, search, stop area, station and stop point screens. Child
 * fragments ask for navigation through the listener interfaces, and those requests become fragment
 * replacements through navigationManager. Each fragment that navigationManager reports for the
 * container goes to showOrHideMapFragment, which shows or hides the map, sets the status bar style
 * and toggles the bottom navigation. Launch intents that carry a known extra are sent to a
 * specific screen once the fragment stack is prepared. The top window inset is stored when insets
 * are applied and reused for the map padding and the offline banner margin.
 */
package fr.bramero.feature.schedules.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.domain.autocomplete.models.AutocompletionSuggestion
import fr.bramero.feature.aroundme.model.BusStopItem
import fr.bramero.feature.aroundme.model.MarkerWrapper
import fr.bramero.feature.aroundme.model.StopAreaItem
import fr.bramero.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.bramero.feature.rating.manager.RatingTriggerManager
import fr.bramero.feature.rating.manager.Trigger
import fr.bramero.feature.referential.actions.ui.ReferentialItemActionsDialogFragment
import fr.bramero.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel
import fr.bramero.feature.schedules.R
import fr.bramero.feature.schedules.home.viewmodel.SchedulesActivityViewModel
import fr.bramero.feature.schedules.search.ui.SchedulesSearchFragment
import fr.bramero.feature.schedules.station.ui.SchedulesStationFragment
import fr.bramero.feature.schedules.stoparea.ui.SchedulesStopAreaFragment
import fr.bramero.feature.schedules.stoppoint.ui.SchedulesStopPointFragment
import fr.bramero.feature.schedules.timeoption.ui.SchedulesTimeOptionsDialogFragment
import fr.bramero.feature.schedules.tracker.SchedulesTracker
import fr.bramero.library.core.extension.toApixId
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.extension.resetStatusBarFlag
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.transition.SearchActionBarTransition
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.bramero.library.map.ui.lifecycle.MapObserver
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.SchedulesIntents
import fr.bramero.library.navigation.extras.NextStopsExtras
import fr.bramero.library.navigation.extras.SchedulesLineNavFlowType
import fr.bramero.library.navigation.extras.StopAreaExtras
import fr.bramero.library.schedules.home.ui.SchedulesContentAnimable
import fr.bramero.library.schedules.home.ui.SchedulesItemUiModel
import fr.bramero.library.schedules.home.ui.SchedulesStopFragmentListener
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The base class is given the home fragment type and layout, and the activity implements every
 * child-fragment callback itself. Every navigation therefore goes through this class, which keeps
 * the map, the status bar and the bottom navigation in step with the visible screen.
 */
@AndroidEntryPoint
class SchedulesActivity : BaseLayoutActivity<SchedulesFragment>(R.layout.schedules_activity),
    SchedulesContentAnimable,
    SchedulesChildFragmentListener,
    SchedulesStopFragmentListener,
    SchedulesSearchFragment.InteractionListener,
    SchedulesStopAreaFragment.InteractionListener,
    SchedulesStationFragment.InteractionListener,
    SchedulesStopPointFragment.InteractionListener,
    OnMyLocationButtonClickListener {

    override val defaultFragmentClass: KClass<SchedulesFragment> = SchedulesFragment::class

    override val selectedItemId: Int = R.id.nav_schedules

    /**
     * Assigned in onCreate from the layout; applyStatusBarStyle reads it, so that method must not
     * run before the assignment.
     */
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    /**
     * Shared by every content animation; playContentAnimation resets its listeners before each
     * play.
     */
    private lateinit var contentAnimationView: LottieAnimationView

    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var tracker: SchedulesTracker

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    /**
     * Common ViewModel to drive the map.
     */
    private val mapViewModel: MapViewModel by viewModels()

    /**
     * Common ViewModel to control markers.
     */
    private val aroundMeMarkerViewModel: AroundMeMarkerViewModel by viewModels()

    private val schedulesActivityViewModel: SchedulesActivityViewModel by viewModels()

    /**
     * Stays 0 until the insets listener first runs, so map padding or banner margins computed
     * earlier use 0 for the inset part.
     */
    private var systemWindowInsetTop: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Redirection runs only on a fresh launch; after recreation the restored fragment manager
        // already holds a stack, and redirecting again would add fragments on top of it.
        if (savedInstanceState == null) {
            considerIntentForRedirection(intent, false)
        }

        // Every fragment shown in the content container, whichever method caused it, passes
        // through showOrHideMapFragment, so map visibility and window chrome follow the current
        // screen.
        navigationManager
            .newFragmentLiveData(this, getContentContainerId())
            .observe(this) { fragment -> showOrHideMapFragment(fragment) }

        //setup map fragment
        supportFragmentManager.beginTransaction().apply {
            // The map fragment is built by the repository around mapViewModel, so the map and this
            // activity share one ViewModel. Using replace keeps a single map fragment in its
            // container.
            replace(
                R.id.map_fragment,
                mapProviderRepository.createMapFragment(mapViewModel)
            )
        }.commit()

        //when map is ready notify interested components
        mapViewModel.mapReady.observe(this) { mapController ->
            mapController?.let {
                // A non-null controller goes to the marker ViewModel so markers can be drawn. The
                // top padding set after this block runs even for a null controller: with a 63 px
                // inset and a 16 px nav icon margin it would be 79 px.
                aroundMeMarkerViewModel.setMapController(it)
            }

            //set the map top padding to the top inset plus the nav icon margin
            mapViewModel.setPaddingTop(systemWindowInsetTop + resources.getDimensionPixelSize(R.dimen.nav_icon_margin))
        }

        //bind map to activities lifecycle
        MapObserver(mapViewModel, lifecycleOwner = this).bind(lifecycle)

        networkAwareLayout = findViewById(R.id.network_aware_layout)
        contentAnimationView = findViewById(R.id.content_animation_view)

        // Stores the top inset for later padding and margin use, and pushes the offline banner
        // below the status bar. The insets are returned unconsumed, so the layout's children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, windowInsetsCompat ->
            systemWindowInsetTop = windowInsetsCompat.systemWindowInsetTop
            networkAwareLayout.offlineBanner.updateMargins(top = systemWindowInsetTop)
            windowInsetsCompat
        }

        //observe network state
        networkManager.networkStatus.observe(this) { connected ->
            networkAwareLayout.setOfflineBannerVisible(!connected)
        }
    }

    /**
     * Runs when the activity is already alive and receives another intent, for example from a
     * notification.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Redirection waits for the next pre-draw so the view hierarchy is laid out first. Passing
        // true makes prepareFragmentStack pop the existing stack instead of installing a new home
        // fragment.
        findViewById<View>(android.R.id.content).doOnPreDraw {
            considerIntentForRedirection(intent, true)
        }
    }

    /**
     * Old listeners are removed first; otherwise each play would add another listener and the
     * rating dialog check would fire once per earlier play.
     */
    private fun playContentAnimation(@RawRes anim: Int) {
        contentAnimationView.removeAllAnimatorListeners()
        contentAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {

            // The rating dialog is offered only after the favorite animation finishes, so it never
            // covers the animation.
            override fun onAnimationEnd(animator: Animator) {
                triggerManager.showDialogIfTriggerEnabled(
                    this@SchedulesActivity,
                    Trigger.SaveStationBookmark
                )
            }

        })
        contentAnimationView.setAnimation(anim)
        contentAnimationView.playAnimation()
    }

    /**
     * Each resume rechecks whether the location provider state changed while the activity was in
     * the background, then shows the geolocation button again.
     */
    override fun onResume() {
        super.onResume()
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.showGeolocationButton()
    }

    override fun onStart() {
        super.onStart()
        // Location updates are observed only between onStart and onStop, matching the visible
        // lifetime of the activity.
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        mapViewModel.stopObservingLocationUpdate()
    }

    /**
     * Only records the click; returning false does not mark the click as consumed.
     */
    override fun onMyLocationButtonClick(): Boolean {
        tracker.trackGeolocationButtonClick()
        return false
    }

    /**
     * A suggestion that maps to a stop area opens its schedule; an id that toApixId cannot convert
     * becomes 0. Otherwise a suggestion that maps to a camera update moves the map, and anything
     * else is ignored.
     */
    override fun onAutocompletionItemSelected(autocompletionSuggestion: AutocompletionSuggestion) {
        schedulesActivityViewModel.toStopAreaItem(autocompletionSuggestion)?.run {
            openStopAreaSchedule(StopAreaExtras.FromSearch(stopAreaId.toApixId() ?: 0))
        } ?: schedulesActivityViewModel.toCameraUpdate(autocompletionSuggestion)
            ?.let {
                mapViewModel.moveCamera(it)
            }
    }

    /**
     * Pops the whole back stack, including the first entry, to get back to the base fragment. This
     * expects at least one back-stack entry and a SchedulesFragment underneath; otherwise
     * getBackStackEntryAt or the cast throws.
     */
    override fun openScheduleHomeBottomBarCollapsed() {
        val fragmentBackstackEntry = supportFragmentManager.getBackStackEntryAt(0)
        supportFragmentManager.popBackStackImmediate(
            fragmentBackstackEntry.name,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        val currentFragment =
            navigationManager.getCurrentFragment(this, getContentContainerId())
        val scheduleHomeFragment = currentFragment as SchedulesFragment
        scheduleHomeFragment.collapseBottomSheet()
    }

    /**
     * The home bottom sheet fades out while the search fragment fades in. The action bar view is
     * registered as a shared element under its transitionName, so SearchActionBarTransition can
     * move it into the search screen.
     */
    override fun openScheduleSearch(actionBar: View) {
        // We animate out the bottom sheet
        val currentFragment =
            navigationManager.getCurrentFragment(this, getContentContainerId())
        if (currentFragment is SchedulesFragment) {
            currentFragment.animateFadeOut()
        }

        val searchFragment = SchedulesSearchFragment.newInstance()
            .animateFadeIn()
        searchFragment.sharedElementEnterTransition = SearchActionBarTransition()
        val target: (FragmentTransaction) -> Unit = {
            it.addSharedElement(actionBar, actionBar.transitionName)
        }
        navigationManager.replaceFragment(
            this,
            getContentContainerId(),
            searchFragment,
            target = target
        )
    }

    /**
     * The line search runs as a separate activity; its result comes back in onActivityResult under
     * REQUEST_CODE_SCHEDULES_LINE_SEARCH.
     */
    override fun openScheduleSearchByLine(navFlowType: SchedulesLineNavFlowType, shouldAnimate: Boolean) {
        startActivityForResult(
            SchedulesIntents.openLineSearch(this, navFlowType, shouldAnimate),
            REQUEST_CODE_SCHEDULES_LINE_SEARCH
        )
    }

    /**
     * Shows the time options dialog and records the options click.
     */
    override fun openScheduleTimeOptions() {
        navigationManager.showDialog(this, SchedulesTimeOptionsDialogFragment())
        tracker.trackSchedulesOptionsClick()
    }

    /**
     * Only stop point items have a menu; any other model type throws IllegalStateException through
     * error.
     */
    override fun openMenu(item: SchedulesItemUiModel, menuType: Int) {
        if (item is SchedulesItemUiModel.StopPoint) {
            // Adding or removing a favorite both refresh the user attribute. Only adding is
            // tracked as a menu bookmark and plays the favorite animation.
            val referentialItemActionsDialog = ReferentialItemActionsDialogFragment(
                onFavoriteAdded = {
                    schedulesActivityViewModel.sendUserAttribute()
                    tracker.trackAddBookmark(SchedulesTracker.BookmarkFlow.MENU)
                    playFavoriteAdded()
                }, onFavoriteRemoved = {
                    schedulesActivityViewModel.sendUserAttribute()
                })
            referentialItemActionsDialog.arguments = ReferentialItemActionsViewModel.arguments(
                menuType,
                item.stopAreaId,
                item.lineId,
                item.directionId
            )
            navigationManager.showDialog(this, referentialItemActionsDialog)
        } else {
            error("Unknown UI model type for: $item")
        }
    }

    /**
     * isOtherFragmentShown is checked before the replace, so it describes the outgoing fragment.
     * From home it is true and the stop area sheet slides in; from a stop area, station or stop
     * point screen it is false and the new sheet appears without the slide.
     */
    override fun openStopAreaSchedule(stopAreaExtras: StopAreaExtras) {
        animateCurrentBottomSheet()

        val stopAreaSchedules = SchedulesStopAreaFragment.newInstance(stopAreaExtras)
            .animateBottomSheetSlideInOut(shouldAnimate = isOtherFragmentShown())
        navigationManager.replaceFragment(this, getContentContainerId(), stopAreaSchedules)
    }

    /**
     * From home, the home sheet slides out and the station sheet slides in. From a stop area or
     * stop point screen, which already shows a sheet, neither moves. Any other current fragment
     * still gives an animated entry.
     */
    override fun openStationSchedule(stopAreaExtras: StopAreaExtras) {
        val currentFragment =
            navigationManager.getCurrentFragment(this, getContentContainerId())

        //can be called from STOP_AREA or STOP_POINT
        val shouldAnimate = when (currentFragment) {
            //If the station schedules is called from homepage, we animate the current BottomSheet
            is SchedulesFragment -> {
                currentFragment.animateBottomSheetSlideInOut()
                true
            }
            is SchedulesStopAreaFragment, is SchedulesStopPointFragment -> {
                false
            }
            else -> true
        }

        val stationSchedulesFragment = SchedulesStationFragment.newInstance(stopAreaExtras)
            .animateBottomSheetSlideInOut(shouldAnimate)
        navigationManager.replaceFragment(this, getContentContainerId(), stationSchedulesFragment)
    }

    /**
     * Both reselection handlers do the same work: refresh the map and chrome for the home fragment
     * and reset its UI states.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: SchedulesFragment) {
        showOrHideMapFragment(currentFragment)
        currentFragment.resetUiStates(true)
    }

    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: SchedulesFragment) {
        showOrHideMapFragment(currentFragment)
        currentFragment.resetUiStates(true)
    }

    /**
     * Stop area markers use their own id, bus stop markers use their parent stop area id, and any
     * other marker type opens nothing.
     */
    override fun openStationSchedule(markerWrapper: MarkerWrapper) {
        val stationId: Int? = when (val poiItem = markerWrapper.item) {
            is StopAreaItem -> poiItem.id
            is BusStopItem -> poiItem.stopAreaId
            else -> null
        }

        stationId?.let {
            openStationSchedule(StopAreaExtras.FromMarker(it))
        }
    }

    /**
     * Built from the same stop area, line and direction ids as the tapped item. The entry
     * animation follows the same rule as openStopAreaSchedule.
     */
    override fun openStopPointSchedule(item: SchedulesItemUiModel.StopPoint) {
        animateCurrentBottomSheet()

        val nextStopsExtras = NextStopsExtras(
            stopAreaId = item.stopAreaId,
            lineId = item.lineId,
            directionId = item.directionId,
        )
        val stopPointSchedules = SchedulesStopPointFragment.newInstance(nextStopsExtras)
            .animateBottomSheetSlideInOut(shouldAnimate = isOtherFragmentShown())
        navigationManager.replaceFragment(this, getContentContainerId(), stopPointSchedules)
    }

    override fun playFavoriteAdded() {
        playContentAnimation(R.raw.schedules_favorite_added)
    }

    /**
     * Pops back to the base fragment like openScheduleHomeBottomBarCollapsed, but reads the
     * container through supportFragmentManager. It then updates the map and chrome itself, because
     * a pop may not go through the navigationManager observer.
     */
    override fun stopAreaOpenBusPage() {
        val fragmentBackstackEntry = supportFragmentManager.getBackStackEntryAt(0)
        supportFragmentManager.popBackStackImmediate(
            fragmentBackstackEntry.name,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        val fragment = supportFragmentManager.findFragmentById(getContentContainerId())
        showOrHideMapFragment(fragment)

        // Reset the home fragment state to force a refresh with a collapsed bottom sheet
        (fragment as? SchedulesFragment)?.resetUiStates(true, BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun stopAreaOpenRouteSearch() {
        // TODO: Implement the notion of route search
        Toast.makeText(this, "Not implemented yet openRouteSearch", Toast.LENGTH_SHORT).show()
    }

    /**
     * Station screens reuse the stop area behaviour for both callbacks.
     */
    override fun stationOpenBusPage() = stopAreaOpenBusPage()

    override fun stationOpenRouteSearch() = stopAreaOpenRouteSearch()

    // Animates the bottom sheet of the schedules home when it is the current fragment
    private fun animateCurrentBottomSheet() {
        val currentFragment =
            navigationManager.getCurrentFragment(this, getContentContainerId())
        if (currentFragment is SchedulesFragment) {
            currentFragment.animateBottomSheetSlideInOut()
        }
    }

    /**
     * Extras are checked in a fixed order: next stops, then stop area, then add favorite, so the
     * first match wins. Pending transactions are executed so the prepared stack is settled before
     * the target screen is requested. A present extra that holds null makes the !! throw.
     */
    @VisibleForTesting
    internal fun considerIntentForRedirection(intent: Intent?, isNewIntent: Boolean) {
        when {
            intent?.hasExtra("extra_next_stops") == true -> {
                prepareFragmentStack(isNewIntent)
                supportFragmentManager.executePendingTransactions()
                openNextStops(intent)
            }
            intent?.hasExtra("extra_stop_area") == true -> {
                prepareFragmentStack(isNewIntent)
                supportFragmentManager.executePendingTransactions()
                openStopArea(intent.getParcelableExtra<StopAreaExtras>("extra_stop_area")!!)
            }

            intent?.hasExtra("extra_add_favorite") == true -> {
                prepareFragmentStack(isNewIntent)
                supportFragmentManager.executePendingTransactions()
                openScheduleSearchByLine(SchedulesLineNavFlowType.ADD_FAVORITE, shouldAnimate = false)
            }

            else -> {
                // A plain launch installs the home fragment; a new intent with no known extra
                // leaves the current screen as it is.
                if (!isNewIntent) prepareFragmentStack(false)
            }
        }
    }

    /**
     * For a new intent, the existing stack is cleared back to its base. On first launch, the
     * container starts with the default home fragment.
     */
    private fun prepareFragmentStack(isNewIntent: Boolean) {
        if (isNewIntent) {
            popBackStackImmediately()
        } else {
            navigationManager.replaceFragment(
                this,
                getContentContainerId(),
                newDefaultFragment()
            )
        }
    }

    /**
     * Results from other requests are ignored. Only the line search request is handled, and its
     * result code selects the action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_SCHEDULES_LINE_SEARCH) return

        when (resultCode) {
            Activity.RESULT_OK -> {
                // A null id, from missing data or a missing extra, leaves the current screen. An
                // id that toApixId cannot convert opens stop area 0.
                val selectedStopAreaId = data?.extras?.getString("extra_selected_stop_area_id")
                if (selectedStopAreaId != null) {
                    // Replace the fragment on the next main loop iteration
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        navigationManager.replaceFragment(
                            this,
                            getContentContainerId(),
                            SchedulesStopAreaFragment.newInstance(
                                StopAreaExtras.FromSearch(selectedStopAreaId.toApixId() ?: 0)
                            )
                        )
                    }
                }
            }

            // A bookmark was saved without a rating, so the rating dialog is offered if its
            // trigger allows.
            RESULT_STATION_BOOKMARK_SAVE_BUT_NOT_RATE -> {
                triggerManager.showDialogIfTriggerEnabled(this, Trigger.SaveStationBookmark)
            }

            // Reloads the home fragment's state only when home is the current screen; other
            // screens are left as they are.
            RESULT_CLEAR_STOP_AREA_BOOKMAR -> {
                val currentFragment =
                    navigationManager.getCurrentFragment(this, getContentContainerId())
                if (currentFragment is SchedulesFragment) {
                    currentFragment.resetUiStates(true)
                }
            }
        }
    }

    private fun openStopArea(stopAreaExtras: StopAreaExtras) {
        navigationManager.replaceFragment(
            this, getContentContainerId(),
            SchedulesStopAreaFragment.newInstance(stopAreaExtras)
        )
    }

    /**
     * Opens the stop point screen directly, without the sheet animation used for in-app
     * navigation. It expects the extra that considerIntentForRedirection already checked.
     */
    private fun openNextStops(intent: Intent) {
        val nextStopsExtras = intent.getParcelableExtra<NextStopsExtras>("extra_next_stops")!!
        val stopPointSchedules = SchedulesStopPointFragment.newInstance(nextStopsExtras)

        navigationManager.replaceFragment(this, getContentContainerId(), stopPointSchedules)
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE removes every back-stack entry, leaving only the
     * fragments added without a back-stack entry.
     */
    private fun popBackStackImmediately() {
        // Immediately pop all stack entries
        supportFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * True when the current fragment is none of the three sheet screens, for example home or
     * search. Callers use it to decide whether a new sheet should slide in.
     */
    private fun isOtherFragmentShown(): Boolean {
        val currentFragment =
            navigationManager.getCurrentFragment(this, getContentContainerId())
        return currentFragment !is SchedulesStopAreaFragment
            && currentFragment !is SchedulesStationFragment
            && currentFragment !is SchedulesStopPointFragment
    }

    /**
     * Each call commits its own transaction to show or hide the map, and does nothing to the map
     * if the map fragment is not found. The four map screens get a fullscreen transparent status
     * bar with the banner pushed below the inset. Every other screen, including search, gets the
     * themed status bar color and no banner offset.
     */
    private fun showOrHideMapFragment(fragment: Fragment?) {
        supportFragmentManager.findFragmentById(R.id.map_fragment)?.let { mapFragment ->
            when (fragment) {
                is SchedulesFragment,
                is SchedulesStopAreaFragment,
                is SchedulesStationFragment,
                is SchedulesStopPointFragment -> supportFragmentManager.beginTransaction().apply {
                    show(mapFragment)
                }.commit()
                else -> supportFragmentManager.beginTransaction().apply {
                    hide(mapFragment)
                }.commit()
            }
        }

        if (fragment is SchedulesFragment
            || fragment is SchedulesStopAreaFragment
            || fragment is SchedulesStationFragment
            || fragment is SchedulesStopPointFragment
        ) {
            applyStatusBarStyle(
                isFullscreen = true,
                statusBarColor = Color.TRANSPARENT,
                offlineBannerMarginTop = systemWindowInsetTop
            )
        } else {
            applyStatusBarStyle(
                isFullscreen = false,
                statusBarColor = getThemeColorCompat(android.R.attr.statusBarColor)
            )
        }

        // Hide the bottom navigation on the search screen
        if (fragment is SchedulesSearchFragment) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }
    }

    /**
     * The flag and the network layout's color always change, but the window status bar color
     * changes only while connected. Offline, the window keeps its previous color.
     */
    private fun applyStatusBarStyle(isFullscreen: Boolean, @ColorInt statusBarColor: Int, offlineBannerMarginTop: Int = 0) {
        //set flag fullscreen
        if (isFullscreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }

        // Only change the window status bar color when connected
        if (networkManager.isConnected()) {
            window.statusBarColor = statusBarColor
        }

        // Always change the colors for network aware layout
        networkAwareLayout.setStatusBarColor(statusBarColor)
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerMarginTop)
    }

    /**
     * REQUEST_CODE_SCHEDULES_LINE_SEARCH is compared against requestCode; the other two values are
     * compared against resultCode in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_SCHEDULES_LINE_SEARCH = 11
        private const val RESULT_STATION_BOOKMARK_SAVE_BUT_NOT_RATE = 4
        private const val RESULT_CLEAR_STOP_AREA_BOOKMAR = 3
    }

}
