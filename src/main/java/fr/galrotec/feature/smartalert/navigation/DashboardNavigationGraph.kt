/*
 * Builds a nested Compose navigation graph for the dashboard flow. An access screen opens a QR
 * scanner, and the scanner's callbacks can go back, open the system settings page for this app, or
 * return to the configuration screen. Callers navigate to the dashboard route rather than to a
 * single screen.
 */
package fr.galrotec.feature.smartalert.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import fr.galrotec.feature.smartalert.ui.dashboard.DashboardAccessScreen
import fr.galrotec.feature.smartalert.ui.dashboard.QRScannerScreen
import fr.galrotec.library.navigation.SettingIntents

/**
 * Dashboard navigation graph definition.
 */
fun NavGraphBuilder.addDashboardRoute(navController: NavController) {
    // The start destination is the access screen, which dashboardAccessScreen registers inside
    // this same block.
    navigation(
        startDestination = SmartAlertNavigate.Screen.DashboardAccessSmartAlert.destination.route,
        route = SmartAlertNavigate.Route.Dashboard.destination.route,
    ) {
        dashboardAccessScreen(navController)
        qrScannerScreen(navController)
    }
}

fun NavGraphBuilder.dashboardAccessScreen(navController: NavController) {
    composable(SmartAlertNavigate.Screen.DashboardAccessSmartAlert.destination.route) {
        DashboardAccessScreen(
            navigateToQRCodeScanner = {
                // Navigate to QR scanner
                navController.navigate(SmartAlertNavigate.Screen.QRScannerScreen.destination.route)
            },
        )
    }
}

fun NavGraphBuilder.qrScannerScreen(navController: NavController) {
    composable(SmartAlertNavigate.Screen.QRScannerScreen.destination.route) {
        // LocalContext.current is read here during composition because it cannot be read inside
        // the click lambdas.
        val context = LocalContext.current
        // navigateToSmartAlertHome pops back to the configuration screen and keeps that screen,
        // because inclusive is false. If that screen is not on the back stack, nothing is popped.
        QRScannerScreen(
            navigateBack = {
                // Go back to previous screen
                navController.popBackStack()
            },
            navigateToSettings = {
                // Open the app details settings
                context.startActivity(SettingIntents.openAppDetailsSettings(context.packageName))
            },
            navigateToSmartAlertHome = {
                // Pop back to the configuration screen
                navController.popBackStack(
                    route = SmartAlertNavigate.Screen.ConfigurationSmartAlert.destination.route,
                    inclusive = false,
                )
            },
        )
    }
}
