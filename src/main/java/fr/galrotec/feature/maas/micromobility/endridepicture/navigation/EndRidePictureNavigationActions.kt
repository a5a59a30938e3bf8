package fr.galrotec.feature.maas.micromobility.endridepicture.navigation

import androidx.navigation.NavHostController

/**
 * Defines the navigation actions available in the End Ride Picture flow.
 *
 * @param navController The [NavHostController] used for navigation.
 */
class EndRidePictureNavigationActions(private val navController: NavHostController) {
    /** Navigates back to the previous screen. */
    val navigateBack: () -> Unit = { navController.navigateUp() }

    /** Navigates to the reason selection screen. */
    val navigateToReasons: () -> Unit = {
        navController.navigate(EndRidePictureDestinations.Reasons.route)
    }
}
