/*
 * Adds the stored access token to each outgoing request when one is saved, and otherwise forwards
 * the request unchanged.
 */
package fr.galrotec.library.api.account.auth

import fr.galrotec.library.auth.data.AuthDataPreferenceModule
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.core.api.utils.addAccessToken
import fr.galrotec.library.core.prefs.JsonPreference
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    @AuthDataPreferenceModule.AuthData private val authData: JsonPreference<AuthCredentials>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Preferences are read on every request, so a token saved later is used without rebuilding
        // the client.
        return if (authData.get()?.accessToken != null) {
            val newRequest = originalRequest.addAccessToken(authData.get()?.accessToken.toString())
            chain.proceed(newRequest)
        } else {
            chain.proceed(originalRequest)
        }
    }
}
