/*
 * Calls AuthAuthenticator.authenticate directly with hand-built 401 responses to a POST carrying
 * an empty form body, using a refresh stub that counts calls and returns a fixed AuthResponse. The
 * tests show that the refresh result decides between a rebuilt request and null, and that a prior
 * response on the 401 stops the refresh from being called at all.
 */
package fr.galrotec.library.api.account.auth

import fr.galrotec.library.api.bff.auth.AuthResponse
import fr.galrotec.library.api.bff.auth.RefreshConnectUseCase
import fr.galrotec.library.auth.data.model.AuthCredentials
import okhttp3.FormBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The token refresh on a 401 of the account API: the refreshed token is sent again in the form
 * body, a failed refresh hands the 401 back, and a second 401 does not refresh again.
 */
class AuthAuthenticatorTest {

    /**
     * Counts refreshToken calls so a test can tell whether the authenticator asked for new tokens.
     */
    private class CountingRefresh(private val response: AuthResponse) : RefreshConnectUseCase {
        var calls = 0
        override suspend fun refreshToken(): AuthResponse {
            calls++
            return response
        }
    }

    private val request = Request.Builder()
        .url("https://account.example/alerting/periods")
        .post(FormBody.Builder().build())
        .build()

    /**
     * A 401 answer to the shared request; passing a prior response makes it the answer to an
     * already retried request.
     */
    private fun unauthorized(prior: Response? = null) = Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(401)
        .message("Unauthorized")
        .priorResponse(prior)
        .build()

    @Test
    fun `a first 401 is retried with the refreshed access token`() {
        val refresh = CountingRefresh(AuthResponse.Success(AuthCredentials("new-access", "refresh", "id")))

        // The route argument is null; the authenticator is expected to work from the response
        // alone.
        val retried = AuthAuthenticator(refresh).authenticate(null, unauthorized())

        assertEquals(1, refresh.calls)
        assertEquals(request.url, retried?.url)
        // The rebuilt body holds only access_token set to the refreshed access token, so the empty
        // original form gains exactly that field.
        assertEquals("access_token=new-access", Buffer().also { retried!!.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun `a failed refresh hands the 401 back`() {
        val refresh = CountingRefresh(AuthResponse.Error(IllegalStateException("expired"), "", ""))

        assertNull(AuthAuthenticator(refresh).authenticate(null, unauthorized()))
        assertEquals(1, refresh.calls)
    }

    @Test
    fun `a 401 on a request already retried does not refresh again`() {
        val refresh = CountingRefresh(AuthResponse.Success(AuthCredentials("new-access", "refresh", "id")))

        // A refresh count of zero shows the prior-response check comes before any refresh.
        assertNull(AuthAuthenticator(refresh).authenticate(null, unauthorized(prior = unauthorized())))
        assertEquals(0, refresh.calls)
    }
}
