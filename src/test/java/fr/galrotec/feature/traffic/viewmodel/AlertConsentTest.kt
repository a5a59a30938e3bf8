/*
 * Drives the signed-in alert consent view model from end to end against MockWebServer, over a real
 * ConnectedUserConsentRepository whose Retrofit services point at the mock server. The
 * repository's other collaborators are either real objects on the Robolectric application or
 * reflection proxies from nothing(). enable() starts listening for the view model's first UI
 * event, clicks, and pumps the main looper until that event arrives. The server answers requests
 * in the order its responses were enqueued, so each scenario queues the consents query answer
 * first and the update answer second, and only then calls enable() on a freshly built model.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.viewmodel.AlertConsentViewModel.UiAction
import fr.galrotec.feature.traffic.viewmodel.AlertConsentViewModel.UiEvent
import fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.consent.data.repository.RemoteConsentResponseToConsentModelConverter
import fr.galrotec.library.consent.data.repository.UserConsentsToRemoteUpdateRequestConverter
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.account.AccountDataEnvConfig
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * The traffic tab's alert consent, signed in: "Activer les alertes" reads the user's consents from the BFF and sends
 * them back with the alert consent on; a refused update is a failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertConsentTest {

    /**
     * Responses are served first in, first out, one per request; takeRequest() hands back the
     * recorded requests in that same order.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns a JDK dynamic proxy of interface T: methods returning String answer "v3" and every
     * other method answers null. T must be an interface, because Proxy.newProxyInstance rejects
     * classes.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "v3" else null } as T

    private fun model(): AlertConsentViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both model() calls in the test read and write this same preferences file, for the guid
        // and the push token.
        val prefs = app.getSharedPreferences("consent-test", Context.MODE_PRIVATE)
        // ignoreUnknownKeys lets the mock bodies carry fields the response models do not declare,
        // without failing deserialisation.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // With every context Unconfined, repository work starts on the calling thread, so no test
        // scheduler has to be advanced.
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        // Each retrofit.create() infers its service interface from the constructor parameter it
        // fills. The push token preference is set to "token-1" before the repository is built.
        val consents = ConnectedUserConsentRepository(
            retrofit.create(), retrofit.create(), BatchUserWrapper(app), RemoteConsentResponseToConsentModelConverter(),
            UserConsentsToRemoteUpdateRequestConverter(), GuidProvider(StringPreference(prefs, "guid", null)),
            StringPreference(prefs, "push", null).apply { set("token-1") }, nothing<AccountDataEnvConfig>(), nothing<SyncAccountJob>(), contexts,
        )
        // Signed in, the provider gives the connected user's repository.
        return AlertConsentViewModel(
            AlertRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
            ConsentRepositoryProvider { consents },
            nothing<TrafficTracker>(),
        )
    }

    /**
     * The collector is launched before sendAction so that an event emitted on the click can still
     * be caught. Main.immediate runs the launch body at once on the Robolectric main thread. Each
     * loop turn sleeps 20 ms and then idles the main looper, so that posted work runs, for up to 5
     * s. If no event arrives in that time, event!! throws a NullPointerException.
     */
    private fun AlertConsentViewModel.enable(): UiEvent {
        var event: UiEvent? = null
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { event = uiEvent.first() }
        sendAction(UiAction.OnEnableAlertsClicked)
        val deadline = System.currentTimeMillis() + 5_000
        while (event == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Cancelling the scope stops the collector, whose first() would otherwise keep waiting.
        scope.cancel()
        return event!!
    }

    /**
     * Every consent starts with value false; isAlert marks the one the view model is expected to
     * switch on.
     */
    private fun consent(type: String, alert: Boolean) =
        """{"consentType": "$type", "value": false, "title": "$type", "description": "", "isAlert": $alert}"""

    @Test
    fun `enabling the alerts sends the consents back with the alert one on, and a refused update fails`() {
        // Two mobile consents, where only TRAFFIC_ALERTS is an alert, and an empty email list.
        val consents = """{"mobile": [${consent("NEWSLETTER", false)}, ${consent("TRAFFIC_ALERTS", true)}], "email": []}"""
        // The first response answers the consents query.
        server.enqueue(MockResponse().setBody(consents))
        // The second response answers the update, with 200 and an empty object.
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals(UiEvent.UpdateConsentSuccess, model().enable())
        assertEquals("/consents/query", server.takeRequest().path)
        val update = server.takeRequest()
        assertEquals("/consents/update", update.path)
        // Reads the sent update's mobile array into consentType to value pairs. NEWSLETTER must
        // stay false, while TRAFFIC_ALERTS flips from false to true.
        val sent = Json.parseToJsonElement(update.body.readUtf8()).jsonObject["mobile"]!!.jsonArray
            .associate { it.jsonObject["consentType"]!!.jsonPrimitive.content to it.jsonObject["value"]!!.jsonPrimitive.boolean }
        assertEquals(mapOf("NEWSLETTER" to false, "TRAFFIC_ALERTS" to true), sent)

        // The query is answered again for the new model, and then its update is refused with 500,
        // which must surface as UpdateConsentFailure.
        server.enqueue(MockResponse().setBody(consents))
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(UiEvent.UpdateConsentFailure, model().enable())
    }
}
