/*
 * Outcomes of the create tap-to-use operation, separating token, network and general failures,
 * none of which carries any detail.
 */
package fr.galrotec.library.tickets.data.backup.model

sealed interface TicketsCreateTapToUseResult {
    data object Success : TicketsCreateTapToUseResult
    data object TokenError : TicketsCreateTapToUseResult
    data object Error : TicketsCreateTapToUseResult
    data object NetworkError : TicketsCreateTapToUseResult
}
