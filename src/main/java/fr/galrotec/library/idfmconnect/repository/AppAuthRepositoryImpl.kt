/*
 * Implements the domain auth repository over an auth data source (login state, login, logout,
 * token refresh) and the account UserRepository (profile data). Each outcome is wrapped in a
 * Result, and library models are mapped to domain ones.
 */
package fr.galrotec.library.idfmconnect.repository

import fr.galrotec.domain.idfmconnect.models.IdfmTokensDomain
import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.domain.idfmconnect.repositories.AppAuthRepository
import fr.galrotec.library.idfmconnect.datasource.AppAuthDataSource
import fr.galrotec.library.idfmconnect.mappers.toDomain

import com.calvevel.account.repository.user.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

internal class AppAuthRepositoryImpl @Inject constructor(
    private val appAuthDataSource: AppAuthDataSource,
    private val userRepository: UserRepository
) : AppAuthRepository {

    /**
     * No runCatching here: userInfo already returns a Result, so only its success value is mapped.
     */
    override suspend fun getUserData(): Result<IdfmUserDomain> =
        userRepository.userInfo().map { it.toDomain() }

    override suspend fun isLogged(): Result<Boolean> = runCatching {
        // Reads just the current value of the login-state flow, then stops collecting.
        appAuthDataSource.isLogged.first()
    }

    override suspend fun login(): Result<Unit> =
        runCatching { appAuthDataSource.login() }

    override suspend fun logout(): Result<Unit> =
        runCatching { appAuthDataSource.logout() }

    override suspend fun refreshToken(): Result<IdfmTokensDomain> =
        runCatching { appAuthDataSource.refresh().toDomain() }

}
