package fr.galrotec.feature.traffic.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.traffic.ui.list.TrafficLineDetailsFragment
import fr.galrotec.feature.traffic.ui.search.TrafficSearchFragment
import fr.galrotec.feature.user.alerts.ui.list.AlertsFragment
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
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

    /** The line of the intent that started the activity, then of each one that brings it to the front. */
    private val lineId = mutableStateOf<String?>(null)

    /** Counts the intents that bring a line, so that the same line pushed again opens again. */
    private val lineIntents = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lineId.value = intent?.lineId()

        // The composable traffic screens (network status, a line's disruptions, line search and
        // alerts, whose view models the app component holds) replace the fragment layout and
        // bring their own top bar, offline state and bottom bar. Launched with a line id, it opens
        // that line's disruptions over the network status; a missing or empty id keeps the
        // default screen. A later intent (the tab's, which brings the activity to the front) opens
        // its line the same way, over a new network status; one without a line leaves the screen as it is.
        setContent {
            RatpTheme {
                key(lineIntents.intValue) { TrafficBaseScreen(startRoute = lineId.value) }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lineId.value = intent.lineId()
        if (lineId.value != null) lineIntents.intValue++
    }

    /** The line that this intent opens: its non-empty line id, else none. */
    private fun Intent.lineId() = getStringExtra("extra_traffic_line_id")?.takeIf(String::isNotEmpty)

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
