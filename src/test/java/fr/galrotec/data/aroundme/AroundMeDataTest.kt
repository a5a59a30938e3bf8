/*
 * Checks the repositories that read static points of interest and their details from the BFF,
 * using MockWebServer and the app's JSON and ApiResult setup. Each call returns a Result and also
 * publishes a state value, either Success or a specific Failure, which the test reads back. The
 * list repository remembers its last request so that a refresh can send it again. A server error,
 * an empty list and an unreachable server each map to a failure of their own.
 */
package fr.galrotec.data.aroundme

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.AroundMeResultsPoiRepositoryImpl
import fr.galrotec.data.aroundme.repositories.BusinessPoiDetailsRepositoryImpl
import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult
import fr.galrotec.domain.aroundme.model.CustomSection
import fr.galrotec.domain.aroundme.model.ReservationSection
import fr.galrotec.domain.aroundme.model.TimeTableSubSection
import fr.galrotec.domain.geospatial.models.LocalTimeRange
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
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

    /**
     * Unknown JSON keys are ignored, and calls are wrapped by ApiResultCallAdapterFactory.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    private val repository = AroundMeResultsPoiRepositoryImpl(retrofit.create())

    /**
     * The first corner is sent as northEastCoordinates, and the second corner, (48.8, 2.3), is the
     * south-west one. The rubric identifier is "restaurants".
     */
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

        // The call's own Result holds the mapped list. This response maps to exactly one point of
        // interest.
        val poi = repository.getAroundMeResultsPoi(request).getOrThrow().single()

        val body = server.takeRequest().body.readUtf8()
        // The rubric goes into the request body as "identifier".
        assertTrue(body.contains(""""identifier":"restaurants""""))
        assertTrue(body.contains(""""northEastCoordinates":{"latitude":48.9,"longitude":2.4}"""))
        // An icon of type POI_ASSET becomes an identifier icon holding its value.
        assertEquals(PoiIcon.PoiIconIdentifier("restaurant"), poi.icon)
        assertEquals(LatLng(48.85, 2.35), poi.coordinates)
        // An AVERAGE price maps to PriceInfo.Average, with the amount 15.0 and the currency code
        // EUR.
        assertEquals(15.0, (poi.price as PriceInfo.Average).price.amount, 0.0)
        assertEquals("EUR", (poi.price as PriceInfo.Average).price.currency.currencyCode)
        assertEquals(CustomerRating(4.5, 5.0), poi.rating)
        // The same list is published as a Success state.
        assertEquals(AroundMePoiStaticResult.Success(listOf(poi)), repository.getAroundMeResults().value)
    }

    @Test
    fun `a server error, an empty answer and no connection are published as their own failures`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // The second response has an empty pois list, which is a different failure from the 500.
        server.enqueue(MockResponse().setBody("""{"pois": []}"""))

        // A 500 fails the call and publishes ServiceUnavailable.
        assertTrue(repository.getAroundMeResultsPoi(request).isFailure)
        assertEquals(
            AroundMePoiStaticResult.Failure(AroundMePoiStaticError.ServiceUnavailable.INSTANCE),
            repository.getAroundMeResults().value,
        )

        // a refresh replays the last request
        repository.refreshResultsPoi()
        // The replayed request gets the empty list, which is published as NoResult.
        assertEquals(
            AroundMePoiStaticResult.Failure(AroundMePoiStaticError.NoResult.INSTANCE),
            repository.getAroundMeResults().value,
        )
        // The count of two shows that the refresh did send a second request.
        assertEquals(2, server.requestCount)

        // With the server shut down the connection fails, and that failure is published as
        // Offline.
        server.shutdown() // nothing answers: the phone is offline
        assertTrue(repository.getAroundMeResultsPoi(request).isFailure)
        assertEquals(
            AroundMePoiStaticResult.Failure(AroundMePoiStaticError.Offline.INSTANCE),
            repository.getAroundMeResults().value,
        )
    }

    @Test
    fun `a point of interest's details map each section, a day without hours has no ranges`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"summary": {"name": "Chez Marcel", "coordinates": {"latitude": 48.85, "longitude": 2.35},
                    "categoryId": "c1", "category": "Restaurant"},
                   "pinInfo": {"categoryIconId": "restaurant", "coordinates": {"latitude": 48.85, "longitude": 2.35}, "brandLogo": "logo.png"},
                   "sections": [
                    {"type": "RESERVATION", "logo": "provider.png", "logoDimensions": {"width": 10.0, "height": 5.0},
                     "actions": [{"url": "https://example.org/book", "label": "Réserver"}]},
                    {"type": "CUSTOM", "subsections": [{"type": "SCHEDULE", "openingStatus": {"status": "OPEN"},
                     "timetable": [{"day": "MONDAY", "times": [{"start": "12:00", "end": "14:30"}]}, {"day": "SUNDAY", "times": []}]}]}]}""",
            ),
        )
        // The details repository reads from the same mock server through its own service.
        val repository = BusinessPoiDetailsRepositoryImpl(retrofit.create())

        val details = repository.loadBusinessPoiDetails("p1").getOrThrow()

        // The point of interest's id is the last segment of the details path.
        assertEquals("/pois-statics/details/p1", server.takeRequest().path)
        assertEquals("logo.png", details.pinInfo.brandLogo)
        // The sections keep the order they have in the response.
        val reservation = details.sections[0] as ReservationSection
        assertEquals("provider.png", reservation.logoUrl)
        assertEquals(listOf(ReservationSection.Action("Réserver", "https://example.org/book")), reservation.actions)
        val timetable = (details.sections[1] as CustomSection).subsections.single() as TimeTableSubSection
        // The times strings are parsed into LocalTime values. Sunday's empty times array becomes
        // null rather than an empty list.
        assertEquals(
            listOf(
                TimeTableSubSection.TimetableDay(DayOfWeek.MONDAY, listOf(LocalTimeRange(LocalTime(12, 0), LocalTime(14, 30)))),
                TimeTableSubSection.TimetableDay(DayOfWeek.SUNDAY, null),
            ),
            timetable.timetable,
        )
        // The loaded details are also published as a Success state that carries the same object.
        assertEquals(details, (repository.getAroundMeBusinessPoiDetails().value as AroundMeBusinessPoiResult.Success).poi)
    }
}
