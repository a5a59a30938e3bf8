/*
 * Checks how BFF itinerary answers become route search results, through the paged converter fed
 * with RemoteItinerariesV7 and the stream converter fed with RemoteItinerariesStreamV3. Tests
 * build answers from small JSON template helpers, decode them with a Json that ignores unknown
 * keys, pass each with a fresh IdGenerator to convertOrNull, then look up the public transport
 * group and its subgroups. One test enables the transit alternatives flag through
 * TestFeatureFlagProvider, so tearDown clears its features and the runtime providers to keep later
 * tests on the default. The first test also goes through the generated itineraries API against
 * MockWebServer to cover the request side.
 */
package fr.galrotec.library.api.bff.itineraries.mapper

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itineraries.Group.Id
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.cost.ItineraryCostProfile
import fr.galrotec.domain.itineraries.model.perturbation.EventReason
import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.point.AddressPoint
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.library.api.bff.generated.ItinerariesModule
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV3
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesV7
import fr.galrotec.library.api.bff.generated.models.RemoteQueryItinerariesRequestV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.featureflag.TestFeatureFlagProvider
import fr.galrotec.library.core.utils.IdGenerator
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * A BFF itinerary search mapped to the route search's grouped itineraries, and the rules of that mapping.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItineraryMappersTest {

    /**
     * Ignoring unknown keys lets decoding pass over any template field the remote models lack.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Paged converter used by every test except the stream one.
     */
    private val converter = RemoteItinerariesToRouteSearchResultConverter(ColorProviderImpl())

    private val server = MockWebServer()

    /**
     * Key the paged converter is expected to give the PUBLIC_TRANSPORT group: its id plus the
     * group trackingId from the answer's metadata, g-pt in response().
     */
    private val publicTransport = Itineraries.Group(Itineraries.Group.Id.PUBLIC_TRANSPORT, "g-pt")

    @After
    fun tearDown() {
        server.shutdown()
        // FeatureFlagRuntimeBehavior and TestFeatureFlagProvider are objects whose state outlives
        // a test instance, so both are reset here.
        TestFeatureFlagProvider.clearFeatures()
        FeatureFlagRuntimeBehavior.clearFeatureFlagProviders()
    }

    @Test
    fun `a BFF itinerary answer is read through the itineraries API and mapped to grouped itineraries`() = runBlocking {
        server.enqueue(MockResponse().setBody(response(itineraries = listOf(transitItinerary()))))
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // The generated module builds the query itineraries API from this Retrofit instance.
        val api = ItinerariesModule.provideQueryItinerariesApi(retrofit)
        val point = RemoteGeographicCoordinatesV1(48.85, 2.35)

        // Start and end are the same point and no transport modes are given; the queued answer
        // does not depend on the request.
        val answer = api.queryItinerariesV8(RemoteQueryItinerariesRequestV1(point, point, transportModes = emptyList(), withReducedMobility = false))
        // The pair carries the body and a new IdGenerator into convertOrNull; the !! fails the
        // test if conversion returns null.
        val itineraries = converter.convertOrNull((answer as ApiResult.Response).response.body()!! to IdGenerator())!!

        assertEquals("application/vnd.rss.bff.itinerary.v8+json", server.takeRequest().getHeader("Accept"))
        assertEquals("u-1", itineraries.uuid)
        // The null key holds itineraries outside any subgroup; only one itinerary is indexed here.
        val itinerary = itineraries.groupedItineraries.getValue(publicTransport).getValue(null).single()
        assertEquals(listOf(WalkSegment::class, MetroSegment::class), itinerary.itinerarySegments!!.map { it::class })
        // Duration comes from durationInSeconds, 1800 in the template.
        assertEquals(1800, itinerary.duration)
        // Expected true with accessibilityLevel IMPAIRED in the template.
        assertTrue(itinerary.isAccessible)
    }

    @Test
    fun `legs - a walk keeps its length and points, a transit leg takes its line from the answer and its disruptions`() {
        val itinerary = convert(response(itineraries = listOf(transitItinerary()))).groupedItineraries
            .getValue(publicTransport).getValue(null).single()
        // Segments keep the answer's order: the walk leg, then the metro leg.
        val (walk, metro) = itinerary.itinerarySegments!!

        // Length keeps lengthInKilometers as is, and 300 is the leg's durationInSeconds read as a
        // Long.
        assertEquals(0.4, walk.length)
        assertEquals(300L, walk.duration)
        assertEquals("Maison", ((walk as WalkSegment).details!!.startPoint as AddressPoint).name)
        val details = (metro as MetroSegment).details!!
        assertEquals(SegmentGroupOfLines.METRO, details.groupOfLines)
        // The leg only references line:1; display name, color and air conditioning come from the
        // matching entry in the answer's lines list.
        assertEquals("1" to "#FFCD00", details.line!!.displayName to details.line!!.colorCode)
        assertTrue(details.line!!.airConditioning)
        // The itinerary-level disruptionLevel ALERT gives ImpactPerturbation.ALERT.
        assertEquals(ImpactPerturbation.ALERT, itinerary.impactPerturbation)
        // Each stop keeps its own level: CRITICAL on the first, null on the second, which has
        // none.
        assertEquals(listOf(ImpactPerturbation.CRITICAL, null), details.stopPoints!!.map { it.impactPerturbation })
        val event = metro.trafficEvents!!.single()
        // The impact value INFORMATIONS maps to INFORMATION and the reason ROADWORKS to ROADWORKS.
        assertEquals(ImpactLine.INFORMATION to EventReason.ROADWORKS, event.impactLine to event.eventReason)
    }

    @Test
    fun `an itinerary with an unknown provider is dropped without shifting the indexes, alternatives need the flag`() {
        // Index 0 points at the VLS itinerary with an unknown provider, 1 at the transit one and 7
        // at no itinerary; the alternatives entry lists index 1.
        val answer = response(
            itineraries = listOf(vlsItinerary(), transitItinerary()),
            indexes = "[0, 1, 7]",
            transitAlternatives = """{"label": "Fauteuil", "itinerariesIndexes": [1]}""",
        )

        // The same answer is converted once before and once after enabling the flag.
        val withoutFlag = convert(answer).groupedItineraries.getValue(publicTransport)
        FeatureFlagRuntimeBehavior.addProvider(TestFeatureFlagProvider)
        TestFeatureFlagProvider.setFeatureEnabled(FunctionalFeatureFlag.RI_TRANSIT_ALTERNATIVES, true)
        val withFlag = convert(answer).groupedItineraries.getValue(publicTransport)

        // Only it-transit remains: the VLS itinerary is dropped and index 7 skipped, yet index 1
        // still finds the transit itinerary, so dropping does not renumber.
        assertEquals(listOf("it-transit"), withoutFlag.getValue(null).map { it.trackingId })
        // Without the flag the transit alternatives add no subgroup key.
        assertEquals(setOf(null), withoutFlag.keys)
        val wheel = Itineraries.SubGroup(Itineraries.SubGroup.Id.WHEEL_TC)
        // With the flag the alternatives entry yields a WHEEL_TC subgroup holding the itinerary at
        // index 1.
        assertEquals(listOf("it-transit"), withFlag.getValue(wheel).map { it.trackingId })
    }

    @Test
    fun `fares - transit profiles under one key, VTC bounds by category give a range or a single price`() {
        // Eco has both MIN and MAX bounds; van has only MAX.
        val vtcCost = """{"type": "VTC", "isExactPrice": false, "estimatedPrice": ${price("25.00")}, "profiles": [
            {"category": "eco", "name": "MIN", "price": ${price("20.00")}},
            {"category": "eco", "name": "MAX", "price": ${price("30.50")}},
            {"category": "van", "name": "MAX", "price": ${price("45.00")}}]}"""
        // Both itineraries use the transit template, the second with id vtc and the VTC cost,
        // indexed 0 and 1.
        val result = convert(response(itineraries = listOf(transitItinerary(), transitItinerary(id = "vtc", cost = vtcCost)), indexes = "[0, 1]"))
        // cost!! fails the test if either itinerary has no cost.
        val (transit, vtc) = result.groupedItineraries.getValue(publicTransport).getValue(null).map { it.cost!! }

        // The amount strings are parsed to doubles, so 2.15 is compared with zero tolerance.
        assertEquals(2.15, transit.estimatedPrice, 0.0)
        assertTrue(transit.isExactPrice)
        // Transit profiles have no category, so they sit under the null key in answer order:
        // NORMAL as Single(2.15, false) and REDUCED as Single(1.05, true).
        assertEquals(
            mapOf(null to listOf(ItineraryCostProfile.Single(2.15, false), ItineraryCostProfile.Single(1.05, true))),
            transit.profiles,
        )
        assertFalse(vtc.isExactPrice)
        // Per category, eco's MIN 20.00 and MAX 30.50 merge into Range(20.0, 30.5), while van,
        // with only MAX 45.00, becomes Single(45.0, false).
        assertEquals(
            mapOf("eco" to listOf(ItineraryCostProfile.Range(20.0, 30.5)), "van" to listOf(ItineraryCostProfile.Single(45.0, false))),
            vtc.profiles,
        )
    }

    @Test
    fun `stream sections - every section gets a group, subsections their own key, unknown ids are skipped`() {
        // The stream converter also takes a Context, supplied here by Robolectric.
        val streamConverter = RemoteItinerariesStreamToRouteSearchResultConverter(
            ApplicationProvider.getApplicationContext<Context>(),
            ColorProviderImpl(),
        )
        // The one section lists a, an id with no itinerary, and b; its WHEEL_TC subsection lists
        // b.
        val stream = json.decodeFromString<RemoteItinerariesStreamV3>(
            """{"metadata": {"uuid": "s-1", "trackingId": "t", "sections": [{"id": "PUBLIC_TRANSIT", "itinerariesIds": ["a", "gone", "b"],
                "subsections": [{"id": "WHEEL_TC", "itinerariesIds": ["b"]}]}]},
               "itineraries": [${streamItinerary("a")}, ${streamItinerary("b")}], "providers": [], "lines": [], "tags": []}""",
        )

        val grouped = streamConverter.convertOrNull(stream to IdGenerator())!!.groupedItineraries

        // Four groups are present though the answer has one section, so the converter adds the
        // others.
        assertEquals(
            setOf(Id.PUBLIC_TRANSPORT, Id.WALK, Id.WHEEL, Id.VEHICLE_FOR_HIRE),
            grouped.keys.map { it.id }.toSet(),
        )
        // Stream groups are keyed with a null trackingId, unlike the paged answer's g-pt.
        val transit = grouped.getValue(Itineraries.Group(Itineraries.Group.Id.PUBLIC_TRANSPORT, null))
        // gone is skipped and the order of itinerariesIds is kept.
        assertEquals(listOf("a", "b"), transit.getValue(null).map { it.trackingId })
        assertEquals(listOf("b"), transit.getValue(Itineraries.SubGroup(Itineraries.SubGroup.Id.WHEEL_TC)).map { it.trackingId })
        // A group with no section in the answer is present but empty.
        assertTrue(grouped.getValue(Itineraries.Group(Itineraries.Group.Id.WALK, null)).isEmpty())
    }

    /**
     * Decodes a paged answer and converts it with a new IdGenerator; !! turns a null result into a
     * test failure.
     */
    private fun convert(answer: String) = converter.convertOrNull(json.decodeFromString<RemoteItinerariesV7>(answer) to IdGenerator())!!

    /**
     * Prices are JSON objects whose amount is a string, with the currency fixed.
     */
    private fun price(amount: String) = """{"amount": "$amount", "currency": "EUR"}"""

    /**
     * Paged answer wrapper: one PUBLIC_TRANSPORT group whose indexes are the given JSON array,
     * empty qualification lists, and the single line line:1 that transit legs refer to.
     * transitAlternatives is spliced in raw, so its default is the JSON literal null.
     */
    private fun response(itineraries: List<String>, indexes: String = "[0]", transitAlternatives: String = "null") = """
        {"metadata": {"uuid": "u-1", "trackingId": "t-1", "transitAlternatives": $transitAlternatives,
            "groups": [{"name": "PUBLIC_TRANSPORT", "trackingId": "g-pt", "itinerariesIndexes": $indexes}],
            "qualificationIndexes": {"faster": [], "lessChanges": [], "lessWalk": [], "onlyMetro": [], "onlyBus": [], "onlyRail": []}},
         "itineraries": [${itineraries.joinToString()}],
         "providers": [],
         "lines": [{"id": "line:1", "accessibilityName": "Métro 1", "displayNamesByWay": [], "displayName": "1", "displayCode": "1",
            "businessMode": "METRO", "color": {"background": "#FFCD00"}, "facilities": {"hasAirConditioning": true}}]}
    """

    /**
     * Common itinerary fields; cost and segments are inserted as raw JSON, cost defaulting to
     * null, and the tracking id is it- followed by the id.
     */
    private fun itinerary(id: String, segments: String, cost: String = "null") = """
        {"id": "$id", "trackingId": "it-$id", "departureTime": "2026-12-14T08:00:00Z", "arrivalTime": "2026-12-14T08:30:00Z",
         "durationInSeconds": 1800, "caloricExpenditure": 12.5, "disruptionLevel": "ALERT", "numberOfConnections": 0,
         "accessibilityLevel": "IMPAIRED", "cost": $cost, "segments": [$segments]}
    """

    private fun coordinates() = """{"latitude": 48.85, "longitude": 2.35}"""

    /**
     * A walk from an address to a stop, then a metro leg on line:1 with one traffic event and two
     * stop points, the first disrupted; the default cost is an exact public transport fare with
     * NORMAL and REDUCED profiles.
     */
    private fun transitItinerary(
        id: String = "transit",
        cost: String = """{"type": "PUBLIC_TRANSPORTATION", "isExactPrice": true, "estimatedPrice": ${price("2.15")},
            "profiles": [{"name": "NORMAL", "price": ${price("2.15")}}, {"name": "REDUCED", "price": ${price("1.05")}}]}""",
    ) = itinerary(
        id,
        cost = cost,
        segments = """
            {"transportMode": "WALK", "departureTime": "2026-12-14T08:00:00Z", "arrivalTime": "2026-12-14T08:05:00Z",
             "durationInSeconds": 300, "lengthInKilometers": 0.4,
             "startPoint": {"type": "ADDRESS", "name": "Maison", "coordinates": ${coordinates()}},
             "endPoint": {"type": "STOP_POINT", "name": "Louvre", "coordinates": ${coordinates()}}},
            {"transportMode": "METRO", "departureTime": "2026-12-14T08:05:00Z", "arrivalTime": "2026-12-14T08:30:00Z",
             "durationInSeconds": 1500, "disruptionLevel": "ALERT",
             "trafficEvents": [{"disruptionLevel": "ALERT", "impact": "INFORMATIONS", "longMessage": "Travaux", "reason": "ROADWORKS"}],
             "groupOfLines": {"id": "1"}, "line": {"code": "1", "id": "line:1"}, "direction": {"id": "d", "name": "La Défense"},
             "destinationName": "La Défense",
             "stopPoints": [{"id": "s1", "name": "Louvre", "disruptionLevel": "CRITICAL", "coordinates": ${coordinates()}},
                            {"id": "s2", "name": "Étoile", "coordinates": ${coordinates()}}]}
        """,
    )

    /**
     * A single VLS leg whose providerId matches nothing in the empty providers list, which the
     * tests expect to drop the whole itinerary.
     */
    private fun vlsItinerary() = itinerary(
        "vls",
        segments = """{"transportMode": "VLS", "departureTime": "2026-12-14T08:00:00Z", "arrivalTime": "2026-12-14T08:20:00Z",
            "durationInSeconds": 1200, "lengthInKilometers": 3.1, "providerId": "unknown", "polyline": {"value": ""}}""",
    )

    /**
     * Stream itineraries use departureDateTime and arrivalDateTime instead of the paged field
     * names, and trackingId equals the id so tests can match on it.
     */
    private fun streamItinerary(id: String) = """
        {"id": "$id", "trackingId": "$id", "departureDateTime": "2026-12-14T08:00:00Z", "arrivalDateTime": "2026-12-14T08:10:00Z",
         "durationInSeconds": 600, "caloricExpenditure": 30.0, "disruptionLevel": "NORMAL", "numberOfConnections": 0,
         "segments": [{"transportMode": "WALK", "departureDateTime": "2026-12-14T08:00:00Z", "arrivalDateTime": "2026-12-14T08:10:00Z",
            "durationInSeconds": 600, "startPoint": {"coordinates": ${coordinates()}}, "endPoint": {"coordinates": ${coordinates()}}}]}
    """
}
