/*
 * Maps a remote account error to the logger's AccountError by copying the code and description and
 * converting each nested error recursively; a null nested list stays null.
 */
package fr.galrotec.library.tickets.data.account.repository

import fr.galrotec.library.tickets.common.core.TicketingErrorLogger
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsAccountError

fun RemoteTicketsAccountError.toAccountError(): TicketingErrorLogger.AccountError {
    return TicketingErrorLogger.AccountError(
        error,
        errorDescription,
        errors?.map { it.toAccountError() }
    )
}
