/*
 * Two singleton outcomes of a login, Success or Error.
 */
package fr.galrotec.domain.authentication.repositories

sealed interface LoginResult {
    data object Success : LoginResult
    data object Error : LoginResult
}
