/*
 * Holds the personal data screen's back action, which goes up in the graph's controller.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavHostController

class NlpManagementMyPersonalDataNavigationActions(
    navHostController: NavHostController,
) {
    val navigateBack: () -> Unit = { navHostController.navigateUp() }
}
