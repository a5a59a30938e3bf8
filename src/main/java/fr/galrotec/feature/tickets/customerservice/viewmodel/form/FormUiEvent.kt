/*
 * One-shot form events: exit confirmation, quitting, attachment picking or rejection, send
 * failure, success carrying the user's email, and login retry.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

sealed interface FormUiEvent {

    data object ConfirmExit: FormUiEvent

    data object Quit: FormUiEvent

    data object AttachmentPickLocation : FormUiEvent

    data object FormSendingFailure: FormUiEvent

    data object AttachmentInvalidFileType: FormUiEvent

    data object AttachmentFileSizeTooLarge: FormUiEvent

    data class FormSuccessfullySent( val userEmail: String) : FormUiEvent

    data object RetryLogin : FormUiEvent
}
