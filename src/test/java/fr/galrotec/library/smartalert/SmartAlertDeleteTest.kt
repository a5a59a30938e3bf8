/*
 * Runs SmartAlertDeleteAccountUseCaseImpl with a fake SDK, a ConnectedUserConsentRepository
 * talking to a local MockWebServer, and a sign-in check that always succeeds. The consent step
 * first queries the current consents, then posts an update, so each run enqueues two responses in
 * that order and the test reads the posted body. The fake SDK counts deleteAccount calls, which
 * shows whether deletion happened after the consent step. Collaborators the flow never reaches are
 * dynamic proxies.
 */
package fr.galrotec.library.smartalert

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.smartalert.models.SmartAlertError
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.consent.data.repository.RemoteConsentResponseToConsentModelConverter
import fr.galrotec.library.consent.data.repository.UserConsentsToRemoteUpdateRequestConverter
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.account.AccountDataEnvConfig
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertDeleteAccountUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * Leaving the smart alerts, signed in: the smart-alert consent is withdrawn at the BFF before the SDK deletes the
 * account; a refused withdrawal deletes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartAlertDeleteTest {

    /**
     * Every SmartAlertRepository member not overridden here goes to the proxy from unused. The
     * overrides report an initialised, registered SDK whose deletion succeeds.
     */
    private class Sdk : SmartAlertRepository by unused<SmartAlertRepository>() {
        var deletes = 0
        override fun isInitialized() = true
        override suspend fun isRegistered() = Result.success(true)
        /**
         * The count goes up only when deleteAccount is actually called, so 0 means the flow
         * stopped before the SDK.
         */
        override suspend fun deleteAccount(): Result<Unit> = Result.success(Unit).also { deletes++ }
    }

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a fresh dependency graph on each call while sharing one server, so two calls in one
     * test keep consuming the same response queue in order.
     */
    private fun delete(sdk: Sdk): Result<Unit> = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Preferences are read from a file named for this test.
        val prefs = app.getSharedPreferences("smart-alert-delete", Context.MODE_PRIVATE)
        // The Retrofit chain matches the other BFF tests: mock server base URL, lenient Json, and
        // the ApiResultCallAdapterFactory.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        // Both retrofit.create() calls infer their API type from the constructor's parameter
        // types. The push-token preference is set to "token-1" before use, and the account
        // environment config and sync job are proxies.
        val consents = ConnectedUserConsentRepository(
            retrofit.create(), retrofit.create(), BatchUserWrapper(app), RemoteConsentResponseToConsentModelConverter(),
            UserConsentsToRemoteUpdateRequestConverter(), GuidProvider(StringPreference(prefs, "guid", null)),
            StringPreference(prefs, "push", null).apply { set("token-1") }, unused<AccountDataEnvConfig>(), unused<SyncAccountJob>(), contexts,
        )
        // The user is always reported as signed in, so the path tested is the one that goes
        // through the consent BFF.
        val signedIn = object : IsLoggedUseCase {
            override suspend fun invoke() = Result.success(true)
        }
        // The use case's result is returned from runBlocking unchanged.
        SmartAlertDeleteAccountUseCaseImpl(sdk, consents, contexts, signedIn)()
    }

    @Test
    fun `signed in, the smart-alert consent is withdrawn before the account is deleted, and a refusal deletes nothing`() {
        // The current consents hold one mobile smart_alerts consent set to true. The fields the
        // consent request expects are all present.
        val consents = """{"mobile": [{"consentType": "smart_alerts", "value": true, "title": "", "description": "", "isAlert": false}], "email": []}"""
        // First response: the consent query. Second response: the update, whose body "{}" is
        // accepted as success.
        server.enqueue(MockResponse().setBody(consents))
        server.enqueue(MockResponse().setBody("{}"))
        val sdk = Sdk()

        assertTrue(delete(sdk).isSuccess)
        assertEquals(1, sdk.deletes)
        // The requests come off the server in the order they were sent, and the first is the query
        // at /consents/query.
        assertEquals("/consents/query", server.takeRequest().path)
        // The update body must hold exactly one mobile consent, since single() throws on zero or
        // several.
        val sent = Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject["mobile"]!!.jsonArray.single().jsonObject
        assertEquals("smart_alerts", sent["consentType"]!!.jsonPrimitive.content)
        // Posting the consent as false is the withdrawal that has to happen before deletion.
        assertEquals(false, sent["value"]!!.jsonPrimitive.boolean)

        server.enqueue(MockResponse().setBody(consents))
        // The second run's update fails with a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val refused = Sdk()
        // The failed withdrawal surfaces as SmartAlertError.UserConsentError. The untouched
        // counter shows the SDK was never asked to delete.
        assertTrue(delete(refused).exceptionOrNull() is SmartAlertError.UserConsentError)
        assertEquals(0, refused.deletes)
    }

    private companion object {
        /**
         * Any proxied method that returns String answers "v3", and every other method answers
         * null. Under java.lang.reflect.Proxy, a null returned for a primitive return type throws
         * when it is unboxed.
         */
        inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == String::class.java) "v3" else null
        } as T
    }
}
