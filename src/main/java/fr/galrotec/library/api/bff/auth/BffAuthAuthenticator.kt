/*
 * Retries a request that got HTTP 401 once: it fetches a fresh access token synchronously through
 * the refresh adaptor and puts it on the request. Any other response, or a failed refresh, returns
 * null, and OkHttp then gives up.
 */
package fr.galrotec.library.api.bff.auth

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.core.api.utils.addAuthorizationHeader
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class BffAuthAuthenticator @Inject constructor(
    @BonjourAppAuth private val refreshTokenAdaptor: RefreshTokenAdaptor,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? =

        when {
            // A null priorResponse limits this to the first 401, so a token that is still rejected
            // after a refresh does not loop forever.
            response.code == 401 && response.priorResponse == null -> {
                Timber.d("[Account] Authentification pour réponse : %s", response)
                try {
                    val refreshToken = refreshTokenAdaptor.refreshAccessTokenSync()
                    response.request.addAuthorizationHeader(refreshToken)
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }

}
