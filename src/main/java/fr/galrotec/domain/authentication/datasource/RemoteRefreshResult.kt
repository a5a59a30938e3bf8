/*
 * Lists the four outcomes of a remote token refresh: only success carries new tokens, and callers
 * branch exhaustively over the sealed cases.
 */
package fr.galrotec.domain.authentication.datasource

import fr.galrotec.domain.authentication.models.AppAuthTokensDomain

sealed interface RemoteRefreshResult {
    data class Success(val authToken: AppAuthTokensDomain) : RemoteRefreshResult
    data object Error : RemoteRefreshResult
    data object NetworkError : RemoteRefreshResult
    data object SessionExpired : RemoteRefreshResult
}
