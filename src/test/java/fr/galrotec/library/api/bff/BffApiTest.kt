/*
 * Exercises the generated BFF client: a generated Retrofit interface against MockWebServer, the
 * serializer that picks an error response type by status code, and the track-event metadata
 * subtypes through an encode-decode round trip. All three share one Json instance that ignores
 * unknown keys, so body fields the models lack do not fail decoding.
 */
package fr.galrotec.library.api.bff

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.library.api.bff.generated.apis.BookmarksGetAddressBookmarksApi
import fr.galrotec.library.api.bff.generated.models.RemoteAddressBookmarkTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteBffErrorResponseSerializer
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventMetadataV2Boolean
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventMetadataV2Number
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventMetadataV2String
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteUnauthorizedErrorResponse
import fr.galrotec.library.core.api.call.ApiResult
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
 * A BFF call through the generated API and models, and the error bodies picked by status code.
 */
class BffApiTest {

    /**
     * Shared by the converter factory and the direct decode calls, so both read JSON the same way.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `address bookmarks are read with the versioned Accept header`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """[{"id": "b1", "name": "Maison", "type": "home", "coordinates": {"latitude": 48.85, "longitude": 2.35}}]""",
            ),
        )
        // The ApiResult call adapter wraps the answer, which is why the result is cast to
        // ApiResult.Response below.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<BookmarksGetAddressBookmarksApi>()

        // Throws if the call did not produce a Response or the body is null, which fails the test.
        val bookmarks = (api.getAddressBookmarksV1() as ApiResult.Response).response.body()!!

        val request = server.takeRequest()
        assertEquals("/bookmarks/address", request.path)
        // The generated interface must send this versioned media type as the Accept header of the
        // v1 endpoint.
        assertEquals("application/vnd.rss.bff.address-bookmarks.v1+json", request.getHeader("Accept"))
        assertEquals(listOf("b1"), bookmarks.map { it.id })
        // The lower-case type value in the body must decode to HOME.
        assertEquals(RemoteAddressBookmarkTypeV1.HOME, bookmarks.single().type)
        assertEquals(RemoteGeographicCoordinatesV1(48.85, 2.35), bookmarks.single().coordinates)
        // address is absent from the body and decodes to null.
        assertNull(bookmarks.single().address)
    }

    @Test
    fun `an error body decodes to the response of its status code, an unknown code fails`() {
        val error = json.decodeFromString(
            RemoteBffErrorResponseSerializer,
            """{"statusCode": 401, "message": "expired token", "error": "Unauthorized"}""",
        )

        // statusCode 401 selects the unauthorized subtype; errorCode, absent from the body,
        // decodes to null.
        assertTrue(error is RemoteUnauthorizedErrorResponse)
        assertEquals(401, error.statusCode)
        assertNull(error.errorCode)
        // A status code with no matching subtype, 418 here, makes decoding throw, which
        // runCatching turns into a failure.
        assertTrue(
            runCatching {
                json.decodeFromString(RemoteBffErrorResponseSerializer, """{"statusCode": 418, "message": "teapot"}""")
            }.isFailure,
        )
    }

    @Test
    fun `track event metadata written by the encoder is read back as the same subtypes`() {
        val request = RemoteTrackEventRequestV2(
            tag = "search",
            metadata = listOf(
                RemoteTrackEventMetadataV2String("query", "Bastille"),
                RemoteTrackEventMetadataV2Number("results", 3.0),
                RemoteTrackEventMetadataV2Boolean("fromHistory", true),
            ),
        )

        // Encoding then decoding with the same serializer must keep each metadata entry's subtype
        // and values, so data class equality holds.
        val decoded = json.decodeFromString(RemoteTrackEventRequestV2.serializer(), json.encodeToString(RemoteTrackEventRequestV2.serializer(), request))

        assertEquals(request, decoded)
    }
}
