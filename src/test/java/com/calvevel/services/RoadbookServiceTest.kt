package com.calvevel.services

import com.calvevel.common.model.LatLng
import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import com.calvevel.common.model.dao.roadbook.RoadBookAction.ActionType
import com.calvevel.services.data.fetchroadbook.factory.FetchRoadbookFactory
import com.calvevel.services.utils.PlatformConfig
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The road book webservice: its JSON read into the common models, then laid onto the route. */
class RoadbookServiceTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        PlatformConfig.overridePlatform(
            PlatformConfig.preparePlatformOverride().apply { urlMultiPathRoadBook = server.url("/roadbook").toString() }
        )
    }

    @After
    fun tearDown() {
        PlatformConfig.reset()
        server.shutdown()
    }

    @Test
    fun roadBookIsReadAndLaidOntoTheRoute() = runBlocking {
        server.enqueue(MockResponse().setBody(ROAD_BOOK))
        val repository = FetchRoadbookFactory.make(OkHttpClient())
        val route = CalvevelMultiPathRoute("walk", null)

        val roadBook = repository.fetch(route, "/dsi/42")

        assertEquals("/roadbook/dsi/42", server.takeRequest().path)
        val actions = roadBook.roadBookSections.single().actions
        // Action types are read by name whatever their case; an unknown one reads as DEFAULT
        assertEquals(listOf(ActionType.START, ActionType.DEFAULT), actions.map { it.type })
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE).parse("2024-05-02 08:30"),
            roadBook.summary?.departureDateTime,
        )
        repository.fillWithRoadBook(roadBook)
        // Laid onto the route: a start carrying an icon becomes a section start, the section's
        // mode and duration label go on its actions, coordinates come from the polyline
        // (longitude first), an index past its end falls back to the last point.
        val routeActions = route.roadBookActions!!
        assertEquals(ActionType.SECTION_START, routeActions[0].type)
        assertEquals("walk", routeActions[0].mode)
        assertEquals("1 min", routeActions[0].durationSectionLabel)
        assertEquals(LatLng(48.85, 2.35), routeActions[0].coordinates)
        assertEquals(LatLng(48.86, 2.36), routeActions[1].coordinates)
    }

    @Test
    fun aRoadBookNoLongerFoundComesBackExpired() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        val roadBook = FetchRoadbookFactory.make(OkHttpClient()).fetch(CalvevelMultiPathRoute("car", null), "gone")

        assertTrue(roadBook.isExpired)
    }

    private companion object {
        const val ROAD_BOOK = """
            {"sections": [{
                "mode": "walk",
                "duration": {"value": 60, "label": "1 min"},
                "polyline_definition": [[2.35, 48.85], [2.36, 48.86]],
                "actions": [
                    {"action_type": "start", "polyline_index": 0, "icon": "start"},
                    {"action_type": "roundabout_exit", "polyline_index": 5}
                ]
            }],
            "summary": {"departure_datetime": "2024-05-02T08:30:00"}}
        """
    }
}
