/*
 * Holds the other-demand form's navigation as lambdas. Back pops the stack. Attachment choice,
 * invalid format, invalid size, quit confirmation and send error each open a destination named as
 * a dialog, and a successful send opens the sent screen.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsOtherDemandFillRequestNewFragmentDirections

class CsOtherDemandNavigationActions(
  navController: NavController,
  directions: TicketsCsOtherDemandFillRequestNewFragmentDirections.Companion
) {

  val navigateBack: () -> Unit = { navController.navigateUp() }
  val navigateToAddAttachmentDialog: () -> Unit =
    { navController.navigate(directions.toCsAttachmentLocationDialog()) }
  val navigateToFileFormatAttachmentError: () -> Unit =
    { navController.navigate(directions.toCsInvalidFileFormatDialog()) }
  val navigateToFileTooLargeAttachmentError: () -> Unit =
    { navController.navigate(directions.toCsInvalidFileSizeDialog()) }
  val navigateToConfirmQuitDialog: () -> Unit =
    { navController.navigate(directions.toCsQuitDialog()) }
  /**
   * The user's email is the only argument and reaches the sent screen unchanged.
   */
  val navigateToSendingSuccess: (String) -> Unit =
    { userEmail -> navController.navigate(directions.toCsFormSentFragment(userEmail)) }
  val navigateToSendingError: () -> Unit = { navController.navigate(directions.toCsErrorDialog()) }

}
