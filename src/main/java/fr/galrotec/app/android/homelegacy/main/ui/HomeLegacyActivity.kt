/*
 * Hosts the legacy home screen, where a map fragment and a ride-status banner stay behind a
 * bottom-navigation content container. The fragment in that container sets the window background,
 * the bottom bar visibility, whether the map shows, and the status bar style. onCreate starts
 * three flows (interstitial ads, banner visibility and network status) and attaches the map and
 * banner fragments. On a fresh launch it also routes the intent action to a content fragment.
 * Every fragment the navigation manager reports goes through applyFragmentUi, and the
 * invalid-token handler is registered only between onStart and onStop.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.batch.android.Batch
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.advertising.HomeInterstitialAdDelegate
import fr.galrotec.app.android.homelegacy.main.viewmodel.InterstitialAdViewModel
import fr.galrotec.feature.account.management.ui.logout.ForceLogoutDialogFragment
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.feature.aroundme.ui.AroundMeFragment
import fr.galrotec.feature.aroundme.ui.AroundMeLegacyFragment
import fr.galrotec.feature.itineraries.ui.RouteFragment
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.feature.maas.banner.ui.RideStatusBannerFragment
import fr.galrotec.feature.maas.banner.viewmodel.RideStatusBannerViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.analytics.util.HomeInitTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.manager.StatusBarProvider
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.GooglePlayLocationProvider
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat

@AndroidEntryPoint
class HomeLegacyActivity : InjectableBottomNavActivity<HomeFragment>(R.layout.home_activity), StatusBarProvider {

    @Inject
    override lateinit var navigationManager: NavigationManager

    private val mapViewModel: MapViewModel by viewModels()

    private val rideStatusBannerViewModel: RideStatusBannerViewModel by viewModels()

    private val interstitialAdViewModel: InterstitialAdViewModel by viewModels()

    private val mapPoisViewModel: MapPoisViewModel by viewModels()

    @HomeInitTracer
    @Inject
    lateinit var homeInitTracer: Tracer

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var homeInterstitialAdDelegate: HomeInterstitialAdDelegate

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    private lateinit var statusBarView: View
    private lateinit var networkAwareView: NetworkAwareView
    private lateinit var bannerContainer: FragmentContainerView

    /**
     * Starts as true, so the status bar shows no offline state until networkStatus first emits;
     * configureStatusBar passes its negation as the offline flag.
     */
    private var networkAvailable = true

    override val selectedItemId: Int = R.id.nav_home
    override val defaultFragmentClass: KClass<HomeFragment> = HomeFragment::class


    /**
     * Only the location-settings request goes to geoLocationManager, and it returns early so the
     * superclass never sees it; every other request code falls through to super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GooglePlayLocationProvider.GEO_REQUEST_CHECK_SETTINGS) {
            geoLocationManager.onActivityResult(requestCode, resultCode, data)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content then draws behind the system bars, which is why a separate status_bar view is
        // styled by configureStatusBar instead of the window's own bar.
        enableEdgeToEdge()

        // The tracer starts here and stops in onStart, so it spans onCreate up to the first start;
        // later onStart calls reach stop again.
        homeInitTracer.start()

        // With do-not-disturb off, Batch can display in-app messages again, and any message it
        // held back is popped and shown once here.
        Batch.Messaging.setDoNotDisturbEnabled(false)

        val pendingMessage = Batch.Messaging.popPendingMessage()
        if (pendingMessage != null) {
            Batch.Messaging.show(applicationContext, pendingMessage)
        }

        // These views are assigned before the collectors below run, since those collectors read
        // bannerContainer and, through configureStatusBar, the other two.
        statusBarView = findViewById(R.id.status_bar)
        networkAwareView = findViewById(R.id.network_aware_layout)
        bannerContainer = findViewById(R.id.banner_container)

        // Three independent collectors are handed to launchWhenStarted. In the first,
        // flatMapConcat finishes each ad load before starting the next, so ads are shown in the
        // order their requests were emitted.
        launchWhenStarted(
            {
                with(interstitialAdViewModel) {
                    initHomeInterstitialAd()
                    interstitialAdFlow
                        .flatMapConcat { homeInterstitialAdDelegate.load(it) }
                        .collectLatest { interstitialAd -> interstitialAd.show(this@HomeLegacyActivity) }
                }
            },
            {
                // The banner container is shown unless there is no banner to display.
                rideStatusBannerViewModel.bannerStatusFlow.collectLatest {
                    bannerContainer.isVisible = it !is RideStatusBannerUiModel.NoBanner
                }
            },
            {
                // Each emission stores the flag and restyles the status bar for the current
                // content fragment. Going offline makes networkAvailable false, so
                // configureStatusBar passes true as the offline flag; this only has an effect
                // while one of the four map-backed fragments is shown.
                networkManager.networkStatus.collect {
                    networkAvailable = it
                    updateStatusBarForFragment(
                        supportFragmentManager.findFragmentById(contentContainerId)
                    )
                }
            }
        )

        // The map observer is bound to the lifecycle, and mapPoisViewModel is also added as a
        // lifecycle observer itself.
        MapObserver(mapViewModel, null, mapPoisViewModel).bind(lifecycle)
        lifecycle.addObserver(mapPoisViewModel)

        // The map and banner fragments are replaced on every onCreate, including recreation, while
        // the content fragment is placed only on a fresh launch below.
        supportFragmentManager.commit {
            replace(
                R.id.map_fragment,
                mapProviderRepository.createMapFragment(mapViewModel)
            )
            replace(R.id.banner_container, RideStatusBannerFragment())
        }

        mapViewModel.removeMapEventLayer()

        // On restore, the fragment manager brings back the content itself. A null or unknown
        // action matches no branch in handleNavigationAction, so no content fragment is placed
        // here in that case.
        if (savedInstanceState == null) {
            if (intent.action == BottomNavigationIntents.NAVIGATION_ACTION_HOME) {
                replaceContentFragment(newDefaultFragment())
            } else {
                handleNavigationAction(intent.action)
            }
        }

        // Every fragment the navigation manager reports for the content container is passed to
        // applyFragmentUi, which keeps the window, the map and the bottom bar in line with it.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(this) { fragment ->
            applyFragmentUi(fragment)
        }
    }

    /**
     * Reselecting the home item without a reset acts as a back press on the home fragment's cards
     * bottom sheet.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: HomeFragment) {
        currentFragment.cardsBottomSheetBackCallback.handleOnBackPressed()
    }

    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: HomeFragment) {
        applyFragmentUi(currentFragment)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The actions read their extras from the activity's intent: the new one from now on.
        setIntent(intent)
        handleNavigationAction(intent.action)
    }

    override fun onStart() {
        super.onStart()
        // The handler is registered only while started, so the force-logout dialog is requested
        // only when the screen is visible; it is unregistered before super.onStop.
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
     * For example, with AroundMeFragment the background is white, the map is shown, the bottom bar
     * is hidden, and the banner flow is stopped and hidden. With HomeFragment the banner flow
     * keeps running and its collector decides the visibility.
     */
    private fun applyFragmentUi(fragment: Fragment?) {
        updateStatusBarForFragment(fragment)

        window.setBackgroundDrawable(
            if (fragment is HomeFragment || fragment is AroundMeLegacyFragment || fragment is AroundMeFragment || fragment is RouteFragment) {
                ColorDrawable(Color.WHITE)
            } else {
                ColorDrawable(getThemeColorCompat(android.R.attr.colorBackground))
            }
        )

        if (fragment is AroundMeLegacyFragment || fragment is AroundMeFragment) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment)
        // The commit in onCreate is asynchronous, so the map fragment may not be attached yet; in
        // that case the show or hide step is skipped.
        if (mapFragment != null) {
            if (fragment is HomeFragment || fragment is AroundMeLegacyFragment || fragment is AroundMeFragment || fragment is RouteFragment) {
                supportFragmentManager.commit {
                    show(mapFragment)
                }
            } else {
                supportFragmentManager.commit {
                    hide(mapFragment)
                }
            }
        }

        if (fragment !is HomeFragment) {
            // Stop status flow when we are not in HomeFragment
            rideStatusBannerViewModel.stopStatusFlow()
            bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Only the four map-backed fragments restyle the status bar. For any other fragment, the bar
     * keeps whatever style was last applied.
     */
    private fun updateStatusBarForFragment(currentFragment: Fragment?) {
        if (currentFragment is HomeFragment
            || currentFragment is AroundMeLegacyFragment
            || currentFragment is AroundMeFragment
            || currentFragment is RouteFragment
        ) {
            configureStatusBar(null, true)
        }
    }

    private fun replaceContentFragment(fragment: Fragment) {
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    /**
     * Null entries are dropped, and each transaction is executed before the next one starts, so
     * the fragments are applied in order and the last one ends up in the container. For JOURNEYS,
     * the default home fragment goes in first, then RouteFragment.
     */
    private fun replaceFragments(vararg fragments: Fragment?) {
        fragments.filterNotNull().forEach { fragment ->
            navigationManager.replaceFragment(this, contentContainerId, fragment)
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Extras are read from the activity's intent field rather than from a parameter, which is why
     * onNewIntent calls setIntent first.
     */
    private fun handleNavigationAction(action: String?) {
        when (action) {
            "ratp.navigation.JOURNEYS" -> {
                // A card's itinerary (around me) gives the destination.
                replaceFragments(newDefaultFragment(), RouteFragment.newInstance(intent.getParcelableExtra("extra_destination_point")))
            }
            "ratp.navigation.AROUNDME_ADDRESS" -> {
                // The flag picks between the new and the legacy around-me screen; both receive the
                // same search query extra, which may be null.
                if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)) {
                    replaceFragments(
                        newDefaultFragment(),
                        AroundMeFragment.newInstance(intent.getStringExtra("extra_search_query"))
                    )
                } else {
                    replaceFragments(
                        newDefaultFragment(),
                        AroundMeLegacyFragment.newInstance(intent.getStringExtra("extra_search_query"))
                    )
                }
            }
            "ratp.navigation.ALERTS" -> {
                // Alerts opens another activity and leaves the current content fragment untouched.
                startActivity(BottomNavigationIntents.openTraffic(this))
            }
            "ratp.navigation.ACCOUNT_MENU" -> {
                // The home fragment is placed underneath first, so returning from the account menu
                // lands on home.
                replaceContentFragment(newDefaultFragment())
                startActivity(Intent(this, AccountMenuActivity::class.java))
            }
            "ratp.navigation.INVALID_TOKEN_REDIRECTION" -> showForceLogoutDialog()
        }
    }

    private fun showForceLogoutDialog() {
        // The logout reason comes from the same handler that triggers the dialog, whether from
        // onStart or from the INVALID_TOKEN_REDIRECTION action.
        val forceLogoutDialog = ForceLogoutDialogFragment.newInstance(invalidAuthTokenHandler.getLogoutReason())
        navigationManager.showDialog(this, forceLogoutDialog)
    }

    /**
     * The style argument is passed straight through, and callers in this class pass null. The
     * offline flag is the negation of the last network status received, initially false.
     */
    override fun configureStatusBar(statusBarStyle: StatusBarStyle?, animated: Boolean) {
        setStatusBarNetworkAwareAndAppearanceLightStyle(
            statusBarView,
            statusBarStyle,
            networkAwareView,
            !networkAvailable,
            animated
        )
    }
}
