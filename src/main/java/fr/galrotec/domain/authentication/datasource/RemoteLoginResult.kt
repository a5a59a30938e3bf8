package fr.galrotec.domain.authentication.datasource

/**
 * A closed set of two singleton outcomes, each the only value of its class.
 */
sealed interface RemoteLoginResult {
    data object Success : RemoteLoginResult
    data object Error : RemoteLoginResult
}
