package fr.galrotec.domain.authentication.repositories

import fr.galrotec.domain.authentication.models.AppAuthTokensDomain

/**
 * Result class for the refreshToken operation
 */
sealed interface RefreshResult {
    /**
     * Emitted when token was successfully refreshed
     * @param authToken the new set of refreshed tokens
     */
    data class Success(val authToken: AppAuthTokensDomain) : fr.galrotec.domain.authentication.repositories.RefreshResult

    /**
     * Emitted when session has expired.
     */
    data object SessionExpired : fr.galrotec.domain.authentication.repositories.RefreshResult

    /**
     * Emitted while calling [AppAuthRepository.refreshToken] in case of an error.
     */
    data object Error : fr.galrotec.domain.authentication.repositories.RefreshResult

    /**
     * Emitted while calling [AppAuthRepository.refreshToken] in case of network error.
     */
    data object NetworkError : fr.galrotec.domain.authentication.repositories.RefreshResult
}
