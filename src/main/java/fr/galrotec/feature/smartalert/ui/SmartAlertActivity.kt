/*
 * Hosts the smart-alert flow in one activity. onCreate reads a parcelable start-route extra from
 * the intent and maps it to a navigation graph route and a start screen route; it finishes at once
 * if the extra is absent or unrecognised. The chosen pair passes through SmartAlertContent and
 * NavigationContent into StartScreen, with a callback that restyles the system bars whenever the
 * current destination changes. When StartScreen asks to finish, RESULT_OK is set before closing.
 */
package fr.galrotec.feature.smartalert.ui

import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.IntentCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import fr.galrotec.library.navigation.compose.Destination
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra

import timber.log.Timber

@AndroidEntryPoint
class SmartAlertActivity : Hilt_SmartAlertActivity() {
    /**
     * Read from the intent on every access rather than cached; it is null when the key is absent.
     */
    private val routeExtra: SmartAlertRouteExtra?
        get() = IntentCompat.getParcelableExtra(
            intent,
            "SMART_ALERT_START_ROUTE_KEY",
            SmartAlertRouteExtra::class.java,
        )

    /**
     * Every call re-applies edge-to-edge, so leaving the QR scanner restores the default bars
     * instead of keeping the black navigation bar.
     */
    private fun onDestinationChanged(activity: SmartAlertActivity, destinationId: Destination?) {
        when (destinationId) {
            SmartAlertNavigate.Screen.QRScannerScreen.destination -> {
                activity.enableEdgeToEdge(
                    navigationBarStyle = SystemBarStyle.auto(
                        SmartAlertColor.black.toArgb(),
                        SmartAlertColor.black.toArgb(),
                    ),
                )
                // A dark navigation bar needs light icons, hence false here.
                activity.setAppearanceLightStyle(
                    isLightNavigationBars = false,
                )
            }
            else -> {
                activity.enableEdgeToEdge()
                // Other screens use dark status-bar icons.
                activity.setAppearanceLightStyle(
                    isLightStatusBars = true,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this@SmartAlertActivity
        val onDestinationChanged: (Destination?) -> Unit = { onDestinationChanged(activity, it) }
        // Each branch yields a (graph route, start screen route) pair. For RewardDetails the
        // rewardId is appended as a path segment, so rewardId 42 gives "<screen route>/42".
        val (graphRoute, startRoute) = when (val extra = routeExtra) {
            SmartAlertRouteExtra.OnBoarding -> {
                Pair(
                    SmartAlertNavigate.Route.OnBoarding.destination.route,
                    SmartAlertNavigate.Screen.WelcomeSmartAlert.destination.route,
                )
            }
            SmartAlertRouteExtra.Configuration -> {
                Pair(
                    SmartAlertNavigate.Route.Configuration.destination.route,
                    SmartAlertNavigate.Screen.ConfigurationSmartAlert.destination.route,
                )
            }
            is SmartAlertRouteExtra.RewardDetails -> {
                Pair(
                    SmartAlertNavigate.Route.RewardDetails.destination.route,
                    "${SmartAlertNavigate.Screen.RewardDetailsSmartAlert.destination.route}/${extra.rewardId}",
                )
            }
            else -> {
                // A null extra or any other subtype ends here; the return skips setContent, so no
                // UI is built.
                Timber.e("Missing 'routeExtra' argument: closing activity...")
                finish()
                return
            }
        }
        setContent {
            SmartAlertContent(graphRoute, startRoute, activity, onDestinationChanged)
        }
    }

    @Composable
    private fun SmartAlertContent(
        graphRoute: String,
        startRoute: String,
        activity: SmartAlertActivity,
        onDestinationChanged: (Destination?) -> Unit,
    ) {
        // rememberNavController keeps the same controller across recompositions.
        val navController = rememberNavController()
        RatpTheme {
            NavigationContent(navController, graphRoute, startRoute, activity, onDestinationChanged)
        }
    }

    @Composable
    private fun NavigationContent(
        navController: NavHostController,
        graphRoute: String,
        startRoute: String,
        activity: SmartAlertActivity,
        onDestinationChanged: (Destination?) -> Unit,
    ) {
        // StartScreen's startRoute receives the graph route, and its startDestination receives the
        // screen route.
        StartScreen(
            controller = navController,
            startRoute = graphRoute,
            startDestination = startRoute,
            onFinishActivity = { activity.finishWithResult() },
            onCurrentScreenChange = onDestinationChanged,
        )
    }

    /**
     * setResult must come before finish, or the caller would not receive RESULT_OK.
     */
    private fun SmartAlertActivity.finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }
}
