/*
 * Serves the BFF's JSON from a local MockWebServer and checks the traffic repositories' mapping to
 * domain models. Each test enqueues one body, builds a repository on the shared Retrofit, unwraps
 * the result with getOrThrow and asserts on the models. The first test drives
 * TrafficLineSituationsRepositoryImpl, whose mapper is given a dismissed-editorial preference. The
 * second drives TrafficLineAlertsRepositoryImpl and its slot parsing. Responses are served in the
 * order they were enqueued, so a test must enqueue before it calls the repository.
 */
package fr.galrotec.data.traffic

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.traffic.repositories.TrafficLineAlertsRepositoryImpl
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsMapper
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsRepositoryImpl
import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.traffic.models.TrafficSituationIconType
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Line situations and line alerts read from the BFF and mapped to the domain.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficDataTest {

    /**
     * JUnit creates a new test-class object for each test method, so each test gets its own
     * server, and tearDown shuts it down.
     */
    private val server = MockWebServer()

    /**
     * Every API in these tests comes from this one Retrofit. ignoreUnknownKeys keeps decoding from
     * failing on keys that no DTO declares. ApiResultCallAdapterFactory is added so Retrofit can
     * adapt the API interfaces' return types.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `line situations are mapped and a dismissed editorial is dropped`() = runBlocking {
        // The editorial's id v2 is the one stored as dismissed below, so the mapper has to drop
        // it. #00FF00 has to come out as Color.GREEN, and HIGH as TrafficDisruptionLevel.HIGH.
        server.enqueue(
            MockResponse().setBody(
                """{"lineSituations": [{"line": $LINE, "outlineColor": "#00FF00", "outlineWidth": 2.0,
                    "trackingSituation": "travaux", "criticity": "HIGH", "pictoType": "ongoingWork"}],
                   "editorialConfiguration": {"id": "v2", "isCloseable": true, "body": "Grève",
                    "fontColor": "#FFFFFF", "backgroundColor": "#000000"}}""",
            ),
        )
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("traffic", Context.MODE_PRIVATE)
        // Marks editorial v2 as dismissed before the repository reads anything. The preferences
        // come from Robolectric's application context, which is why the class runs under
        // RobolectricTestRunner.
        val dismissed = StringSetPreference(prefs, "dismissed", null).apply { set(setOf("v2")) }
        // Each retrofit.create() call infers its API interface from the constructor parameter it
        // fills, so these two calls build two different services.
        val repository = TrafficLineSituationsRepositoryImpl(
            TrafficLineSituationsMapper(ColorProviderImpl(), dismissed),
            retrofit.create(),
            retrofit.create(),
        )

        val situations = repository.getTrafficLineSituations().getOrThrow()

        // The path shows that the situations endpoint is the one the repository called.
        assertEquals("/lines/situations", server.takeRequest().path)
        val situation = situations.lineSituations.single()
        assertEquals("A", situation.line.lineCode)
        assertEquals(Color.GREEN, situation.outlineColor)
        assertEquals(TrafficSituationIconType.ONGOING_WORK, situation.iconType)
        assertEquals(TrafficDisruptionLevel.HIGH, situation.disruptionLevel)
        assertEquals("travaux", situation.trackingLabel)
        // Null because the body's editorial id is in the dismissed set.
        assertNull(situations.editorialConfiguration)
    }

    @Test
    fun `alert slots whose hours do not parse are dropped, the others kept`() = runBlocking {
        // The first slot has HH:mm hours. The second slot's start, 8h30, is not in that form, so
        // only the first slot should survive.
        server.enqueue(
            MockResponse().setBody(
                """[{"line": $LINE, "scheduling": {"type": "SLOTS", "slots": [
                    {"days": ["MONDAY", "SUNDAY"], "start": "08:30", "end": "09:15"},
                    {"days": ["TUESDAY"], "start": "8h30", "end": "09:15"}]}}]""",
            ),
        )

        val details = TrafficLineAlertsRepositoryImpl(retrofit.create(), retrofit.create(), retrofit.create(), ColorProviderImpl())
            .getLineAlertsDetails().getOrThrow()

        // single() fails if the unparsable slot was kept, so this line is the drop check. The days
        // keep the order they had in the JSON.
        val slot = (details.single().alertScheduling as TrafficAlertScheduling.Slots).slots.single()
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.SUNDAY), slot.days)
        assertEquals(LocalTime(8, 30), slot.hourStart)
        assertEquals(LocalTime(9, 15), slot.hourEnd)
    }

    private companion object {
        /**
         * Line JSON shared by both tests. Its displayCode A becomes the domain lineCode, as the
         * first test asserts.
         */
        const val LINE = """{"id": "L1", "displayNamesByWay": [], "displayCode": "A", "businessMode": "RER",
            "color": {}, "labels": {"displayName": "RER A", "accessibilityName": "RER A"}}"""
    }
}
