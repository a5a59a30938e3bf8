package fr.galrotec.feature.smartalert.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun SmartAlertNavigationGraph(
    navController: NavHostController,
    startRoute: String,
    startDestination: String,
    innerPadding: PaddingValues,
    onFinishActivity: () -> Unit,
) {
    // startRoute picks the nested graph opened first. The same startDestination string is handed
    // to the onboarding, configuration and reward-details graphs below.
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = Modifier.padding(innerPadding)
    ) {
        addOnBoardingRoute(
            navController = navController,
            startDestination = startDestination,
            onFinishActivity = onFinishActivity
        )
        addConfigurationRoute(
            navController,
            startDestination,
            onFinishActivity
        )
        addRewardDetailsRoute(
            navController,
            startDestination,
            onFinishActivity
        )
        addDashboardRoute(
            navController
        )
    }
}
