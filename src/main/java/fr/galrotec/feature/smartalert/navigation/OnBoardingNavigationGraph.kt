/*
 * Builds the onboarding part of the smart alert navigation: six composable destinations grouped
 * under one nested graph. Each NavGraphBuilder extension registers one screen and turns that
 * screen's callbacks into calls on the shared navController. addOnBoardingRoute adds all of them
 * under the OnBoarding route. A choice made on the welcome or legal information screen leads
 * either to reconciliation or to permissions. Permissions lead on to activation, which hands over
 * to configuration. Screens given onFinishActivity close the host through that callback instead of
 * navigating.
 */
package fr.galrotec.feature.smartalert.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import fr.galrotec.feature.smartalert.ui.activation.ActivationScreen
import fr.galrotec.feature.smartalert.ui.learnmore.LegalInformationScreen
import fr.galrotec.feature.smartalert.ui.permissions.PermissionsScreen
import fr.galrotec.feature.smartalert.ui.permissions.ReconciliationPermissionScreen
import fr.galrotec.feature.smartalert.ui.reconciliation.ReconciliationCMPScreen
import fr.galrotec.feature.smartalert.ui.welcome.WelcomeScreen

internal fun NavGraphBuilder.welcomeScreen(
    navController: NavController,
) {
    composable(SmartAlertNavigate.Screen.WelcomeSmartAlert.destination.route) {
        // A true value from onEnabledAlert pushes the reconciliation screen and false pushes the
        // permissions screen; welcome stays underneath, so back returns here.
        WelcomeScreen(
            onEnabledAlert = {
                if (it) navController.navigate(SmartAlertNavigate.Screen.ReconciliationSmartAlert.destination.route) else navController.navigate(SmartAlertNavigate.Screen.PermissionsSmartAlert.destination.route)
            },
            onLearnMore = {
                navController.navigate(SmartAlertNavigate.Screen.LegalInformationSmartAlert.destination.route)
            },
        )
    }
}

internal fun NavGraphBuilder.legalInformationScreen(
    navController: NavController,
    onFinishActivity: () -> Unit,
) {
    composable(SmartAlertNavigate.Screen.LegalInformationSmartAlert.destination.route) {
        // Branches the same way as the welcome screen, true to reconciliation and false to
        // permissions, while onFinish leaves navigation to the caller's callback.
        LegalInformationScreen(
            onFinish = onFinishActivity,
            onEnabledAlert = {
                if (it) navController.navigate(SmartAlertNavigate.Screen.ReconciliationSmartAlert.destination.route) else navController.navigate(SmartAlertNavigate.Screen.PermissionsSmartAlert.destination.route)
            }
        )
    }
}

internal fun NavGraphBuilder.permissionScreen(
    navController: NavController,
) {
    composable(SmartAlertNavigate.Screen.PermissionsSmartAlert.destination.route) {
        PermissionsScreen(
            onPermissionResult = { permission, agreeReconciliation ->
                if (!agreeReconciliation) {
                    // Only a refusal of reconciliation navigates: a permission p becomes the path
                    // "<reconciliation permission route>/p", which the {permission} pattern of the
                    // next destination reads back; when agreeReconciliation is true this callback
                    // does nothing.
                    navController.navigate("${SmartAlertNavigate.Screen.ReconciliationPermissionSmartAlert.destination.route}/$permission")
                }
            },
            onAllPermissionsGranted = {
                navController.navigate(SmartAlertNavigate.Screen.ActivatedSmartAlert.destination.route)
            },
        )
    }
}

internal fun NavGraphBuilder.reconciliationPermissionScreen(
    navController: NavController,
    onFinishActivity: () -> Unit
) {
    // The requested permission is passed as a path argument of the route.
    composable(
        route = "${SmartAlertNavigate.Screen.ReconciliationPermissionSmartAlert.destination.route}/{permission}",
    ) { navBackStackEntry ->
        val permission = navBackStackEntry.arguments?.getString("permission")
        // Without a permission argument nothing is drawn, so the destination stays empty instead
        // of failing.
        if (permission != null) {
            ReconciliationPermissionScreen(
                permission = permission,
                onPermissionResult = { onSuccess ->
                    if (onSuccess) {
                        // A successful result pops this entry and returns to the screen that
                        // pushed it, the permissions screen when reached from there; a failed
                        // result keeps the user on this screen.
                        navController.popBackStack()
                    }
                },
                onFinish = onFinishActivity,
            )
        }
    }
}

internal fun NavGraphBuilder.reconciliationScreen(
    navController: NavController,
    onFinishActivity: () -> Unit
) {
    composable(SmartAlertNavigate.Screen.ReconciliationSmartAlert.destination.route) {
        ReconciliationCMPScreen(
            onShowPermission = {
                navController.navigate(SmartAlertNavigate.Screen.PermissionsSmartAlert.destination.route) {
                    // Reconciliation is removed from the back stack as permissions open, so back
                    // from permissions does not return to it.
                    popUpTo(SmartAlertNavigate.Screen.ReconciliationSmartAlert.destination.route) {
                        this.inclusive = true
                    }
                }
            },
            onFinish = onFinishActivity,
        )
    }
}

internal fun NavGraphBuilder.activatedScreen(
    navController: NavController,
    onFinishActivity: () -> Unit
) {
    composable(SmartAlertNavigate.Screen.ActivatedSmartAlert.destination.route) {
        ActivationScreen(
            onFinish = onFinishActivity,
            onClickDiscoverProgram = {
                navController.navigate(SmartAlertNavigate.Screen.ConfigurationSmartAlert.destination.route) {
                    // Pops everything from Welcome upward, Welcome included, before configuration
                    // is pushed, so back from configuration cannot re-enter those onboarding
                    // screens.
                    popUpTo(SmartAlertNavigate.Screen.WelcomeSmartAlert.destination.route) {
                        this.inclusive = true
                    }
                }
            }
        )
    }
}

fun NavGraphBuilder.addOnBoardingRoute(
    navController: NavHostController,
    startDestination: String,
    onFinishActivity: () -> Unit,
) {
    // The nested graph opens at startDestination, so that string has to match one of the six
    // routes registered below whenever the OnBoarding route is navigated to.
    navigation(
        route = SmartAlertNavigate.Route.OnBoarding.destination.route,
        startDestination = startDestination
    ) {
        welcomeScreen(navController)
        legalInformationScreen(navController, onFinishActivity)
        reconciliationScreen(navController, onFinishActivity)
        permissionScreen(navController)
        reconciliationPermissionScreen(navController, onFinishActivity)
        activatedScreen(navController, onFinishActivity)
    }
}
