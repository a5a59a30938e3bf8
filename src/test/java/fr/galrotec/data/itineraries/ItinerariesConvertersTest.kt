package fr.galrotec.data.itineraries

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.data.itineraries.converters.ItinerarySearchDomainConverter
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
 * Rules of the conversion of an itineraries stream answer into the search result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItinerariesConvertersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun convert(body: String) = ItinerarySearchDomainConverter(context, ColorProviderImpl())
        .convertUnchecked(Json { ignoreUnknownKeys = true }.decodeFromString<RemoteItinerariesStreamV11>(body))

    @Test
    fun `itineraries resolve their lines and tags, an unknown line drops the itinerary`() {
        val result = convert(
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
                  "displayName": "En savoir plus", "redirectUrl": "https://example.org/info"}}""",
        )

        val itinerary = result.itineraries.single()
        assertEquals("i1", itinerary.id)
        assertEquals(1200, itinerary.duration)
        // an itinerary of the recommended section
        assertTrue(itinerary.isRecommended)
        assertFalse(itinerary.shouldOpenMicromobilityBooking)
        val hub = itinerary.itinerarySteps!![1] as HubPoint
        assertEquals(Color.BLUE, hub.departureLine.backgroundColor)
        assertTrue(hub.departureLine.hasAirConditioning)
        assertTrue(itinerary.itinerarySteps!![0] is AddressPoint)
        // unknown tag ids are skipped, then two tags at most
        assertEquals(listOf("t1", "t2"), itinerary.tags!!.map { it.id })
        // an unparseable text colour falls back on the design colour
        assertEquals(context.getColor(fr.galrotec.library.api.bff.R.color.urban_blue), itinerary.tags!![0].textColor)
        assertEquals(listOf("L1"), result.lineStationOptions.lineFilters.map { it.lineId })
        assertEquals("u1" to "metro", result.uuid to result.trackingModeLabels)
        assertEquals("https://example.org/info", result.recommendedRouteInfo!!.informationLink.redirectUrl)
    }

    private fun itinerary(id: String, lineId: String) =
        """{"id": "$id", "modes": "metro", "departureDateTime": "2026-12-14T10:00:00Z", "arrivalDateTime": "2026-12-14T10:20:00Z",
            "durationInSeconds": 1200, "caloricExpenditure": 12.0, "trackingId": "tr-$id", "detailAction": "ROADMAP",
            "steps": [
              {"stepType": "ADDRESS_POINT", "coordinates": {"latitude": 48.85, "longitude": 2.35}, "accessibilityLevel": "UNKNOWN",
               "pictoType": "pin", "dateTime": "2026-12-14T10:00:00Z"},
              {"stepType": "HUB_POINT", "coordinates": {"latitude": 48.86, "longitude": 2.36}, "accessibilityLevel": "IMPAIRED",
               "name": {"displayName": "Châtelet", "accessibilityName": "Châtelet"}, "durationInSeconds": 120,
               "dateTime": "2026-12-14T10:10:00Z", "departureLineId": "$lineId", "arrivalLineId": "$lineId"}]}"""

    private companion object {
        const val TAG1 = """{"id": "t1", "labels": {"displayName": "Rapide", "accessibilityName": "Rapide"},
            "backgroundColor": "#00FF00", "textColor": "not a colour"}"""
        const val TAG2 = """{"id": "t2", "labels": {"displayName": "Calme", "accessibilityName": "Calme"},
            "backgroundColor": "#00FF00", "textColor": "#000000"}"""
        const val TAG3 = """{"id": "t3", "labels": {"displayName": "Vert", "accessibilityName": "Vert"},
            "backgroundColor": "#00FF00", "textColor": "#000000"}"""
    }
}
