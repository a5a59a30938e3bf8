package fr.galrotec.data.transit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.domain.transit.models.DisruptionLevel
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * Next stops previews asked in one batch and mapped to the domain.
 */
class TransitDataTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `previews show real time stops when there are some, else the theoretical ones`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"transitsNextStops": [
                    {"transitId": "T1", "situationCriticity": "LOW",
                     "realTimeNextStops": [{"destinationName": {"displayName": "La Défense", "accessibilityName": "La Défense"},
                        "status": "TRANSIT", "waitingTimeInMinutes": 3, "additionalWaitingTimeNote": "train court"}],
                     "theoreticalNextStops": [{"destinationName": {"displayName": "Nation", "accessibilityName": "Nation"},
                        "dateTime": "2026-12-14T10:00:00Z"}]},
                    {"transitId": "T2", "realTimeNextStops": [],
                     "theoreticalNextStops": [{"destinationName": {"displayName": "Nation", "accessibilityName": "Nation"},
                        "dateTime": "2026-12-14T23:40:00Z", "isLast": true}]}
                ]}""",
            ),
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val repository = NextStopsRepositoryImpl(retrofit.create(), retrofit.create())

        val previews = repository.getNextStopsPreviews(
            listOf(TransitNextStopsInput("T1"), TransitNextStopsInput("T2")),
        ).getOrThrow()

        val request = server.takeRequest()
        assertEquals("/next-stops/preview/batch", request.path)
        assertTrue(request.body.readUtf8().contains(""""requests":[{"transitId":"T1""""))

        val realTime = previews[0].nextStops.single() as NextStopRealTime
        assertEquals(NextStopStatus.DELAYED, realTime.status)
        assertEquals(3, realTime.waitingTimeInMinutes)
        assertEquals("train court", realTime.additionalNote)
        // LOW has no level of its own
        assertEquals(DisruptionLevel.UNKNOWN, previews[0].disruptionLevel)

        val theoretical = previews[1].nextStops.single() as NextStopTheoretical
        assertTrue(theoretical.isFirstOrLast)
        assertNull(previews[1].disruptionLevel)
    }
}
