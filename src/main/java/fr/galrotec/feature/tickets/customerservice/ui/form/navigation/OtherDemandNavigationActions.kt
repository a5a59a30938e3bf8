/*
 * Wraps a NavController in ready-made lambdas, so the other-demand form can open its dialogs, go
 * back or show the success screen without handling navigation itself. Each lambda builds its
 * destination from TicketsCsOtherDemandFillRequestNewFragmentDirections and navigates only when it
 * is invoked. Only the success lambda takes an argument.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form.navigation

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsOtherDemandFillRequestNewFragmentDirections

class OtherDemandNavigationActions(private val navController: NavController) {

    val navigateToAddAttachmentDialog: () -> Unit = {
        navController.navigate(TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsAttachmentLocationDialog())
    }

    val navigateToFileFormatAttachmentError: () -> Unit = {
        navController.navigate(TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsInvalidFileFormatDialog())
    }

    val navigateToFileTooLargeAttachmentError: () -> Unit = {
        navController.navigate(TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsInvalidFileSizeDialog())
    }

    val navigateToSendingError: () -> Unit = {
        navController.navigate(TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsErrorDialog())
    }

    /**
     * Pops to the previous destination instead of opening a dialog. The confirm-quit dialog is a
     * separate action.
     */
    val navigateBack: () -> Unit = {
        navController.navigateUp()
    }
    val navigateToConfirmQuitDialog: () -> Unit = {
        navController.navigate(TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsQuitDialog())
    }

    /**
     * The email is passed as the sent screen's navigation argument.
     */
    val navigateToSendingSuccess: (String) -> Unit = { email ->
        navController.navigate(
            TicketsCsOtherDemandFillRequestNewFragmentDirections.toCsFormSentFragment(email)
        )
    }
}
