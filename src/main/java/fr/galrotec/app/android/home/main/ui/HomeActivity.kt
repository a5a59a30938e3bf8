/*
 * Hosts the home screen inside a bottom-navigation shell, with a persistent map fragment and a
 * ride-status banner behind the current content fragment. Intent actions, at first creation or
 * through onNewIntent, decide which content fragments are stacked into the content container. Each
 * change of that container reaches applyFragmentLayout through navigationManager, which sets the
 * window background, status-bar style, bottom navigation, map visibility and banner observation by
 * fragment type. The top inset from the insets listener and the network status are shared state:
 * the inset sets the offline banner margin, and reconnecting reapplies the status bar for the
 * current fragment. Callbacks from child fragments (route search, around-me, history and bookmark
 * actions) are routed here to open dialogs, activities or fragments.
 */
package fr.galrotec.app.android.home.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.batch.android.Batch

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.app.android.R
import fr.galrotec.app.android.advertising.HomeInterstitialAdDelegate
import fr.galrotec.app.android.home.main.viewmodel.InterstitialAdViewModel
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.TransitPoisLegacy
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.account.management.ui.logout.ForceLogoutDialogFragment
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.feature.aroundme.ui.AroundMeFragment
import fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment
import fr.galrotec.feature.aroundme.ui.FacilitiesDetailsFragment
import fr.galrotec.feature.autocomplete.ui.HistoryActionsDialogFragment
import fr.galrotec.feature.bookmark.route.actions.ui.AddBookmarkActionDialogFragment
import fr.galrotec.feature.bookmark.route.actions.ui.DeleteBookmarkActionsDialogFragment
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.feature.maas.banner.ui.RideStatusBannerFragment
import fr.galrotec.feature.maas.banner.viewmodel.RideStatusBannerViewModel
import fr.galrotec.feature.maas.userstatus.viewmodel.UserStatusViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.feature.route.roadmap.model.RoadmapFragmentArguments
import fr.galrotec.feature.route.roadmap.ui.RoadmapFragment
import fr.galrotec.feature.route.search.ui.RouteSearchFragment
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.feature.route.search.viewmodel.RouteSearchViewModel
import fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment
import fr.galrotec.feature.user.alerts.ui.list.AlertsFragment
import fr.galrotec.feature.user.alerts.viewmodel.AlertsViewModel
import fr.galrotec.library.analytics.util.HomeInitTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.core.featureflag.AcivMigrationFeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BottomNavigationHostActivity<HomeFragment>(R.layout.home_activity),
    AroundMeFragment.FragmentInteractionListener,
    RouteSearchFragment.OnRouteSearchInputModeListener,
    SchedulesStopFragmentListener,
    RouteSearchFragment.InteractionListener,
    HistoryActionsDialogInteractionListener {

    /** Traces the home screen initialization **/
    @Inject
    @HomeInitTracer
    lateinit var homeInitTracer: Tracer

    /**
     * Overrides the parent's property and carries every fragment replacement, dialog and
     * current-fragment lookup in this activity.
     */
    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var homeInterstitialAdDelegate: HomeInterstitialAdDelegate

    /**
     * The two MapPoisUseCase fields differ only by qualifier, and only one is used: the feature
     * flag in the mapPoisViewModel factory picks it.
     */
    @Inject
    @TransitPoisLegacy
    internal lateinit var mapPoisUseCaseLegacy: MapPoisUseCase

    @Inject
    @TransitPoisCurrent
    internal lateinit var mapPoisUseCaseCurrent: MapPoisUseCase

    @Inject
    internal lateinit var mapPoisViewModelAssistedFactory: MapPoisViewModel.Factory

    /**
     * Both views are assigned by findViewById in onCreate before any observer that reaches
     * applyStatusBarStyle or applyFragmentLayout is registered, and those methods dereference
     * them.
     */
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    private lateinit var bannerContainer: FragmentContainerView

    private val alertsViewModel by viewModels<AlertsViewModel>()

    private val routeSearchViewModel by viewModels<RouteSearchViewModel>()

    private val mapViewModel by viewModels<MapViewModel>()

    private val rideStatusBannerViewModel by viewModels<RideStatusBannerViewModel>()

    private val userStatusViewModel by viewModels<UserStatusViewModel>()

    private val interstitialAdViewModel by viewModels<InterstitialAdViewModel>()

    /**
     * The factory lambda runs only on first access, which is the MapObserver construction in
     * onCreate, so the flag is read once and the chosen use case stays for the ViewModel's
     * lifetime; both branches pass false for both legacy-content options and differ only in the
     * use case.
     */
    private val mapPoisViewModel by viewModels<MapPoisViewModel> {
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ADM_USE_BFF)) {
            MapPoisViewModel.provideFactory(
                mapPoisViewModelAssistedFactory,
                mapPoisUseCaseCurrent,
                withPoiAlertsLegacyContent = false,
                withRidePoisLegacyContent = false
            )
        } else {
            MapPoisViewModel.provideFactory(
                mapPoisViewModelAssistedFactory,
                mapPoisUseCaseLegacy,
                withPoiAlertsLegacyContent = false,
                withRidePoisLegacyContent = false
            )
        }
    }

    override val selectedItemId = R.id.nav_home

    override val defaultFragmentClass = HomeFragment::class

    /**
     * Top system-window inset in pixels from the last insets dispatch; it stays 0 until the first
     * dispatch, so a fullscreen style applied earlier puts the offline banner at top margin 0.
     */
    private var statusBarInsetTop = 0

    /**
     * One observer instance is kept in a field so that applyFragmentLayout can remove the same
     * reference it attached; observing again with the same owner and observer, as onCreate and
     * applyFragmentLayout both do, is ignored by LiveData.
     */
    private val bannerStatusObserver : Observer<RideStatusBannerUiModel> =
        Observer<RideStatusBannerUiModel> { bannerStatus ->
            updateBannerVisibility(this, bannerStatus)
        }
    /**
     * Reselecting the home tab without reset hands the event to HomeFragment's cards bottom-sheet
     * back callback, so the sheet reacts as it would to Back.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: HomeFragment) {
        currentFragment.cardsBottomSheetBackCallback.handleOnBackPressed()
    }
    /**
     * The reset variant reapplies every display setting for the home fragment.
     */
    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: HomeFragment) {
        applyFragmentLayout(currentFragment)
    }

    /**
     * Apply display settings for given [fragment]. Call it whenever the given [fragment] changes
     * to display it properly.
     */
    private fun applyFragmentLayout(fragment: Fragment?) {
        // The status bar is set first; the steps below depend only on the fragment type, so each
        // screen gets the same look however it was reached.
        updateStatusBarForFragment(fragment)

        // Window background
        window.setBackgroundDrawable(
            when (fragment) {
                // White background for the home, around-me and roadmap fragments
                is HomeFragment -> ColorDrawable(Color.WHITE)
                is AroundMeFragment -> ColorDrawable(Color.WHITE)
                is AroundMeSearchFragment -> ColorDrawable(Color.WHITE)
                is RoadmapFragment -> ColorDrawable(Color.WHITE)
                // Greyish background for the RouteSearchFragment
                is RouteSearchFragment -> ColorDrawable(getColorCompat(R.color.lighter_grey))
                // Other fragment can have standard background color
                else -> ColorDrawable(getThemeColorCompat(android.R.attr.colorBackground))
            }
        )

        // Manage bottom navigation:
        if (fragment !is RouteSearchFragment) {
            // RouteSearchFragment is excluded so that bottom navigation stays under
            // onRouteSearchInputMode's control; a null fragment falls to the else branch and shows
            // the navigation.
            when (fragment) {
                // Hide bottom navigation on the around-me screens
                is AroundMeFragment,
                is AroundMeSearchFragment -> hideBottomNavigation()
                else -> showBottomNavigation()
            }
        }

        // Manage map-fragment visibility:
        supportFragmentManager.findFragmentById(R.id.map_fragment)?.let {
            // Only runs if the map fragment exists: the map shows under home, around-me and
            // schedules screens, slides in for the roadmap, and is hidden for every other
            // fragment, including null.
            when (fragment) {
                is HomeFragment,
                is AroundMeFragment,
                is AroundMeSearchFragment,
                is SchedulesTransitFragment -> supportFragmentManager.commit { show(it) }
                is RoadmapFragment ->
                    supportFragmentManager.commit {
                        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
                        setCustomAnimations(
                            R.anim.slide_left_in,
                            R.anim.slide_left_out,
                            R.anim.slide_right_in,
                            R.anim.slide_right_out
                        )
                        show(it)
                    }
                else -> supportFragmentManager.commit { hide(it) }
            }
        }

        // Away from home, the banner flow is stopped, its observer detached and the container
        // hidden, so the banner cannot appear over other screens; on home, the observer is
        // reattached and the user status is checked again.
        if (fragment !is HomeFragment) {
            rideStatusBannerViewModel.stopStatusFlow()
            rideStatusBannerViewModel.bannerStatusLive.removeObserver(
                bannerStatusObserver
            )
            bannerContainer.visibility = View.GONE
        } else {
            rideStatusBannerViewModel.bannerStatusLive.observe(this, bannerStatusObserver)
            userStatusViewModel.verifyUserStatus()
        }
    }

    private fun showFragment(fragment: Fragment) {
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    /**
     * executePendingTransactions after each replace applies the transactions one by one in
     * argument order, e.g. home then RouteSearchFragment for the journeys action, rather than
     * leaving them queued together.
     */
    private fun showFragments(vararg fragments: Fragment) {
        fragments.forEach { fragment ->
            navigationManager.replaceFragment(this, contentContainerId, fragment)
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Handle the navigation action received at creation or with a new intent
     * @param action to be handled
     */
    private fun handleNavigationAction(action: String?) {
        // Any other action, including null, leaves the content container unchanged.
        when (action) {
            "ratp.navigation.ACCOUNT_MENU" -> {
                // Home is shown before AccountMenuActivity starts, so the home screen is
                // underneath when that activity finishes.
                showFragment(newDefaultFragment())
                startActivity(Intent(this, AccountMenuActivity::class.java))
            }
            "ratp.navigation.ALERTS" -> {
                showFragment(AlertsFragment.newInstance())
            }
            "ratp.navigation.INVALID_TOKEN_REDIRECTION" -> {
                showForceLogoutDialog()
            }
            "ratp.navigation.JOURNEYS" -> {
                showFragments(newDefaultFragment(), RouteSearchFragment())
            }
            "ratp.navigation.AROUNDME_ADDRESS" -> {
                // Read from the activity's intent, which onNewIntent replaces through setIntent
                // before calling this, so a new intent's query is used.
                val searchQuery = intent.getStringExtra("extra_search_query")
                if (searchQuery != null) {
                    showFragments(
                        newDefaultFragment(),
                        AroundMeFragment.newInstance(),
                        AroundMeSearchFragment.newInstance(searchQuery)
                    )
                } else {
                    showFragments(newDefaultFragment(), AroundMeFragment.newInstance())
                }
            }
        }
    }

    /**
     * The dialog receives the logout reason currently held by invalidAuthTokenHandler.
     */
    private fun showForceLogoutDialog() {
        val fragment =
            ForceLogoutDialogFragment.newInstance(invalidAuthTokenHandler.logoutReason)
        navigationManager.showDialog(this, fragment)
    }

    private fun updateBannerVisibility(
        activity: HomeActivity,
        bannerStatus: RideStatusBannerUiModel
    ) {
        // Any banner status other than NoBanner makes the container visible.
        activity.bannerContainer.visibility = if (bannerStatus !is RideStatusBannerUiModel.NoBanner) View.VISIBLE else View.GONE
    }

    /* Status bar */

    private fun applyStatusBarStyle(
        fullscreen: Boolean,
        statusBarColor: Int,
        offlineBannerTopMargin: Int = 0,
        lightStatusBar: Boolean
    ) {
        // Fullscreen draws the content under the status bar, which is why the fullscreen case also
        // pushes the offline banner down by the inset.
        if (fullscreen) {
            // Enable full screen flags
            window.setStatusBarFlagFullScreen()
        } else {
            // Disable full screen flags
            window.resetStatusBarFlag()
        }

        // While offline the window colour is left unchanged, but networkAwareLayout still stores
        // the new colour; the network observer in onCreate calls updateStatusBarForFragment on
        // reconnection so the window colour catches up.
        if (networkManager.isConnected()) {
            window.statusBarColor = statusBarColor
        }
        // A light status bar means dark icons; it is true only for the transparent fullscreen
        // screens.
        WindowCompat
            .getInsetsController(window, networkAwareLayout)
            .isAppearanceLightStatusBars = lightStatusBar
        networkAwareLayout.statusBarColor = statusBarColor
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerTopMargin)
    }

    private fun updateStatusBarForFragment(fragment: Fragment?) {
        val greenColor = getColorCompat(R.color.ratp_green)
        val blueColor = getColorCompat(R.color.ratp_blue)

        // Three styles: transparent fullscreen with light icons for map-backed screens, blue for
        // route search and facility details, green for all others, including null.
        when (fragment) {
            // In full screen (hidden status bar)
            is HomeFragment,
            is AroundMeFragment,
            is AroundMeSearchFragment,
            is RoadmapFragment,
            is SchedulesTransitFragment -> applyStatusBarStyle(
                fullscreen = true,
                statusBarColor = Color.TRANSPARENT,
                offlineBannerTopMargin = statusBarInsetTop,
                lightStatusBar = true
            )
            // Blue status bar
            is RouteSearchFragment,
            is FacilitiesDetailsFragment -> applyStatusBarStyle(
                fullscreen = false,
                statusBarColor = blueColor,
                offlineBannerTopMargin = 0,
                lightStatusBar = false
            )
            // Green status bar
            else -> applyStatusBarStyle(
                fullscreen = false,
                statusBarColor = greenColor,
                offlineBannerTopMargin = 0,
                lightStatusBar = false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started here and stopped in onStart, so the trace covers creation up to the first start.
        homeInitTracer.start()

        // Disable Batch Do Not Disturb mode
        Batch.Messaging.setDoNotDisturbEnabled(false)
        // Check with Batch if there is a pending message
        val batchMessage = Batch.Messaging.popPendingMessage()
        // popPendingMessage removes the pending message, so each message is shown at most once.
        if (batchMessage != null) {
            // Display Batch message
            Batch.Messaging.show(applicationContext, batchMessage)
        }

        networkAwareLayout = findViewById(R.id.network_aware_layout)
        bannerContainer = findViewById(R.id.banner_container)

        // Initialize, load and display the home interstitial ad
        lifecycleScope.launch {
            // The block restarts each time the activity reaches STARTED and is cancelled at
            // STOPPED, so initHomeInterstitialAd runs on every start; flatMapConcat loads emitted
            // ads one after another, and collectLatest drops handling of an older ad when a newer
            // one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                interstitialAdViewModel.initHomeInterstitialAd()
                interstitialAdViewModel.interstitialAdFlow
                    .flatMapConcat { homeInterstitialAdDelegate.load(it) }
                    .collectLatest { homeInterstitialAd ->
                        // Display loaded Ad
                        homeInterstitialAd.show(this@HomeActivity)
                    }
            }
        }

        // Observe map lifecycle
        MapObserver(
            mapViewModel = mapViewModel,
            mapPoisViewModel = mapPoisViewModel
        ).apply { bind(lifecycle) }
        // This is the first access after MapObserver, so it registers the same ViewModel instance
        // for lifecycle callbacks.
        lifecycle.addObserver(mapPoisViewModel)

        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            statusBarInsetTop = insets.systemWindowInsetTop
            networkAwareLayout.offlineBanner.updateMargins(top = statusBarInsetTop)
            insets
        }

        // Connectivity toggles the offline banner, and reconnecting reapplies the status bar for
        // the current content fragment because the window colour was not set while offline.
        networkManager.networkStatus.observe(this) { connected ->
            networkAwareLayout.offlineBannerVisible = !connected
            if (connected) {
                updateStatusBarForFragment(supportFragmentManager.findFragmentById(contentContainerId))
            }
        }

        // Add the map fragment and the ride status banner fragment
        supportFragmentManager.commit {
            // replace rather than add, so a recreated activity swaps in a fresh map and banner
            // fragment instead of stacking a second one.
            replace(
                R.id.map_fragment,
                mapProviderRepository.createMapFragment(mapViewModel)
            )
            replace(R.id.banner_container, RideStatusBannerFragment())
        }

        // Attached before any content fragment is shown, so banner visibility is tracked from the
        // start; applyFragmentLayout then detaches or reattaches it.
        rideStatusBannerViewModel.bannerStatusLive.observe(this, bannerStatusObserver)

        mapViewModel.removeMapEventLayer()

        // Only on first creation: on recreation the FragmentManager restores the content, and
        // navigating again would duplicate it.
        if (savedInstanceState == null) {
            when (intent.action) {
                "ratp.navigation.HOME" -> {
                    showFragment(newDefaultFragment())
                }
                else -> handleNavigationAction(intent.action)
            }
        }

        // Listen to content change in order to apply display settings
        navigationManager
            .newFragmentLiveData(this, contentContainerId)
            .observe(this) { fragment -> applyFragmentLayout(fragment) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent must be stored before handling, because handleNavigationAction reads
        // extras from the activity's intent.
        setIntent(intent)

        handleNavigationAction(intent?.action)
    }

    /**
     * Runs before any view gets the event, so every touch anywhere asks to hide the tooltip, then
     * dispatches normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hide the navigation tooltip on every touch
        mapViewModel.onRequestHideNavigationTooltip()
        return super.dispatchTouchEvent(ev)
    }

    override fun onAroundMeRouteSearchClick(to: RouteSearchPoint) {
        // The around-me screen is replaced by route search with the chosen point passed to
        // RouteSearchFragment.newInstance.
        navigationManager
            .replaceFragment(this, contentContainerId, RouteSearchFragment.newInstance(to))
    }

    override fun onStart() {
        super.onStart()
        // The handler is registered for each start and unregistered in onStop before super, so the
        // logout dialog is only shown while the activity is started.
        invalidAuthTokenHandler.register(this) {
            showForceLogoutDialog()
        }
        homeInitTracer.stop()
    }

    override fun onStop() {
        invalidAuthTokenHandler.unregister(this)
        super.onStop()
    }

    /**
     * Opens the history dialog for the given history point, with showAddBookmark passed through
     * from the suggestion.
     */
    override fun onShowHistoryActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowHistoryActions) {
        HistoryActionsDialogFragment.show(
            this,
            suggestionAction.historyPointId,
            suggestionAction.showAddBookmark
        )
    }

    /**
     * Bookmarkable suggestions open the add-bookmark dialog with the suggestion's extras.
     */
    override fun onBookmarkableSuggestionActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowBookmarkableSuggestionActions) {
        AddBookmarkActionDialogFragment.show(this, suggestionAction.addBookmarkExtras)
    }

    /**
     * Existing bookmarks open the delete-bookmark dialog instead.
     */
    override fun onShowBookmarkActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowBookmarkActions) {
        DeleteBookmarkActionsDialogFragment.show(this, suggestionAction.editBookmarkExtras)
    }

    override fun onHistoryPointDeleted() {

        // The deletion is forwarded only if the current content fragment implements the same
        // listener; otherwise it is ignored.
        navigationManager.getCurrentFragment(this, contentContainerId).let { fragment ->
            (fragment as? HistoryActionsDialogInteractionListener)?.onHistoryPointDeleted()
        }
    }

    override fun onRouteSearchInputMode(isInputMode: Boolean) {
        // Bottom navigation is hidden while route search is in input mode and shown again when it
        // leaves it.
        if (isInputMode) hideBottomNavigation() else showBottomNavigation()
    }

    override fun onRouteSummaryClick(item: RouteSummaryUiModel) {
        // The observer is attached before onResultSelection so the outcome is caught, and it
        // removes every observer for this owner on its first event, making it one-shot.
        routeSearchViewModel.resultSelectionOutcomeLive.observe(this) { event ->
            routeSearchViewModel.resultSelectionOutcomeLive.removeObservers(this)
            // Roadmap opens as a fragment, vehicle-for-hire and micromobility open activities,
            // Error or NotFound show a toast, and any other outcome does nothing.
            if (event is RouteSearchViewModel.ResultSelectionOutcome.OpenRoadmap) {
                val route = RoadmapFragmentArguments(event.itineraryId)
                val roadmapFragment = RoadmapFragment.newInstance(route)
                navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainerId, roadmapFragment)
            } else if(event is RouteSearchViewModel.ResultSelectionOutcome.OpenVehicleForHire)  {
                val cabExtra = event.vehicleForHireExtras
                val cabIntent = MaasIntents.openVehicleForHire(applicationContext, cabExtra)
                startActivity(cabIntent)
            } else if(event is RouteSearchViewModel.ResultSelectionOutcome.OpenMicromobility)  {
                val micromobilityExtra = event.extra
                val itineraryFlowExtra = event.itineraryFlowExtra
                val itineraryVlsIntent = MaasIntents.openMicromobilityInformation(
                    applicationContext,
                    micromobilityExtra = micromobilityExtra,
                    itineraryFlowExtra = itineraryFlowExtra
                )
                startActivity(itineraryVlsIntent)
            } else if (event == RouteSearchViewModel.ResultSelectionOutcome.Error || event == RouteSearchViewModel.ResultSelectionOutcome.NotFound) {
                Toast.makeText(
                    applicationContext,
                    R.string.route_selection_internal_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        routeSearchViewModel.onResultSelection(item.itineraryId)
    }

    override fun openHomeBottomBarCollapsed() {
        with(navigationManager) {
            val backStackId = AroundMeFragment::class.java.simpleName
            // Pops back to the entry named after AroundMeFragment's simple class name; flag 0
            // keeps that entry, and if no such entry exists nothing is popped.
            supportFragmentManager.popBackStackImmediate(
                backStackId,
                0
            )
        }
        (navigationManager.getCurrentFragment(
            this,
            contentContainerId
        ) as? AroundMeFragment)?.onReverseNavigation()
    }
}
