/*
 * Runs an itinerary search end to end and checks the rules of its conversion. MockWebServer
 * answers with one server-sent event holding the JSON from stream(); Retrofit decodes it with a
 * kotlinx-serialization converter and ApiResultCallAdapterFactory, and
 * ItinerarySearchRepositoryImpl emits a pending result, then a complete one. The other cases call
 * toRequest on a query and convertUnchecked on a decoded body, so request building and domain
 * conversion are checked without the network. The fixtures are assembled from stream(),
 * itinerary() and the TAG constants, and the assertions rely on their ids matching across them.
 */
package fr.galrotec.data.itineraries

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.itineraries.converters.ItinerarySearchDomainConverter
import fr.galrotec.data.itineraries.converters.toRequest
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTransportModeV4
import kotlinx.datetime.LocalDateTime
import fr.galrotec.library.core.extension.toInstant
import org.junit.Assert.assertNull
import fr.galrotec.data.itineraries.repositories.ItinerarySearchRepositoryImpl
import fr.galrotec.domain.itineraries.model.ItinerariesInfoLink
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchQuery
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import retrofit2.Retrofit
import retrofit2.create
import java.lang.reflect.Proxy
import fr.galrotec.domain.itineraries.model.step.AddressPoint
import fr.galrotec.domain.itineraries.model.step.HubPoint
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV11
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An itinerary search streamed from the BFF, and the rules of its conversion into the search result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItinerariesDataTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val server = MockWebServer()

    /**
     * The server is shut down after each test, whether or not the case used it.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a search streams a pending result, then the complete one when the stream closes`() = runBlocking {
        // Newlines in the JSON become spaces so the payload stays on a single data line, and the
        // trailing blank line ends the event.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("event: data\ndata: ${stream().replace("\n", " ")}\n\n"),
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val prefs = context.getSharedPreferences("itineraries", Context.MODE_PRIVATE)
        // Wired with a feedback tooltip flag defaulting to false, an option tooltip counter at 0,
        // a remote config that serves the FAQ URL, a dismissed-id set, an ads config that throws
        // on any call, a real ads data source and a consent repository proxy.
        val repository = ItinerarySearchRepositoryImpl(
            retrofit.create(),
            ItinerarySearchDomainConverter(context, ColorProviderImpl()),
            BooleanPreference(prefs, "feedback_tooltip", false),
            IntPreference(prefs, "option_tooltip", 0),
            object : ItinerariesRemoteConfigRepository {
                // This URL comes back as the complete result's FAQ link.
                override suspend fun getFaqUrl() = Result.success("https://example.org/faq")
            },
            StringSetPreference(prefs, "dismissed", null),
            unused<AdsConfigRepository>(),
            DisplayAdsDataSource(context, DisplayMetricsProvider()),
            // no consent to ads: no ad is looked up
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserConsentRepository::class.java)) { _, _, _ -> false }
                as UserConsentRepository,
        )
        val query = ItinerarySearchQuery(
            start = ItinerarySearchPoint("a1", "address", LatLng(48.85, 2.35)),
            end = ItinerarySearchPoint("sa1", "stop_area", LatLng(48.86, 2.36)),
            timeOption = RouteTimeOption.ImmediateDeparture,
            modeFilters = emptyList(),
            withReducedMobility = false,
            excludedStationsIds = emptyList(),
            excludedLinesIds = emptyList(),
        )

        // toList collects every emission until the flow completes, so the search must finish for
        // the test to go on.
        val results = repository.queryItinerariesStream(query).toList()

        val request = server.takeRequest()
        // The stream request path does not carry query details; they travel in the body.
        assertEquals("/itineraries/stream", request.path)
        // The start point's id and type are serialized as the request's origin.
        assertTrue(request.body.readUtf8().contains(""""origin":{"id":"a1","type":"address""""))
        // The pending result holds i1 only; i2 refers to a line missing from the lines list and is
        // dropped.
        assertEquals(listOf("i1"), (results[0] as ItinerarySearchResult.Pending).itineraries.map { it.id })
        val complete = results[1] as ItinerarySearchResult.Complete
        assertEquals(ItinerariesInfoLink("https://example.org/faq"), complete.faqLink)
        assertFalse(complete.endWithErrors)
        // With the option tooltip counter still at 0, the complete result asks for the option
        // tooltip.
        assertTrue(complete.showOptionTooltip)
        // no feedback url in the answer: no feedback tooltip
        assertFalse(complete.showFeedbackTooltip)
        // Exactly two emissions: no result follows the complete one.
        assertEquals(2, results.size)
    }

    @Test
    fun `the time option sends an arrival or a departure, the modes send ALL or the chosen ones with WALK`() {
        val at = LocalDateTime(2026, 12, 16, 9, 0)
        // The accessibility option is selected, the metro filter is built with its defaults, and
        // the bus filter is explicitly unselected.
        val metroOnly = listOf(
            RouteModeOption.AccessibilityOption(selected = true),
            RouteModeOption.TransitMetroFilter(),
            RouteModeOption.TransitBusFilter(selected = false),
        )
        val query = ItinerarySearchQuery(
            start = ItinerarySearchPoint("a1", "address", LatLng(48.85, 2.35)),
            end = ItinerarySearchPoint("a2", "address", LatLng(48.86, 2.36)),
            timeOption = RouteTimeOption.DeferredArrival(at),
            modeFilters = metroOnly,
            withReducedMobility = true,
            excludedStationsIds = listOf("1001"),
            excludedLinesIds = emptyList(),
        )

        // A deferred arrival fills only arrivalDateTime, converting the local time to an instant
        // with toInstant.
        val arriveBy = query.toRequest()
        assertEquals(at.toInstant(), arriveBy.arrivalDateTime)
        assertNull(arriveBy.departureDateTime)
        // the accessibility option is no mode
        assertEquals(listOf(RemoteItineraryStreamTransportModeV4.METRO, RemoteItineraryStreamTransportModeV4.WALK), arriveBy.transportModes)
        // Excluded station ids are passed as given.
        assertEquals(listOf("1001"), arriveBy.excludedStationsIds)

        // Metro and bus filters both left at their defaults give the single mode ALL instead of a
        // list of modes.
        val leaveAt = query.copy(
            timeOption = RouteTimeOption.DeferredDeparture(at),
            modeFilters = listOf(RouteModeOption.TransitMetroFilter(), RouteModeOption.TransitBusFilter()),
        ).toRequest()
        assertNull(leaveAt.arrivalDateTime)
        assertEquals(at.toInstant(), leaveAt.departureDateTime)
        assertEquals(listOf(RemoteItineraryStreamTransportModeV4.ALL), leaveAt.transportModes)
        // An immediate departure sends no departure time.
        assertNull(query.copy(timeOption = RouteTimeOption.ImmediateDeparture).toRequest().departureDateTime)
    }

    /**
     * Decodes a body with the same lenient Json and converts it directly, without the repository
     * or the network.
     */
    private fun convert(body: String) = ItinerarySearchDomainConverter(context, ColorProviderImpl())
        .convertUnchecked(Json { ignoreUnknownKeys = true }.decodeFromString<RemoteItinerariesStreamV11>(body))

    @Test
    fun `itineraries resolve their lines and tags, an unknown line drops the itinerary`() {
        val result = convert(stream())

        // Only i1 survives conversion, since i2's steps refer to the line "unknown".
        val itinerary = result.itineraries.single()
        assertEquals("i1", itinerary.id)
        // The duration comes from durationInSeconds, 1200.
        assertEquals(1200, itinerary.duration)
        // an itinerary of the recommended section
        assertTrue(itinerary.isRecommended)
        // The fixture's detailAction is ROADMAP, and the itinerary does not open micromobility
        // booking.
        assertFalse(itinerary.shouldOpenMicromobilityBooking)
        // The second step is the hub point, whose line L1 is resolved from the lines list:
        // background #0000FF gives Color.BLUE, and the air conditioning flag comes from its
        // facilities.
        val hub = itinerary.itinerarySteps!![1] as HubPoint
        assertEquals(Color.BLUE, hub.departureLine.backgroundColor)
        assertTrue(hub.departureLine.hasAirConditioning)
        assertTrue(itinerary.itinerarySteps!![0] is AddressPoint)
        // unknown tag ids are skipped, then two tags at most
        assertEquals(listOf("t1", "t2"), itinerary.tags!!.map { it.id })
        // an unparseable text colour falls back on the design colour
        assertEquals(context.getColor(fr.galrotec.library.api.bff.R.color.urban_blue), itinerary.tags!![0].textColor)
        // The lines offered for filters are L1 and "unknown", and only the known L1 becomes a
        // filter.
        assertEquals(listOf("L1"), result.lineStationOptions.lineFilters.map { it.lineId })
        // uuid and trackingId come from the metadata, u1 and metro.
        assertEquals("u1" to "metro", result.uuid to result.trackingModeLabels)
        // The recommended info link is read from the recommendedRouteInfo block that names section
        // s1.
        assertEquals("https://example.org/info", result.recommendedRouteInfo!!.informationLink.redirectUrl)
    }

    /**
     * Metadata puts i1 in section s1 and links four tag ids to it, one of which has no tag
     * definition; two itineraries, one line and three tags follow.
     */
    private fun stream() =
        """{"metadata": {"sections": [{"id": "s1", "itinerariesIds": ["i1"]}], "uuid": "u1", "trackingId": "metro",
              "travelDurations": "20", "tags": [{"id": "t1", "itineraryId": "i1"}, {"id": "nope", "itineraryId": "i1"},
              {"id": "t2", "itineraryId": "i1"}, {"id": "t3", "itineraryId": "i1"}]},
            "itineraries": [${itinerary("i1", "L1")}, ${itinerary("i2", "unknown")}],
            "providers": [],
            "lines": [{"id": "L1", "displayNamesByWay": ["Nord"], "displayCode": "1", "businessMode": "METRO",
              "color": {"background": "#0000FF"}, "facilities": {"hasAirConditioning": true},
              "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}],
            "tags": [$TAG1, $TAG2, $TAG3],
            "filterOptions": {"availableLinesForFilters": ["L1", "unknown"], "availableStationsForFilters": [],
              "maxLinesAndStationsFilters": 3},
            "recommendedRouteInfo": {"sectionId": "s1", "title": "Conseillé", "description": "d",
              "displayName": "En savoir plus", "redirectUrl": "https://example.org/info"}}"""

    /**
     * Builds a proxy whose every method throws with the method's name, so any call into a
     * dependency the case does not expect fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as T

    /**
     * Each itinerary has an address step and then a hub step, and the given line id is used for
     * both the departure and the arrival line of the hub.
     */
    private fun itinerary(id: String, lineId: String) =
        """{"id": "$id", "modes": "metro", "departureDateTime": "2026-12-14T10:00:00Z", "arrivalDateTime": "2026-12-14T10:20:00Z",
            "durationInSeconds": 1200, "caloricExpenditure": 12.0, "trackingId": "tr-$id", "detailAction": "ROADMAP",
            "steps": [
              {"stepType": "ADDRESS_POINT", "coordinates": {"latitude": 48.85, "longitude": 2.35}, "accessibilityLevel": "UNKNOWN",
               "pictoType": "pin", "dateTime": "2026-12-14T10:00:00Z"},
              {"stepType": "HUB_POINT", "coordinates": {"latitude": 48.86, "longitude": 2.36}, "accessibilityLevel": "IMPAIRED",
               "name": {"displayName": "Châtelet", "accessibilityName": "Châtelet"}, "durationInSeconds": 120,
               "dateTime": "2026-12-14T10:10:00Z", "departureLineId": "$lineId", "arrivalLineId": "$lineId"}]}"""

    /**
     * TAG1 has an unparseable text colour, to exercise the fallback; TAG2 and TAG3 are well
     * formed.
     */
    private companion object {
        const val TAG1 = """{"id": "t1", "labels": {"displayName": "Rapide", "accessibilityName": "Rapide"},
            "backgroundColor": "#00FF00", "textColor": "not a colour"}"""
        const val TAG2 = """{"id": "t2", "labels": {"displayName": "Calme", "accessibilityName": "Calme"},
            "backgroundColor": "#00FF00", "textColor": "#000000"}"""
        const val TAG3 = """{"id": "t3", "labels": {"displayName": "Vert", "accessibilityName": "Vert"},
            "backgroundColor": "#00FF00", "textColor": "#000000"}"""
    }
}
