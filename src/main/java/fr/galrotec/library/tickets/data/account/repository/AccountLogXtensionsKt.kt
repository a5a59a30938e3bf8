package fr.galrotec.library.tickets.data.account.repository

import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsAccountError

/**
 * Nested errors are converted recursively; a null errors list stays null rather than empty.
 */
fun RemoteTicketsAccountError.toAccountError(): TicketsErrorLogger.AccountError {
    return TicketsErrorLogger.AccountError(
        error = error,
        errorDescription = errorDescription,
        errors = errors?.map { it.toAccountError() }
    )
}
