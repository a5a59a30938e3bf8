/*
 * Hosts the home screen, where a map fragment and a ride-status banner fragment sit behind a
 * content container whose fragment is swapped through NavigationManager. Each time the manager
 * reports a new fragment in that container, updateForFragment restyles the status bar and window
 * background, shows or hides the bottom navigation and the map, and attaches or detaches the
 * banner observer. The intent action, read on first creation and in onNewIntent, decides which
 * fragments are stacked into the container. The invalid-token callback is live only between
 * onStart and onStop, and route result clicks go through a one-shot observer on the route search
 * view model.
 */
package fr.bramero.app.android.home.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import com.batch.android.Batch
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.app.android.R
import fr.bramero.feature.account.management.ui.logout.ForceLogoutDialogFragment
import fr.bramero.feature.account.menu.ui.AccountMenuActivity
import fr.bramero.feature.aroundme.ui.AroundMeFragment
import fr.bramero.feature.aroundme.ui.AroundMeSearchFragment
import fr.bramero.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.bramero.feature.bookmark.route.actions.ui.AddBookmarkActionDialogFragment
import fr.bramero.feature.bookmark.route.actions.ui.DeleteBookmarkActionsDialogFragment
import fr.bramero.feature.history.actions.ui.HistoryActionsDialogFragment
import fr.bramero.feature.maas.banner.model.RideStatusBannerUiModel
import fr.bramero.feature.maas.banner.ui.RideStatusBannerFragment
import fr.bramero.feature.maas.banner.viewmodel.RideStatusBannerViewModel
import fr.bramero.feature.maas.userstatus.viewmodel.UserStatusViewModel
import fr.bramero.feature.route.result.ui.model.RouteSummaryUiModel
import fr.bramero.feature.route.roadmap.model.RoadmapFragmentArguments
import fr.bramero.feature.route.roadmap.ui.RoadmapFragment
import fr.bramero.feature.route.search.ui.RouteSearchFragment
import fr.bramero.feature.route.search.ui.RouteSearchPoint
import fr.bramero.feature.route.search.viewmodel.RouteSearchViewModel
import fr.bramero.feature.route.search.viewmodel.RouteSearchViewModel.ResultSelectionOutcome
import fr.bramero.feature.user.alerts.ui.list.AlertsFragment
import fr.bramero.feature.user.alerts.viewmodel.AlertsViewModel
import fr.bramero.library.autocomplete.model.AutocompletionSuggestionAction
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getColorCompat
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.extension.resetStatusBarFlag
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Besides hosting the screens, the activity acts as the callback target for the around-me and
 * route search fragments, opening route search, dialogs, the roadmap or external activities for
 * them.
 */
