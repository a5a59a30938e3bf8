/*
 * Sealed outcome of loading user consents: Success carries the consents, while NetworkError and
 * Error are singletons with no payload whose toString gives their bare names.
 */
package fr.galrotec.library.consent.data.model

sealed class UserConsentsResult {

    data object Error : UserConsentsResult() {
        override fun toString(): String {
            return "Error"
        }
    }

    data object NetworkError : UserConsentsResult() {
        override fun toString(): String {
            return "NetworkError"
        }
    }

    data class Success(val userConsents: UserConsents) : UserConsentsResult()
}
