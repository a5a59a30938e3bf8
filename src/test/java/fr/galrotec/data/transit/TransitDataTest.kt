/*
 * Checks the transit repositories against a MockWebServer. Next-stop previews for several transits
 * come back from one batch request, and a stop area's zones are decoded and joined to the area's
 * lines. Each test builds its own Retrofit on the server's URL and enqueues bodies in the order
 * the calls will consume them. It then asserts on the domain models.
 */
package fr.galrotec.data.transit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.data.transit.repositories.TransitZoneRepositoryImpl
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.domain.transit.models.DisruptionLevel
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.utils.EnumConverterFactory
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
 * Next stops previews asked in one batch, and the transit zones of a stop area, mapped to the domain.
 */
class TransitDataTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server, and tearDown shuts it
     * down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `previews show real time stops when there are some, else the theoretical ones`() = runBlocking {
        // T1 has both real-time and theoretical stops and criticity LOW. T2 has no real-time stop,
        // one theoretical stop marked isLast and no criticity at all, which is why its disruption
        // level is expected to be null.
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
        // Both API parameters are inferred by the reified create() from the constructor's
        // parameter types.
        val repository = NextStopsRepositoryImpl(retrofit.create(), retrofit.create())

        // The inputs are given as T1 then T2, and the previews are read back by index 0 and 1, so
        // the test relies on the response order being kept.
        val previews = repository.getNextStopsPreviews(
            listOf(TransitNextStopsInput("T1"), TransitNextStopsInput("T2")),
        ).getOrThrow()

        val request = server.takeRequest()
        assertEquals("/next-stops/preview/batch", request.path)
        // Both inputs go out in a single request body under a requests array, with T1 first.
        assertTrue(request.body.readUtf8().contains(""""requests":[{"transitId":"T1""""))

        // single() shows that T1's theoretical stop is left out once a real-time one exists. The
        // status TRANSIT is expected to map to DELAYED, and the note to come through as
        // additionalNote.
        val realTime = previews[0].nextStops.single() as NextStopRealTime
        assertEquals(NextStopStatus.DELAYED, realTime.status)
        assertEquals(3, realTime.waitingTimeInMinutes)
        assertEquals("train court", realTime.additionalNote)
        // LOW has no level of its own
        assertEquals(DisruptionLevel.UNKNOWN, previews[0].disruptionLevel)

        val theoretical = previews[1].nextStops.single() as NextStopTheoretical
        // isLast true in the JSON surfaces here as isFirstOrLast.
        assertTrue(theoretical.isFirstOrLast)
        assertNull(previews[1].disruptionLevel)
    }

    @Test
    fun `a stop area's zone lists its transits with their lines, an unknown line fails the zone`() = runBlocking {
        // Template body. The uppercase word LINE appears only in the transit's lineId, so each
        // replace below changes just that link. The area's lines list only holds L1.
        val area = """{"id": "sa1", "nameLabels": {"displayName": "Nation", "accessibilityName": "Nation"}, "city": "Paris",
            "postalCode": "75012", "coordinates": {"latitude": 48.84, "longitude": 2.39},
            "lines": [{"id": "L1", "displayNamesByWay": [], "displayCode": "1", "businessMode": "METRO", "color": {},
              "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}],
            "transitZones": [{"coordinates": {"latitude": 48.84, "longitude": 2.39}, "transits": [{"id": "t1", "lineId": "LINE",
              "directionNameLabels": {"displayName": "La Défense", "accessibilityName": "La Défense"},
              "coordinates": {"latitude": 48.84, "longitude": 2.39}, "poiId": "p1", "isLineEnd": false}]}]}"""
        // The first response links to L1, which exists in the lines list. The second links to L9,
        // which the list lacks, and is served to the second repository call.
        server.enqueue(MockResponse().setBody(area.replace("LINE", "L1")))
        server.enqueue(MockResponse().setBody(area.replace("LINE", "L9")))
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(EnumConverterFactory())
            .build()
        // no line colour is sent, so no colour is parsed
        val repository = TransitZoneRepositoryImpl(retrofit.create(), ColorProviderImpl())

        // Consumes the first response, the one linked to L1.
        val zone = repository.loadStopAreaZoneDetails("sa1").getOrThrow()

        assertEquals("/transit/areas/stop_area/sa1", server.takeRequest().path)
        assertEquals("Paris" to "75012", zone.cityName to zone.postalCode)
        // The camera zoom for a stop area is expected to be 17.
        assertEquals(17F, zone.cameraUpdate.zoomLevel)
        val transit = zone.transitZones.single().listTransit.single()
        assertEquals("1", transit.line.lineCode)
        assertEquals(Labels("La Défense", "La Défense"), transit.directionNameLabels)
        // Consumes the second response, linked to L9. The call has to return a failure rather than
        // throw, since isFailure is read directly.
        assertTrue(repository.loadStopPlaceZoneDetails("sa1").isFailure)
    }
}
