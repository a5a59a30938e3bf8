package com.calvevel.account.service.user

import com.calvevel.account.model.User

interface IUserService {
    /**
     * onError takes an Exception, so a thrown Error does not fit this callback type.
     */
    fun fetchUserData(onSuccess: (User) -> Unit, onError: (Exception) -> Unit)

    /**
     * Suspending form; the outcome arrives as a Result.
     */
    suspend fun fetchUserDataFromAccessToken(): Result<User>
}