@AndroidEntryPoint
class HomeActivity : BaseLayoutActivity<HomeFragment>(R.layout.home_activity),
    AroundMeFragment.FragmentInteractionListener,
    RouteSearchFragment.OnRouteSearchInputModeListener,
    RouteSearchFragment.InteractionListener {

    /**
     * Activity-scoped view models, each created lazily on first access and kept across
     * configuration changes.
     */
    private val alertsViewModel: AlertsViewModel by viewModels()
    private val routeSearchViewModel: RouteSearchViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val aroundMeMarkerViewModel: AroundMeMarkerViewModel by viewModels()
    private val rideStatusBannerViewModel: RideStatusBannerViewModel by viewModels()
    private val userStatusViewModel: UserStatusViewModel by viewModels()

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit override var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    private lateinit var bannerContainer: FragmentContainerView

    /**
     * Top status bar inset, written by the insets listener; it stays 0 until the first insets
     * dispatch, so a full-screen fragment styled before then gets no offline-banner offset.
     */
    private var statusBarInsetTop: Int = 0

    override val selectedItemId: Int = R.id.nav_home

    override val defaultFragmentClass: KClass<HomeFragment> = HomeFragment::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns do-not-disturb off, then shows any in-app message queued while it was on.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        Batch.Messaging.popPendingMessage()?.let {
            Batch.Messaging.show(applicationContext, it)
        }

        networkAwareLayout = findViewById<NetworkAwareConstraintLayout>(R.id.network_aware_layout)
        bannerContainer = findViewById(R.id.banner_container)

        // Records the top inset and pushes the offline banner below the status bar; the insets are
        // returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, windowInsets ->
            statusBarInsetTop = windowInsets.systemWindowInsetTop
            networkAwareLayout.offlineBanner.updateMargins(top = statusBarInsetTop)

            windowInsets
        }

        // When the connection returns, the status bar is restyled for the current fragment,
        // because updateWindow skips window.statusBarColor while offline.
        networkManager.networkStatus.observe(this) { isConnected ->
            networkAwareLayout.setOfflineBannerVisible(!isConnected)

            if (isConnected) {
                updateStatusBarForFragment(supportFragmentManager.findFragmentById(contentContainerId))
            }
        }

        // Runs on every onCreate, so after recreation the map and banner fragments are replaced
        // with fresh instances.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            replace(R.id.banner_container, RideStatusBannerFragment())
        }.commit()
        // First subscription; updateForFragment later removes or re-adds this same observer
        // depending on the visible fragment.
        rideStatusBannerViewModel.bannerStatusLive.observe(this, bannerStatusObserver)

        // mapReady can emit null; only a non-null controller is passed to the marker view model.
        mapViewModel.mapReady.observe(this) { controller ->
            controller?.let {
                aroundMeMarkerViewModel.setMapController(it)
            }
        }

        // Only on a fresh start; after recreation the fragment manager restores its own state, so
        // the action is not replayed.
        if (savedInstanceState == null) {
            // The HOME action resets to the default fragment; any other action, null included,
            // goes to handleNavigationAction, which replaces nothing for null or unknown actions.
            if (intent.action != null && intent.action == "ratp.navigation.HOME") {
                replaceFragment(newDefaultFragment())
            } else {
                handleNavigationAction(intent.action)
            }
        }

        // Every fragment change in the content container drives the styling in updateForFragment.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(this) { fragment ->
            updateForFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed because the AROUNDME_ADDRESS branch reads the extra from the intent
        // property, not from the action argument.
        setIntent(intent)

        handleNavigationAction(intent?.action)
    }

    /**
     * Maps an action to the fragment stack to build. ACCOUNT_MENU resets to the default fragment
     * and then opens the account menu on top; JOURNEYS stacks default then route search;
     * AROUNDME_ADDRESS stacks default, around-me and a search for "extra_search_query", or only
     * the first two when that extra is absent.
     */
    private fun handleNavigationAction(action: String?) {
        action?.let {
            when (action) {
                "ratp.navigation.ACCOUNT_MENU" -> {
                    replaceFragment(newDefaultFragment())
                    startActivity(Intent(this, AccountMenuActivity::class.java))
                }

                "ratp.navigation.ALERTS" -> replaceFragment(AlertsFragment.newInstance())

                "ratp.navigation.INVALID_TOKEN_REDIRECTION" -> showForceLogoutDialog()

                "ratp.navigation.JOURNEYS" -> replaceFragments(
                    newDefaultFragment(),
                    RouteSearchFragment()
                )

                "ratp.navigation.AROUNDME_ADDRESS" -> intent.getStringExtra("extra_search_query")
                    ?.let { searchQuery ->
                        replaceFragments(
                            newDefaultFragment(),
                            AroundMeFragment.newInstance(),
                            AroundMeSearchFragment.newInstance(searchQuery = searchQuery)
                        )
                    }
                    ?: replaceFragments(newDefaultFragment(), AroundMeFragment.newInstance())
            }
        }
    }

    /**
     * Each replacement is executed right away, so the next one runs after the previous has been
     * committed and the fragments are added in argument order.
     */
    private fun replaceFragments(vararg fragments: Fragment) = fragments.forEach {
        navigationManager.replaceFragment(this, contentContainerId, it)
        supportFragmentManager.executePendingTransactions()
    }

    override fun onStart() {
        super.onStart()

        // Registered in onStart and removed in onStop, so the force-logout dialog is shown only
        // while the activity is started.
        invalidAuthTokenHandler.register(this) {
            showForceLogoutDialog()
        }
    }

    override fun onStop() {
        invalidAuthTokenHandler.unregister(this)

        super.onStop()
    }

    /**
     * The logout reason is read when the dialog is built, not when the callback was registered.
     */
    private fun showForceLogoutDialog() {
        val reason = invalidAuthTokenHandler.getLogoutReason()
        val dialogFragment = ForceLogoutDialogFragment.newInstance(reason)
        navigationManager.showDialog(this, dialogFragment)
    }

    /**
     * Every touch hides the map navigation tooltip first; the event is then dispatched normally
     * and not consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mapViewModel.onRequestHideNavigationTooltip()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Route search owns the bottom navigation while it is shown: input mode hides it, leaving
     * input mode restores it.
     */
    override fun onRouteSearchInputMode(isInputMode: Boolean) {
        if (isInputMode) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    override fun onAroundMeRouteSearchClick(to: RouteSearchPoint) {
        navigationManager.replaceFragment(this, contentContainerId, RouteSearchFragment.newInstance(to))
    }

    /**
     * A single observer instance is kept so removeObserver in updateForFragment matches the one
     * passed to observe; observing again with the same owner does not add a duplicate.
     */
    private val bannerStatusObserver: Observer<RideStatusBannerUiModel> =
        Observer { updateBannerVisibility(this, it) }

    /**
     * The banner container is visible for any banner state except NoBanner.
     */
    private fun updateBannerVisibility(activity: HomeActivity, bannerStatus: RideStatusBannerUiModel) {
        activity.bannerContainer.isVisible = bannerStatus !is RideStatusBannerUiModel.NoBanner
    }

    /**
     * Applies the per-fragment look; it runs on each fragment change and on reselecting the home
     * item with a reset.
     */
    private fun updateForFragment(fragment: Fragment?) {
        updateStatusBarForFragment(fragment)

        window.setBackgroundDrawable(
            when {
                // Map-based screens get a white window background, route search a light grey one,
                // everything else the theme background.
                fragment is HomeFragment || fragment is AroundMeFragment || fragment is AroundMeSearchFragment || fragment is RoadmapFragment ->
                    ColorDrawable(Color.WHITE)

                fragment is RouteSearchFragment ->
                    ColorDrawable(getColorCompat(R.color.lighter_grey))

                else ->
                    ColorDrawable(getThemeColorCompat(android.R.attr.colorBackground))
            }
        )

        // RouteSearchFragment is skipped because its bottom navigation follows
        // onRouteSearchInputMode; around-me screens hide it, all others show it.
        if (fragment !is RouteSearchFragment) {
            if (fragment is AroundMeFragment || fragment is AroundMeSearchFragment) {
                hideBottomNavigation()
            } else {
                showBottomNavigation()
            }
        }

        (supportFragmentManager.findFragmentById(R.id.map_fragment))?.let { mapFragment ->

            // Show the map fragment
            if (fragment is HomeFragment || fragment is AroundMeFragment || fragment is AroundMeSearchFragment) {
                // Home and around-me screens show the map without animation.
                supportFragmentManager.beginTransaction().apply {
                    show(mapFragment)
                }.commit()
            } else if (fragment is RoadmapFragment) {
                // Transition display for RoadMap Fragment
                supportFragmentManager.beginTransaction().apply {
                    // The roadmap reveals the map with slide animations; the last two apply when
                    // the transaction is popped.
                    setCustomAnimations(
                        R.anim.slide_left_in,
                        R.anim.slide_left_out,
                        R.anim.slide_right_in,
                        R.anim.slide_right_out
                    )
                    show(mapFragment)
                }.commit()
            } else {
                // Any other fragment hides the map; hidden, not removed, so its state survives
                // returning to a map screen.
                supportFragmentManager.beginTransaction().apply {
                    hide(mapFragment)
                }.commit()
            }
        }

        // Ride status is followed only on HomeFragment; elsewhere the flow is stopped, the
        // observer detached and the container hidden so no stale banner stays visible.
        if (fragment is HomeFragment) {
            rideStatusBannerViewModel.bannerStatusLive.observe(this, bannerStatusObserver)
            userStatusViewModel.verifyUserStatus()
        } else {
            rideStatusBannerViewModel.stopStatusFlow()
            rideStatusBannerViewModel.bannerStatusLive.removeObserver(bannerStatusObserver)
            bannerContainer.isVisible = false
        }
    }

    /**
     * For example HomeFragment yields full screen, transparent status bar, top padding equal to
     * statusBarInsetTop and light status bar appearance; RouteSearchFragment yields blue with no
     * padding; any other fragment, null included, yields green with no padding.
     */
    private fun updateStatusBarForFragment(fragment: Fragment?) {
        val statusBarGreen = getColorCompat(R.color.ratp_green)
        val statusBarBlue = getColorCompat(R.color.ratp_blue)

        when {
            fragment is HomeFragment || fragment is AroundMeFragment || fragment is AroundMeSearchFragment || fragment is RoadmapFragment ->
                updateWindow(fullScreen = true, statusBarColor = Color.TRANSPARENT, topPadding = statusBarInsetTop, lightTextChoice = true)

            fragment is RouteSearchFragment ->
                updateWindow(fullScreen = false, statusBarColor = statusBarBlue, topPadding = 0, lightTextChoice = false)

            else ->
                updateWindow(fullScreen = false, statusBarColor = statusBarGreen, topPadding = 0, lightTextChoice = false)
        }
    }

    private fun updateWindow(
        fullScreen: Boolean,
        @ColorInt statusBarColor: Int,
        topPadding: Int,
        lightTextChoice: Boolean
    ) {
        if (fullScreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }

        // Offline, the window colour is left unchanged while the network-aware layout still
        // receives the colour and margin.
        if (networkManager.isConnected) {
            window.statusBarColor = statusBarColor
        }

        // true asks for the light status bar appearance, that is dark icons over the transparent
        // bar.
        WindowCompat.getInsetsController(window, networkAwareLayout).apply {
            isAppearanceLightStatusBars = lightTextChoice
        }

        networkAwareLayout.apply {
            setStatusBarColor(statusBarColor)
            offlineBanner.updateMargins(top = topPadding)
        }
    }

    /**
     * Reselecting home without reset routes to the cards bottom sheet back callback, as if back
     * had been pressed there.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: HomeFragment) {
        currentFragment.getCardsBottomSheetBackCallback().handleOnBackPressed()
    }

    /**
     * Reselecting with reset reapplies the home styling, banner observer and user status check.
     */
    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: HomeFragment) {
        updateForFragment(currentFragment)
    }


    override fun onBookmarkableSuggestionActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowBookmarkableSuggestionActions) {
        AddBookmarkActionDialogFragment.show(this, suggestionAction.addBookmarkExtras)
    }

    override fun onShowBookmarkActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowBookmarkActions) {
        DeleteBookmarkActionsDialogFragment.show(this, suggestionAction.editBookmarkExtras)
    }

    override fun onShowHistoryActionsClick(suggestionAction: AutocompletionSuggestionAction.ShowHistoryActions) {
        HistoryActionsDialogFragment.show(
            this,
            suggestionAction.historyPointId,
            suggestionAction.showAddBookmark
        )
    }

    /**
     * The observer is attached before onResultSelection is called so the outcome is not missed;
     * its first delivery removes every observer this activity owns on that LiveData, making it
     * one-shot per click.
     */
    override fun onRouteSummaryClick(item: RouteSummaryUiModel, isActionClick: Boolean) {
        routeSearchViewModel.resultSelectionOutcomeLive.observe(this, Observer { resultSelectionOutcome ->
            routeSearchViewModel.resultSelectionOutcomeLive.removeObservers(this@HomeActivity)

            when (resultSelectionOutcome) {
                is ResultSelectionOutcome.OpenRoadmap -> {
                    // A found itinerary opens the roadmap in the content container with the
                    // default animation.
                    val roadmapFragmentArguments = RoadmapFragmentArguments(resultSelectionOutcome.itineraryId)
                    val roadmapFragment = RoadmapFragment.newInstance(roadmapFragmentArguments)
                    navigationManager.replaceFragmentWithDefaultAnimation(this@HomeActivity, contentContainerId, roadmapFragment)
                }

                is ResultSelectionOutcome.OpenVehicleForHire -> {
                    val intent = MaasIntents.openVehicleForHire(
                        applicationContext,
                        resultSelectionOutcome.vehicleForHireExtras
                    )
                    startActivity(intent)
                }

                is ResultSelectionOutcome.OpenMicromobility -> {
                    val intent = MaasIntents.openMicromobilityInformation(
                        applicationContext,
                        resultSelectionOutcome.extra,
                        resultSelectionOutcome.itineraryFlowExtra
                    )
                    startActivity(intent)
                }

                // Error and NotFound both end in the same short toast; no navigation happens.
                ResultSelectionOutcome.Error, ResultSelectionOutcome.NotFound ->
                    Toast.makeText(applicationContext, R.string.route_selection_internal_error, Toast.LENGTH_SHORT).show()
            }
        })
        // Starts the selection; the outcome arrives through the observer registered just above.
        routeSearchViewModel.onResultSelection(item.itineraryId, isActionClick)
    }
}
