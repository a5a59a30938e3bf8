/*
 * Success holds the result value; Failure holds the Exception raised instead.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

sealed class OperationResult<out R> {
    data class Success<out R>(
        val result: R,
    ) : OperationResult<R>()

    data class Failure<out R>(
        val cause: Exception,
    ) : OperationResult<R>()
}
