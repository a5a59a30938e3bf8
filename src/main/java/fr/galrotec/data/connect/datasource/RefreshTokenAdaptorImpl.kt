/*
 * Gives blocking callers a fresh access token by forcing a refresh on the authentication service.
 * A mutex shared by all calls on one instance lets only one refresh run at a time.
 */
package fr.galrotec.data.connect.datasource

import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.exception.MissingAccessToken
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.SessionExpired
import com.calvevel.account.utils.extension.refresh
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

internal class RefreshTokenAdaptorImpl
    @Inject
    constructor(
        service: AuthenticationService,
    ) : RefreshTokenAdaptor {
        private val authService: AuthenticationService = service
        private val refreshMutex = Mutex()

        @Throws(MissingAccessToken::class, MissingIdToken::class, SessionExpired::class, Exception::class)
        override fun refreshAccessTokenSync(): String {
            // runBlocking holds the calling thread until the refresh finishes, so code that cannot
            // suspend can still call this.
            return runBlocking {
                refreshMutex.lock()
                try {
                    authService.refresh(true).accessToken
                } catch (ex: Exception) {
                    Timber.d(ex)
                    // Logs the exception and rethrows it unchanged, so callers see the exception
                    // types listed in @Throws.
                    throw ex
                } finally {
                    // Unlocking in finally releases the mutex on success and failure alike, so a
                    // failed refresh does not block later callers.
                    refreshMutex.unlock()
                }
            }
        }
    }
