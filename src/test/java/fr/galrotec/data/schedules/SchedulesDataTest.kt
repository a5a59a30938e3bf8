/*
 * Serves one schedules line from MockWebServer through a Retrofit SchedulesGetSchedulesLineApi,
 * then checks that SchedulesLineRepositoryImpl asks for it by id and maps its stations with their
 * labels and transit directions. Unlike the other BFF tests, it runs as a plain JVM test, with no
 * Robolectric runner.
 */
package fr.galrotec.data.schedules

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.schedules.repositories.SchedulesLineRepositoryImpl
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.models.Labels
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * The schedules of a line, station by station, read from the BFF.
 */
class SchedulesDataTest {

    private val server = MockWebServer()

    /**
     * The server is shut down after each test.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a line's stations come with their transit directions`() = runBlocking {
        // One station with one direction transit, whose poiId differs from its id so the mapping
        // of each field can be told apart.
        server.enqueue(
            MockResponse().setBody(
                """{"id": "L1", "businessMode": "METRO", "displayCode": "1", "stations": [
                    {"nameLabels": {"displayName": "Bastille", "accessibilityName": "Bastille"}, "stopAreaId": "s1",
                     "coordinates": {"latitude": 48.85, "longitude": 2.37},
                     "directionTransits": [{"id": "t1", "poiId": "p1",
                        "nameLabels": {"displayName": "La Défense", "accessibilityName": "La Défense"}}]}]}""",
            ),
        )
        // Same lenient Json converter and ApiResultCallAdapterFactory as the other BFF tests.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi>()

        // getOrThrow makes a failed call throw and fail the test.
        val line = SchedulesLineRepositoryImpl(api).getSchedulesLineDetails("L1").getOrThrow()

        // The line id goes into the path segment.
        assertEquals("/schedules/lines/L1", server.takeRequest().path)
        assertEquals("L1", line.lineId)
        val station = line.stations.single()
        assertEquals(Labels("Bastille", "Bastille"), station.stationLabels)
        // The remote id, name labels and poiId end up in TransitDirection's id, labels and third
        // field.
        assertEquals(listOf(TransitDirection("t1", Labels("La Défense", "La Défense"), "p1")), station.transitDirections)
    }
}
