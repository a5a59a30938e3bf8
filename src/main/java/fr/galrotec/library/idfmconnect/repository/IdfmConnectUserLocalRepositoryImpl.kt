/*
 * Keeps one user in memory for the life of this instance: setUser replaces it, invalidateUser
 * clears it, and getUser fails until a user is set again.
 */
package fr.galrotec.library.idfmconnect.repository

import fr.galrotec.domain.authentication.models.UserDomain
import javax.inject.Inject

class IdfmConnectUserLocalRepositoryImpl @Inject constructor() : IdfmConnectUserLocalRepository {
    private var user: UserDomain? = null

    override fun getUser(): Result<UserDomain> = user?.let {
        Result.success(it)
    } ?: Result.failure(Exception("User is null"))

    override fun invalidateUser() {
        this.user = null
    }

    override fun setUser(userDomain: UserDomain) {
        this.user = userDomain
    }
}
