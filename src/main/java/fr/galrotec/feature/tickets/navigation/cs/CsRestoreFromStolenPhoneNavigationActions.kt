/*
 * Holds the stolen-phone restore screen's navigation lambdas, which capture the controller and
 * generated directions when the class is built; callers invoke them as plain function values.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsRestoreFromStolenPhoneFragmentDirections

internal class CsRestoreFromStolenPhoneNavigationActions(
    navController: NavController,
    directions: TicketsCsRestoreFromStolenPhoneFragmentDirections.Companion
) {
    val navigateBack: () -> kotlin.Unit = {
        navController.navigateUp()
    }

    val navigateToMenu: () -> kotlin.Unit = {
        navController.navigate(directions.popOutOfCsGraph())
    }

    /**
     * Unlike the other restore holder, this screen can move on to the phone-restore destination.
     */
    val navigateToRestorePhone: () -> kotlin.Unit = {
        navController.navigate(directions.toCsRestorePhoneFragment())
    }

    val navigateToHome: () -> kotlin.Unit = {
        navController.navigate(directions.toPurchaseFragment())
    }
}
