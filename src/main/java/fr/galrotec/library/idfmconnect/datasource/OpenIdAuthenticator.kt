/*
 * An OkHttp Authenticator that, on a first 401, attempts a blocking token refresh and then lets
 * appAuthAuthenticator build the retry request. Any other response returns null, which makes
 * OkHttp stop and hand the response back.
 */
package fr.galrotec.library.idfmconnect.datasource

import com.calvevel.account.network.bearer.AppAuthAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class OpenIdAuthenticator @Inject constructor(
    private val refreshTokenAdaptor: RefreshTokenAdaptor,
    private val appAuthAuthenticator: AppAuthAuthenticator,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A null priorResponse means this 401 did not follow an earlier attempt. A 401 on the
        // retried request has a prior response, falls to null, and ends the chain.
        when {
            /*
             Make sure we are not stuck in a refresh loop
             */
            (response.code == 401 && response.priorResponse == null) -> {
                try {
                    // Runs synchronously because authenticate is called on OkHttp's request
                    // thread; failures are swallowed so the delegate still runs.
                    refreshTokenAdaptor.refreshAccessTokenSync()
                } catch (e: Exception) {
                    // Ignore, AppAuth will take care of it
                }
                return appAuthAuthenticator.authenticate(route, response)
            }
            else -> return null
        }
    }
}
