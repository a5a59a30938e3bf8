/*
 * Builds ConnectDeviceRepositoryImpl against a MockWebServer, with the push token and the
 * installation GUID held in SharedPreferences-backed StringPreferences. Register sends the push
 * token and the installation id, unregister sends only the installation id, and both are expected
 * to return Success on empty 200 answers. With no push token stored, register returns an Error
 * wrapping an IllegalArgumentException and sends no request; a connection dropped at its start
 * makes unregister an Error as well.
 */
package fr.galrotec.library.account.data.repositories

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Device registration with the BFF: the push token and the app's installation id go out; with no
 * push token nothing is sent and the result is an error, as when the call fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectDeviceRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("device-test", Context.MODE_PRIVATE)
    /**
     * No default value; the first test sets the token and the second leaves it unset.
     */
    private val pushToken = StringPreference(prefs, "push_token", null)
    /**
     * Stored up front; the test expects this value as the installationId in both request bodies.
     */
    private val guid = StringPreference(prefs, "guid", null).apply { set("guid-1") }
    private val server = MockWebServer()

    /**
     * Default Json settings, so the expected bodies contain no extra fields and no whitespace.
     */
    private val repository = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .let { retrofit ->
            ConnectDeviceRepositoryImpl(
                object : CoroutineContextProvider {
                    override fun getDefault() = Dispatchers.Unconfined
                    override fun getIO() = Dispatchers.Unconfined
                    override fun getUI() = Dispatchers.Unconfined
                },
                retrofit.create(),
                retrofit.create(),
                BatchUserWrapper(app),
                GuidProvider(guid),
                pushToken,
            )
        }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the device is registered with its push token and installation id, then unregistered`() = runBlocking {
        pushToken.set("token-1")
        // Two empty 200 responses, one for register and one for unregister.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        assertEquals(RemoteDeviceResult.Success, repository.register())
        assertEquals(RemoteDeviceResult.Success, repository.unregister())

        // Requests are taken in the order they were sent, register first.
        val register = server.takeRequest()
        assertEquals("/device/register", register.path)
        // The exact string fixes the field order: pushToken, then installationId.
        assertEquals("""{"pushToken":"token-1","installationId":"guid-1"}""", register.body.readUtf8())
        assertEquals("""{"installationId":"guid-1"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `without a push token nothing is sent, and a failed call is an error`() = runBlocking {
        // No push token was set in this test.
        val missingToken = repository.register()
        assertTrue((missingToken as RemoteDeviceResult.Error).exception is IllegalArgumentException)
        // A count of zero shows the missing token is caught before any network call.
        assertEquals(0, server.requestCount)

        // The server drops the connection before answering, so the call fails in transport and is
        // expected to come back as an Error result, not as a thrown exception.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertTrue(repository.unregister() is RemoteDeviceResult.Error)
    }
}
