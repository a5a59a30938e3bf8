/*
 * Lists two failure cases: an invalid token, or an error carrying a reason.
 */
package fr.galrotec.domain.tickets.usecases.nlp

sealed interface InitSepaCause {
    data object InvalidToken : InitSepaCause
    data class Error(val reason: String) : InitSepaCause
}
