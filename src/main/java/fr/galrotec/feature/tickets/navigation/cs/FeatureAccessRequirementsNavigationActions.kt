/*
 * Offers the feature-access screen one back action, which calls navigateUp on the controller.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController

class FeatureAccessRequirementsNavigationActions(navController: NavController) {

    val navigateBack: () -> kotlin.Unit = {
        navController.navigateUp()
    }
}
