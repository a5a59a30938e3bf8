package fr.galrotec.domain.authentication.repositories

import fr.galrotec.domain.authentication.models.UserDomain
import kotlinx.coroutines.flow.Flow

/**
 * Entry point for authentication process. This repository will be responsible for launching
 * an authentication process.
 */
interface AppAuthRepository {

    /**
     * Check if current user is logged
     * @return a [Result] of a [Boolean] indicating current user login state.
     */
    suspend fun isLogged(): Result<Boolean>

    /**
     * Perform digital authentication process
     */
    suspend fun login(): fr.galrotec.domain.authentication.repositories.LoginResult

    /**
     * Perform an authenticated logout.
     */
    suspend fun logout(): Result<Unit>

    /**
     * Refresh tokens if needed.
     * @param forceRefresh whether or not we should refresh tokens anyway
     * @return A [RefreshResult]
     */
    suspend fun refreshToken(forceRefresh: Boolean = true): fr.galrotec.domain.authentication.repositories.RefreshResult

    /**
     * Get connected user data
     */
    suspend fun getUserData(): Result<UserDomain>

    /**
     * Create a [Flow] with connected user
     */
    suspend fun userFlow(): Flow<UserDomain?>
}
