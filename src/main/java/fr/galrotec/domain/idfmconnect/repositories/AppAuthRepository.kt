/*
 * Defines suspending login, session check, token refresh, user lookup and logout operations, each
 * returning its outcome wrapped in Result.
 */
package fr.galrotec.domain.idfmconnect.repositories

import fr.galrotec.domain.idfmconnect.models.IdfmTokensDomain
import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain

interface AppAuthRepository {
    suspend fun login(): Result<Unit>
    suspend fun isLogged(): Result<Boolean>
    suspend fun refreshToken(): Result<IdfmTokensDomain>
    suspend fun getUserData(): Result<IdfmUserDomain>
    suspend fun logout(): Result<Unit>
}
