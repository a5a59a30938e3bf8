package fr.galrotec.library.idfmconnect.repository

import fr.galrotec.domain.authentication.models.UserDomain

interface IdfmConnectUserLocalRepository {
    /**
     * The user held locally, or a failure when none is set.
     */
    fun getUser(): Result<UserDomain>

    fun setUser(userDomain: UserDomain)

    fun invalidateUser()
}
