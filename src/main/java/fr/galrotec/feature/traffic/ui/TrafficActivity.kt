package fr.galrotec.feature.traffic.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.traffic.ui.list.TrafficLineDetailsFragment
import fr.galrotec.feature.traffic.ui.search.TrafficSearchFragment
import fr.galrotec.feature.user.alerts.ui.list.AlertsFragment
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.WebExtras
import fr.galrotec.feature.traffic.R
import javax.inject.Inject

/**
 * Hilt injects the fields below during super.onCreate, so they are ready before onCreate uses
 * them.
 */
@AndroidEntryPoint
class TrafficActivity : Hilt_BaseTrafficActivity(R.layout.nav_network_activity),
    TrafficFragment.InteractionListener,
    TrafficSearchFragment.InteractionListener {

    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    override val selectedItemId: Int = R.id.nav_traffic
    override val defaultFragmentClass = TrafficFragment::class

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. Only the two authenticated results open alerts; any other result leaves the screen
     * unchanged.
     */
    private val authLauncher = registerForActivityResult(Auth0AuthenticationContract()) {
        when (it) {
            Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
            Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
                openAlerts()
            }
            else -> Unit
        }
    }

    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the shown fragment itself, and replacing
        // it here would discard that state.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(this, contentContainerId, newDefaultFragment())
        }

        // Hides the bottom bar while search is shown and shows it for every other fragment.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(this) { fragment ->
            updateBottomNavigation(fragment)
        }

        networkAwareLayout = findViewById(R.id.network_aware_layout)

        // Opens one line's details when launched with a line id. A missing or empty id keeps the
        // default screen.
        intent?.getStringExtra("extra_traffic_line_id")?.takeIf(String::isNotEmpty)?.let {
            // Runs the pending default-fragment transaction first, so the details screen replaces
            // it in a fixed order.
            supportFragmentManager.executePendingTransactions()
            navigationManager.replaceFragment(this, contentContainerId, TrafficLineDetailsFragment.newInstance(it))
        }

        // Moves the offline banner below the status bar by the top inset and passes the insets on
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            networkAwareLayout.offlineBanner.updateMargins(top = insets.systemWindowInsetTop)
            insets
        }

        networkManager.networkStatus.asLiveData().observe(this) { isOnline ->
            networkAwareLayout.isOfflineBannerVisible = !isOnline
        }
    }

    private fun updateBottomNavigation(fragment: Fragment?) {
        if (fragment is TrafficSearchFragment) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }
    }

    /**
     * Starts login on the alerts incentive step. authLauncher opens alerts once authentication
     * succeeds.
     */
    override fun openConnection() {
        val extras = Auth0AuthenticationExtras(
            initialAuthenticationStep = Auth0AuthenticationStep.Incentive(AccountIncentiveFeatureExtra.Alerts),
            accountCompletionFlow = AccountCompletionFlowExtra.Traffic,
        )
        authLauncher.launch(extras)
    }

    override fun openAlerts() {
        navigationManager.replaceFragment(this, contentContainerId, AlertsFragment.newInstance())
    }

    override fun openTrafficSearch(actionBar: View) {
        // The fade-out runs only when the current screen is a TrafficFragment.
        navigationManager.getCurrentFragment(this, contentContainerId)?.let { current ->
            (current as? TrafficFragment?)?.animateFadeOut()
        }

        val fragment = TrafficSearchFragment().animateFadeIn().apply {
            sharedElementEnterTransition = SearchActionBarTransition()
        }

        // The shared element is matched by transitionName, so the search screen's bar must carry
        // the same name to animate.
        navigationManager.replaceFragment(this, contentContainerId, fragment) {
            it.addSharedElement(actionBar, actionBar.transitionName)
        }
    }

    override fun onLineSelected(lineId: String) {
        onGoToDetailClick(lineId)
    }

    override fun onGoToDetailClick(lineId: String) {
        navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainerId, TrafficLineDetailsFragment.newInstance(lineId))
    }

    fun openWebviewInfo() {
        CommonIntents.openWeb(this, WebExtras(OFFLINE_INFO_URL, null, R.style.Theme_Ratp_NewBlue, null)).apply {
            startActivity(this)
        }
    }

    companion object {
        private const val OFFLINE_INFO_URL = "https://bit.ly/3NZssBd"
    }
}
