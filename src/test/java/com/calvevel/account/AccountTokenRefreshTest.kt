/*
 * Exercises the refresh path of authenticated HTTP calls against a local TLS server. setUp creates
 * a self-signed certificate that OkHttp and the default HttpsURLConnection factory both trust. It
 * also sets up a dispatcher that answers the token endpoint with the current tokenAnswer and
 * accepts API calls only with the new access token, a service that starts logged in, and a client
 * with the bearer interceptor and the authenticator. Each test sets tokenAnswer, calls the API
 * through callApi, which pumps the main looper while it waits, and then checks the recorded
 * requests in order.
 */
package com.calvevel.account

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.network.bearer.AppAuthAuthenticator
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import com.calvevel.account.repository.authentication.IAuthStateRepository
import com.calvevel.account.service.AuthenticationService
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's token refresh as the app's authenticated calls use it: the bearer interceptor
 * puts the access token on each call, and on a 401 the authenticator refreshes the tokens at the
 * token endpoint (through AppAuth) and replays the call. The API and the token endpoint are a local
 * MockWebServer over TLS (AppAuth only talks https).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTokenRefreshTest {

    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A single worker thread makes the blocking call, so the test thread stays free to drive the
     * main looper.
     */
    private val background = Executors.newSingleThreadExecutor()
    private lateinit var client: OkHttpClient
    private lateinit var service: AuthenticationService

    /** What the token endpoint answers to a refresh. */
    private var tokenAnswer: MockResponse = MockResponse()

    @Before
    fun setUp() {
        // The certificate names localhost, so hostname checks pass for the server's URLs.
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        // The second argument turns off proxy tunnelling; the server presents the held
        // certificate.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        val trust = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
        // Set process-wide because AppAuth makes its token request through HttpsURLConnection, not
        // through the OkHttp client, and would otherwise reject the self-signed certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory())
        server.dispatcher = object : Dispatcher() {
            // Routes by path. "/token" gets whatever tokenAnswer holds when the request arrives,
            // so each test sets it before calling. Every other path answers 200 "ok" only with
            // Bearer new-access and 401 otherwise, so the first call, made with old-access, always
            // gets 401.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/token" -> tokenAnswer
                else -> if (request.getHeader("Authorization") == "Bearer new-access") {
                    MockResponse().setBody("ok")
                } else {
                    MockResponse().setResponseCode(401)
                }
            }
        }
        server.start()

        // The issuer and the client id match the iss and aud claims that idToken writes.
        val configuration = AuthenticationConfiguration.Custom(
            issuer = "https://issuer.example/realms/app/",
            clientId = CLIENT_ID,
            redirectUrl = "com.example.app:/oauth2redirect",
            scope = "openid email profile",
            additionalParameters = emptyMap(),
            configurationName = "test",
            uiLocales = "fr-FR",
            prompt = "login",
        )
        // The in-memory repository hands out the state built by loggedInState, whose token
        // endpoint is this server's /token.
        service = AuthenticationService(
            application = ApplicationProvider.getApplicationContext(),
            stateRepository = MemoryAuthStateRepository(loggedInState()),
            authConfigurationProvider = object : AuthConfigurationProvider {
                override fun getAuthConfiguration() = configuration
                override fun setAuthConfiguration(authenticationConfiguration: AuthenticationConfiguration) = Unit
            },
            scope = scope,
        )
        // Awaited here so that its work is done before any call is made.
        runBlocking { service.initAuthData() }

        // Trusts the same certificate. OkHttp consults the authenticator on each 401 response, so
        // a refused call can be retried with new credentials.
        client = OkHttpClient.Builder()
            .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager)
            .addInterceptor(AppAuthBearerInterceptor(service))
            .authenticator(AppAuthAuthenticator(service))
            .build()
    }

    @After
    fun tearDown() {
        server.shutdown()
        background.shutdownNow()
        scope.cancel()
    }

    @Test
    fun `a 401 refreshes the tokens and replays the call with the new access token`() {
        // A successful refresh returns new-access, the only token the API accepts, along with a
        // rotated refresh token.
        tokenAnswer = MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"access_token":"new-access","token_type":"Bearer","expires_in":3600,""" +
                """"refresh_token":"refresh-2","id_token":"${idToken()}"}""",
        )

        // Three requests are expected in this order: /api/user with old-access gets 401, then the
        // refresh at /token, then the replay with new-access gets "ok".
        val response = callApi()

        assertEquals(200, response.code)
        assertEquals("ok", response.body?.string())
        val first = server.takeRequest()
        assertEquals("Bearer old-access", first.getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/token", refresh.path)
        val form = refresh.body.readUtf8()
        // The refresh is a form post carrying the grant type and refresh-1, the refresh token from
        // loggedInState.
        assertEquals(true, form.contains("grant_type=refresh_token"))
        assertEquals(true, form.contains("refresh_token=refresh-1"))
        assertEquals("Bearer new-access", server.takeRequest().getHeader("Authorization"))
        assertEquals("new-access", service.getAccessToken())
    }

    @Test
    fun `a refused refresh lets the 401 reach the caller without replaying the call`() {
        tokenAnswer = MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
            .setBody("""{"error":"invalid_grant"}""")

        val response = callApi()

        // Only two requests reach the server, the first call and the refresh; with no replay,
        // OkHttp returns the original 401.
        assertEquals(401, response.code)
        assertEquals(2, server.requestCount)
        // The refused grant ends the session: no access token is sent any more.
        assertNull(service.getAccessToken())
    }

    /** Runs the call off the main thread and runs AppAuth's main-thread callbacks meanwhile. */
    private fun callApi(): Response {
        val call: Future<Response> = background.submit(Callable {
            client.newCall(Request.Builder().url(server.url("/api/user")).build()).execute()
        })
        // Polls every 10 ms for up to 20 s and idles the main looper each round, so main-thread
        // callbacks posted during the refresh run. Without this, a call that waits on such a
        // callback would never finish.
        val deadline = System.currentTimeMillis() + 20_000
        while (!call.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After the deadline, get waits one more second and then throws TimeoutException, failing
        // the test; an exception thrown by the call comes out as ExecutionException.
        return call.get(1, TimeUnit.SECONDS)
    }

    /** Logged in with an access token and a refresh token issued by the local token endpoint. */
    private fun loggedInState(): AuthState {
        // Both endpoints point at the local server, so a refresh from this state takes the
        // dispatcher's "/token" branch.
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse(server.url("/authorize").toString()),
            Uri.parse(server.url("/token").toString()),
        )
        val authorizationRequest = AuthorizationRequest.Builder(
            configuration, CLIENT_ID, ResponseTypeValues.CODE, Uri.parse("com.example.app:/oauth2redirect"),
        ).build()
        val authorizationResponse = AuthorizationResponse.Builder(authorizationRequest)
            .setAuthorizationCode("code")
            .build()
        val state = AuthState(authorizationResponse, null)
        // The access token expires an hour from now, so AuthState does not refresh it ahead of
        // time and the first call goes out with old-access; only the 401 starts the refresh.
        state.update(
            TokenResponse.Builder(authorizationResponse.createTokenExchangeRequest())
                .setTokenType("Bearer")
                .setAccessToken("old-access")
                .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000)
                .setRefreshToken("refresh-1")
                .setIdToken(idToken())
                .build(),
            null,
        )
        return state
    }

    /** An unsigned id token with the claims AppAuth checks (issuer, audience, times). */
    private fun idToken(): String {
        // Seconds, the unit of JWT time claims: exp is an hour after iat.
        val now = System.currentTimeMillis() / 1000
        // Base64url with no padding and no line breaks, the encoding of JWT segments.
        fun part(json: String) =
            Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The header says alg none and the last segment is a literal, so the token carries no real
        // signature; only its claims are read.
        return part("""{"alg":"none"}""") + "." +
            part("""{"iss":"https://issuer.example/realms/app/","sub":"user-1","aud":"$CLIENT_ID","exp":${now + 3600},"iat":$now}""") +
            ".sig"
    }

    /**
     * Returns the state given at construction on every read, and clear and write do nothing, so
     * each read yields that same AuthState object.
     */
    private class MemoryAuthStateRepository(private val state: AuthState) : IAuthStateRepository {
        private var issuer: String? = null
        override suspend fun clearAuthState(scheme: String) = Unit
        override suspend fun writeAuthState(state: AuthState?, scheme: String) = Unit
        override fun getAuthState(scheme: String): Flow<AuthState> = flowOf(state)
        override fun setIssuer(newIssuer: String?) {
            issuer = newIssuer
        }
        override fun getIssuer(): String? = issuer
    }

    private companion object {
        const val CLIENT_ID = "client-id"
    }
}
