/*
 * Bundles the restore-from-another-phone screen's navigation callbacks, each built once at
 * construction and capturing the given controller and generated directions object.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsRestoreFromAnotherPhoneFragmentDirections

internal class CsRestoreFromAnotherPhoneNavigationActions(
    navController: NavController,
    directions: TicketsCsRestoreFromAnotherPhoneFragmentDirections.Companion
) {

    /**
     * Goes up one level instead of following a generated action like the other two.
     */
    val navigateBack: () -> kotlin.Unit = {
        navController.navigateUp()
    }

    val navigateToMenu: () -> kotlin.Unit = {
        navController.navigate(directions.popOutOfCsGraph())
    }

    val navigateToHome: () -> kotlin.Unit = {
        navController.navigate(directions.toPurchaseFragment())
    }

}
