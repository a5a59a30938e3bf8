/*
 * Declares worker-thread reads of stored authentication data (user id, tokens, token expiry,
 * payment account info) and their removal; each getter's return type allows null.
 */
package fr.galrotec.domain.account.data.repositories

import androidx.annotation.WorkerThread
import fr.galrotec.domain.account.data.models.PaymentAccountInfo

interface AccountInfoRepository {
    @WorkerThread
    fun getUserId(): String?

    @WorkerThread
    fun getIdToken(): String?

    @WorkerThread
    fun getIdTokenExpireAt(): Long?

    @WorkerThread
    fun getUserToken(): String?

    @WorkerThread
    fun getAccountInfo(): PaymentAccountInfo?

    @WorkerThread
    fun removeAuthenticationData()

    /**
     * Must be called off the main thread, like the other members here.
     */
    @WorkerThread
    fun isAuthenticated(): Boolean
}
