/*
 * Holds a single back callback that navigates up in the given host controller.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.navigation.NavHostController

class NlpValidateIbanWebviewNavigationActions(navHostController: NavHostController) {
    val navigateBack: () -> Unit = { navHostController.navigateUp() }
}
