/*
 * Refreshes the access token synchronously by blocking the calling thread on a coroutine, and uses
 * a mutex so that concurrent refreshes run one after another.
 */
package fr.galrotec.library.tickets.datasource.common.api

import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.exception.MissingAccessToken
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.SessionExpired
import com.calvevel.account.utils.extension.AuthenticationServiceUtils
import fr.galrotec.library.core.api.model.CannotRefreshTokenException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class RefreshTokenAdaptorImpl @Inject constructor(
    private val authService: AuthenticationService
) : RefreshTokenAdaptor {

    /**
     * Every call on this instance shares this lock, so two threads asking for a refresh never
     * reach the authentication service at the same time.
     */
    private val refreshMutex: Mutex = Mutex()

    @Throws(
        MissingAccessToken::class,
        MissingIdToken::class,
        SessionExpired::class,
        java.lang.Exception::class
    )
    override fun refreshAccessTokenSync(): String {
        return runBlocking {
            refreshMutex.withLock {
                try {
                    val tokens = AuthenticationServiceUtils.refresh(authService, true)
                    tokens.accessToken
                } catch (e: SessionExpired) {
                    throw CannotRefreshTokenException()
                } catch (e: Exception) {
                    Timber.d(e)
                    throw e
                }
            }
        }
    }

}
