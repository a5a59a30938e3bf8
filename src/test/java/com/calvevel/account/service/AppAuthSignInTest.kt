/*
 * Drives AuthenticationService through an AppAuth sign-in under Robolectric, with a MockWebServer
 * over https standing in for the identity provider and a fake browser package installed so the
 * authorization page has an activity to open in. setUp must run before each test: it swaps the JVM
 * default SSL socket factory for one that trusts the test authority, and tearDown puts the saved
 * platform factory back so later tests in the same JVM see it again. The nonce field links the
 * browser step to the token answer: the test reads it from the authorization URL, and the
 * dispatcher copies it into the ID token. The second test only checks lookup of the registered
 * service by issuer.
 */
package com.calvevel.account.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Sign-in through AppAuth as the app runs it: the issuer's discovery, the browser page (its redirect to the app
 * with a code), then the code exchanged at the token endpoint; the service ends signed in with that answer's tokens.
 * AppAuth only talks https: the server has a certificate of the test's own authority, which the JVM trusts here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAuthSignInTest {

    /**
     * Self-signed authority that signs the server's certificate; certificateAuthority(0) allows no
     * intermediate authorities below it.
     */
    private val authority = HeldCertificate.Builder().certificateAuthority(0).build()
    private val server = MockWebServer()
    /**
     * Saved before setUp replaces the default, so tearDown can restore it.
     */
    private val platformSockets: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null until the test reads it from the browser intent; the dispatcher reads it only when
     * /realm/token is requested, so it must be set before the code exchange or the ID token would
     * carry "nonce":"null".
     */
    private var nonce: String? = null

    /**
     * Builds an unsigned token: the {"alg":"none"} header and the claims are each
     * base64url-encoded without padding and joined with a dot, then a literal "sig" part is
     * appended after a further dot. Discovery lists "none" as the only signing algorithm, which
     * matches this header.
     */
    private fun jwt(claims: String) = listOf("""{"alg":"none"}""", claims)
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".sig"

    @Before
    fun setUp() {
        // Leaf certificate naming the server's host, signed by the test authority, so host name
        // checks on the client side pass.
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(server.hostName).signedBy(authority).build()
        // The second argument leaves proxy tunnelling off.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // HttpsURLConnection instances opened after this trust certificates signed by the test
        // authority, which is how the KDoc's "the JVM trusts here" is achieved.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(authority.certificate).build().sslSocketFactory(),
        )
        // Answers by path rather than from a queue, so the outcome does not depend on how many
        // requests arrive or in what order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val issuer = server.url("/realm/").toString()
                // Only discovery and token are served; any other path, such as the advertised jwks
                // URL, gets 404.
                return when (request.path) {
                    "/realm/.well-known/openid-configuration" -> MockResponse().setBody(
                        """{"issuer":"$issuer","authorization_endpoint":"${issuer}authorize","token_endpoint":"${issuer}token",
                        "jwks_uri":"${issuer}jwks","response_types_supported":["code"],"subject_types_supported":["public"],
                        "id_token_signing_alg_values_supported":["none"]}""",
                    )
                    "/realm/token" -> {
                        // JWT times are in whole seconds; exp one hour after iat matches the
                        // expires_in of 3600.
                        val now = System.currentTimeMillis() / 1000
                        // Claims chosen to match the sign-in: iss equals the discovery issuer, aud
                        // equals the clientId "app", and nonce is the one sent with the
                        // authorization request.
                        val id = jwt("""{"iss":"$issuer","sub":"u1","aud":"app","iat":$now,"exp":${now + 3600},"nonce":"$nonce"}""")
                        MockResponse().setBody(
                            """{"access_token":"access-1","id_token":"$id","refresh_token":"refresh-1","token_type":"Bearer","expires_in":3600}""",
                        )
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // a browser on the phone, which AppAuth looks for
        val browser = PackageInfo().apply {
            packageName = "test.browser"
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = "test.browser" }
        }
        // The package, its Main activity and a VIEW filter with BROWSABLE on http and https are
        // registered, so an https authorization URL resolves to test.browser.
        shadowOf(app.packageManager).installPackage(browser)
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("test.browser", "test.browser.Main"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("test.browser", "test.browser.Main"),
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            },
        )
    }

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets)
        server.shutdown()
    }

    /**
     * Polls up to 500 times, each time running the tasks posted to the paused main looper and then
     * sleeping 10 ms, so it waits about 5 s plus looper work before failing with "timed out".
     * Idling is needed because posted main-thread work runs only when the looper is idled; the
     * sleep gives background network calls time to finish.
     */
    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun `the code from the sign-in page is exchanged for the tokens, and the service is signed in`() {
        // The issuer ends with "/" and points at the mock server; the custom-scheme redirect URL
        // is the one built into the redirect below.
        val configuration = AuthenticationConfiguration.Custom(
            issuer = server.url("/realm/").toString(), clientId = "app", redirectUrl = "com.example.app:/oauth2redirect",
            scope = "openid email profile", additionalParameters = emptyMap(), configurationName = "test",
            uiLocales = "fr-FR", prompt = "login",
        )
        // The unconfined scope resumes coroutines on whichever thread completes them. The provider
        // always returns the configuration above and ignores writes.
        val service = AuthenticationService(
            app,
            authConfigurationProvider = object : AuthConfigurationProvider {
                override fun getAuthConfiguration() = configuration
                override fun setAuthConfiguration(authenticationConfiguration: AuthenticationConfiguration) = Unit
            },
            scope = CoroutineScope(Dispatchers.Unconfined),
        )
        var signedIn = false
        // The error callback rethrows whatever it receives.
        service.login({ signedIn = true }, { throw it })

        // login starts an activity only after discovery completes, so the test waits for it to be
        // recorded.
        until { shadowOf(app).peekNextStartedActivity() != null }
        // Runs AppAuth's management activity with the started intent; setup() makes it start the
        // browser intent that is read next.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = shadowOf(management.get()).nextStartedActivity
        assertEquals("test.browser", page.`package`)
        // Captured here, before the redirect is delivered, so the token answer can echo it.
        nonce = page.data!!.getQueryParameter("nonce")
        // The state is copied from the request so that the response matches it; c1 is the code to
        // be exchanged.
        val redirect = Uri.parse("com.example.app:/oauth2redirect?code=c1&state=${page.data!!.getQueryParameter("state")}")
        // Delivering the redirect as a new intent and resuming the activity lets the code exchange
        // proceed.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect)).resume()

        // Waits for the success callback; access-1 is the access token from the token answer.
        until { signedIn }
        assertEquals("access-1", service.getAccessToken())
        // The first recorded request is discovery; the second is the token request, whose form
        // body carries code=c1.
        server.takeRequest()
        assertTrue(server.takeRequest().body.readUtf8().contains("code=c1"))
    }

    @Test
    fun `a sign-in answer whose issuer lacks the trailing slash reaches the registered service`() {
        // This issuer is never contacted; the test only needs the service to exist.
        val configuration = AuthenticationConfiguration.Custom(
            issuer = "https://auth.example.com/realm/", clientId = "app", redirectUrl = "com.example.app:/oauth2redirect",
            scope = "openid", additionalParameters = emptyMap(), configurationName = "test", uiLocales = "fr-FR", prompt = "login",
        )
        val service = AuthenticationService(
            app,
            authConfigurationProvider = object : AuthConfigurationProvider {
                override fun getAuthConfiguration() = configuration
                override fun setAuthConfiguration(authenticationConfiguration: AuthenticationConfiguration) = Unit
            },
            scope = CoroutineScope(Dispatchers.Unconfined),
        )

        // The issuer lacks the trailing slash that the configuration has, and resolve still
        // returns the instance created just above.
        assertSame(service, AuthServiceHolder.resolve("https://auth.example.com/realm"))
    }
}
