/*
 * The app's auth source: load user data, log in and out, watch the logged-in state as a Flow, and
 * refresh with an optional force.
 */
package fr.galrotec.domain.authentication.datasource

import fr.galrotec.domain.authentication.models.UserDomain
import kotlinx.coroutines.flow.Flow

interface AppAuthDataSource {
    suspend fun getUserData(): Result<UserDomain>

    suspend fun login(): fr.galrotec.domain.authentication.datasource.RemoteLoginResult

    suspend fun logout()

    fun isLogged(): Flow<Boolean>

    suspend fun refresh(forceRefresh: Boolean): fr.galrotec.domain.authentication.datasource.RemoteRefreshResult
}
