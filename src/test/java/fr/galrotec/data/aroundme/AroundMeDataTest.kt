package fr.galrotec.data.aroundme

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.AroundMeResultsPoiRepositoryImpl
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticError
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult
import fr.galrotec.domain.aroundme.model.StaticPoisRequest
import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.PriceInfo
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * Static points of interest around the user, read from the BFF, and the state the screen observes.
 */
class AroundMeDataTest {

    private val server = MockWebServer()

    private val repository = AroundMeResultsPoiRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create(),
    )

    private val request = StaticPoisRequest(LatLng(48.9, 2.4), LatLng(48.8, 2.3), "restaurants")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `static pois of a rubric are queried in the viewport and published as a success`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"pois": [{"id": "p1", "name": "Chez Marcel", "coordinates": {"latitude": 48.85, "longitude": 2.35},
                    "icon": {"type": "POI_ASSET", "value": "restaurant"},
                    "rubric": {"displayName": "Restaurants", "accessibilityName": "Restaurants"},
                    "price": {"type": "AVERAGE", "price": {"amount": 15.0, "currency": "EUR"}},
                    "rating": {"value": 4.5, "max": 5.0}}]}""",
            ),
        )

        val poi = repository.getAroundMeResultsPoi(request).getOrThrow().single()

        val body = server.takeRequest().body.readUtf8()
        assertTrue(body.contains(""""identifier":"restaurants""""))
        assertTrue(body.contains(""""northEastCoordinates":{"latitude":48.9,"longitude":2.4}"""))
        assertEquals(PoiIcon.PoiIconIdentifier("restaurant"), poi.icon)
        assertEquals(LatLng(48.85, 2.35), poi.coordinates)
        assertEquals(15.0, (poi.price as PriceInfo.Average).price.amount, 0.0)
        assertEquals("EUR", (poi.price as PriceInfo.Average).price.currency.currencyCode)
        assertEquals(CustomerRating(4.5, 5.0), poi.rating)
        assertEquals(AroundMePoiStaticResult.Success(listOf(poi)), repository.getAroundMeResults().value)
    }

    @Test
    fun `a server error and an empty answer are published as their own failures`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"pois": []}"""))

        assertTrue(repository.getAroundMeResultsPoi(request).isFailure)
        assertEquals(
            AroundMePoiStaticResult.Failure(AroundMePoiStaticError.ServiceUnavailable.INSTANCE),
            repository.getAroundMeResults().value,
        )

        // a refresh replays the last request
        repository.refreshResultsPoi()
        assertEquals(
            AroundMePoiStaticResult.Failure(AroundMePoiStaticError.NoResult.INSTANCE),
            repository.getAroundMeResults().value,
        )
        assertEquals(2, server.requestCount)
    }
}
