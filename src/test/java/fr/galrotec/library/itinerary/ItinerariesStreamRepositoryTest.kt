/*
 * Drives ItinerariesStreamRepository end to end against a MockWebServer speaking server-sent
 * events. Every coroutine context is Dispatchers.IO, and a dynamic proxy stands in for
 * BffEnvConfig, pointing only the BFF base URL at the server's /api/ path. results() collects the
 * whole flow under a ten-second timeout, so every test waits for the stream to end. The first test
 * checks the POST, its path and Accept header, and that one data event yields one Success followed
 * by Complete. The second maps a 422 reply to NoResult and an error event to an Error in the
 * results.
 */
package fr.galrotec.library.itinerary

import fr.galrotec.library.api.bff.BffEnvConfig
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV1
import fr.galrotec.library.api.bff.sse.SSEClient
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.itinerary.data.model.ResultItineraryStream
import fr.galrotec.library.itinerary.data.repository.ItinerariesStreamRepository
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Itineraries streamed from the BFF over server-sent events.
 */
class ItinerariesStreamRepositoryTest {

    private val server = MockWebServer()

    /**
     * Each of the three contexts is Dispatchers.IO, so whichever one the repository uses, its
     * blocking network work runs on the IO pool, not on the runBlocking thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.IO
        override fun getIO(): CoroutineContext = Dispatchers.IO
        override fun getUI(): CoroutineContext = Dispatchers.IO
    }

    /**
     * Only getBffBaseUrl gets the server's /api/ URL, and every other method of the proxy answers
     * an empty string. The /api/ prefix is why the expected request path starts with it.
     */
    private val envConfig = Proxy.newProxyInstance(
        BffEnvConfig::class.java.classLoader,
        arrayOf(BffEnvConfig::class.java),
    ) { _, method, _ -> if (method.name == "getBffBaseUrl") server.url("/api/").toString() else "" } as BffEnvConfig

    private val repository = ItinerariesStreamRepository(
        contexts,
        SSEClient(OkHttpClient()),
        Json { ignoreUnknownKeys = true },
        envConfig,
    )

    /**
     * Two points given as latitude and longitude, with no transport mode and no reduced-mobility
     * need; the replies in these tests do not depend on them.
     */
    private val request = RemoteItinerariesStreamRequestV1(
        origin = RemoteGeographicCoordinatesV1(48.85, 2.35),
        destination = RemoteGeographicCoordinatesV1(48.87, 2.30),
        transportModes = emptyList(),
        withReducedMobility = false,
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * toList returns only when the flow completes. withTimeout turns a stream that never ends into
     * a TimeoutCancellationException after 10 000 ms instead of a hung test.
     */
    private fun results() = runBlocking {
        withTimeout(10_000) { repository.queryItinerariesStream(request).toList() }
    }

    @Test
    fun `each data event is one result, and the stream ends with Complete`() {
        // One SSE event: an event line naming it data, a data line carrying the JSON payload, and
        // a blank line that ends the event. The payload has empty lists and only a metadata uuid
        // of u1 to identify it.
        server.enqueue(
            MockResponse()
                .setHeader("Content-Type", "text/event-stream")
                .setBody(
                    "event: data\n" +
                        """data: {"metadata": {"sections": [], "uuid": "u1", "trackingId": "t1"}, "itineraries": [], "providers": [], "lines": [], "tags": []}""" +
                        "\n\n",
                ),
        )

        val results = results()

        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        assertEquals("/api/itineraries/stream", recorded.path)
        // The repository must ask for the versioned itinerary event-stream media type in the
        // Accept header.
        assertEquals("text/vnd.rss.bff.itinerary-stream.v3+event-stream", recorded.getHeader("Accept"))
        // Two results: one Success for the single data event, then Complete when the body ends.
        assertEquals(2, results.size)
        assertEquals("u1", (results[0] as ResultItineraryStream.Success).data.metadata.uuid)
        assertEquals(ResultItineraryStream.Complete, results[1])
    }

    @Test
    fun `a 422 reply means no itinerary, an error event an error`() {
        // A 422 status with no body; only the first element is checked, and it must be NoResult.
        server.enqueue(MockResponse().setResponseCode(422))
        assertEquals(ResultItineraryStream.NoResult, results().first())

        // An event named error carrying data x. The test only requires that Error appear somewhere
        // in the results, not its position.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody("event: error\ndata: x\n\n"))
        assertTrue(ResultItineraryStream.Error in results())
    }
}
