/*
 * Handles 401 responses for OkHttp by refreshing the token through RefreshConnectUseCase and
 * retrying the request with the new access token.
 */
package fr.galrotec.library.api.account.auth

import fr.galrotec.library.api.bff.auth.AuthResponse
import fr.galrotec.library.api.bff.auth.RefreshConnectUseCase
import fr.galrotec.library.core.api.utils.addAccessToken
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthAuthenticator @Inject constructor(
    private val refreshConnectUseCase: RefreshConnectUseCase
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A null priorResponse means this is the first response of the call, so the refresh runs
        // once; a 401 on the retried request falls to null.
        return if (response.code == 401 && response.priorResponse == null) {
            // authenticate must return synchronously, so this blocks the OkHttp thread until the
            // suspending refresh finishes.
            runBlocking {
                when (val refreshResponse = refreshConnectUseCase.refreshToken()) {
                    is AuthResponse.Success -> {
                        response.request.addAccessToken(refreshResponse.authCredentials.accessToken)
                    }

                    is AuthResponse.Error -> {
                        // Returning null makes OkHttp give the original 401 response back to the
                        // caller.
                        null
                    }
                }
            }
        } else {
            null
        }
    }
}
