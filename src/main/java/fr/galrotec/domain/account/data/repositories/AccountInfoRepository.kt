package fr.galrotec.domain.account.data.repositories

import androidx.annotation.WorkerThread
import fr.galrotec.domain.account.data.models.PaymentAccountInfo

/**
 * Every getter and method is marked for worker threads, so none should be read from the main
 * thread.
 */
interface AccountInfoRepository {
    @get:WorkerThread
    val userId: String?

    @get:WorkerThread
    val idToken: String?

    @get:WorkerThread
    val idTokenExpireAt: Long?

    @get:WorkerThread
    val userToken: String?

    @get:WorkerThread
    val accountInfo: PaymentAccountInfo?

    @WorkerThread
    fun removeAuthenticationData()

    @WorkerThread
    fun isAuthenticated(): Boolean
}
