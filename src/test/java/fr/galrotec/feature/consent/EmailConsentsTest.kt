/*
 * Drives a real ConsentViewModel whose connected-user repository reaches a MockWebServer through
 * Retrofit, so each BFF answer must be queued before the call that consumes it. model() runs
 * default and IO work unconfined and UI work on Main, which is why await() idles the main looper
 * between reads. The test queues responses in the order the view model asks for them. It then
 * reads the recorded requests back in that same order to check the paths and the update body.
 */
package fr.galrotec.feature.consent

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.consent.tracker.ConsentTracker
import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel.ConsentItem
import fr.galrotec.feature.consent.ui.model.ConsentStep
import fr.galrotec.feature.consent.ui.model.ConsentUiResult
import fr.galrotec.feature.consent.viewmodel.ConsentViewModel
import fr.galrotec.feature.consent.viewmodel.UserConsentsToUiModelsConverter
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.consent.data.repository.RemoteConsentResponseToConsentModelConverter
import fr.galrotec.library.consent.data.repository.UserConsentsToRemoteUpdateRequestConverter
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.account.AccountDataEnvConfig
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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
 * The account menu's e-mail consents, signed in: the screen lists the user's e-mail consents from the BFF; switching
 * one sends the consents back with it changed and shows what the BFF then holds; a refused update tells the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailConsentsTest {

    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Proxy for any interface T: methods returning String answer "v3" and every other call returns
     * null, so a method with a primitive return type would throw when called.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "v3" else null } as T

    private fun model(): ConsentViewModel {
        val prefs = app.getSharedPreferences("email-consents-test", Context.MODE_PRIVATE)
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Default and IO work runs on the calling thread, while UI work goes to Main, which only
        // advances when the Robolectric main looper is idled.
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Main
        }
        // Both service arguments come from the same Retrofit, so every consent call reaches the
        // mock server; the push-token preference is filled before the repository gets it.
        val consents = ConnectedUserConsentRepository(
            retrofit.create(), retrofit.create(), BatchUserWrapper(app), RemoteConsentResponseToConsentModelConverter(),
            UserConsentsToRemoteUpdateRequestConverter(), GuidProvider(StringPreference(prefs, "guid", null)),
            StringPreference(prefs, "push", null).apply { set("token-1") }, nothing<AccountDataEnvConfig>(), nothing<SyncAccountJob>(), contexts,
        )
        // With tracking on, the converter marks the plain consent rows enabled, as its own test
        // checks.
        val tracking = BooleanPreference(prefs, "privacy_tracking", false).apply { set(true) }
        val piano = PianoAnalyticsManager(app, nothing(), nothing(), PianoStatusMapper(), "collect.example", 1)
        return ConsentViewModel(
            contexts,
            ConsentRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
            ConsentRepositoryProvider { consents }, // signed in: the connected user's repository
            UserConsentsToUiModelsConverter(tracking),
            NotificationManagerCompat.from(app),
            ConsentTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)), piano),
            tracking,
            object : IsLoggedUseCase { override suspend fun invoke() = Result.success(true) },
        )
    }

    /**
     * Polls get() every 20 ms for up to five seconds, idling the main looper before each read so
     * posted UI updates land, and returns the first non-null value; past the deadline it throws
     * IllegalStateException.
     */
    private fun <T> await(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    /**
     * Null until the page state is Success; then only the plain ConsentItem rows, so any other row
     * kind is left out of comparisons.
     */
    private fun ConsentViewModel.rows() =
        (consentItemUiModels.value as? ConsentUiResult.Success)?.consentItemUiModelList?.filterIsInstance<ConsentItem>()

    /**
     * A consents answer with no mobile consents and two e-mail consents: NEWS with the given value
     * and PARTNERS off.
     */
    private fun answer(news: Boolean) = MockResponse().setBody(
        """{"mobile": [], "email": [{"consentType": "NEWS", "value": $news, "title": "Actualités", "description": "", "isAlert": false},
            {"consentType": "PARTNERS", "value": false, "title": "Offres partenaires", "description": "", "isAlert": false}]}""",
    )

    @Test
    fun `switching an e-mail consent on sends it and shows what the BFF holds, a refused update tells the error`() {
        server.enqueue(answer(news = false))
        val model = model()
        model.loadPage(ConsentStep.STEP_MAIL)
        // Rows are compared as id/value pairs in the order the BFF listed them, here NEWS to false
        // then PARTNERS to false.
        assertEquals(listOf("NEWS" to false, "PARTNERS" to false), await { model.rows() }.map { it.consentId to it.value })

        // Switching NEWS on takes three responses in order: the unchanged consents, an empty
        // update reply, then the consents with NEWS on.
        server.enqueue(answer(news = false))
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(answer(news = true))
        model.onConsentStatusChanged("NEWS", true, ConsentStep.STEP_MAIL)
        // takeIf maps false to null, so await keeps polling until the first row, NEWS, reads true.
        assertEquals(true, await { model.rows()?.first()?.value?.takeIf { it } })
        // Recorded requests come back in arrival order: this is the page load's query, and the
        // next one, answered with the unchanged consents, is skipped.
        assertEquals("/consents/query", server.takeRequest().path)
        server.takeRequest()
        val update = server.takeRequest()
        assertEquals("/consents/update", update.path)
        // The update's e-mail array becomes a consentType-to-value map, so the body must carry
        // every e-mail consent, not only the switched one.
        val sent = Json.parseToJsonElement(update.body.readUtf8()).jsonObject["email"]!!.jsonArray
            .associate { it.jsonObject["consentType"]!!.jsonPrimitive.content to it.jsonObject["value"]!!.jsonPrimitive.boolean }
        assertEquals(mapOf("NEWS" to true, "PARTNERS" to false), sent)

        server.enqueue(answer(news = true))
        // Same three-response sequence for PARTNERS, but the update is answered with HTTP 500.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(answer(news = true))
        model.onConsentStatusChanged("PARTNERS", true, ConsentStep.STEP_MAIL)
        // Passes once updateError holds any non-null value; otherwise await times out and the test
        // fails.
        await { model.updateError.value }
    }
}
