/*
 * Checks CalvevelGPSOptions.Builder in both directions: from waypoints to the query parameters of
 * a route request, and from GPS route data to waypoints. The route data's provider string must
 * hold one mode per query-path point; otherwise only the arrival becomes a waypoint.
 */
package com.calvevel.mappygps.model

import com.calvevel.webservices.resource.model.dao.GPSQueryParam
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData
import com.calvevel.webservices.resource.utils.json.route.QueryPath
import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The GPS route request options: query params built from the waypoints, and waypoints read
 * from the route data of a journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalvevelGPSOptionsTest {

    /**
     * Two waypoints, each with a different transport mode.
     */
    private val shop = Waypoint(LatLng(48.85, 2.35), TransportMode.car(), "Shop")
    private val work = Waypoint(LatLng(48.86, 2.36), TransportMode.bike(), "Work")

    @Test
    fun buildsTheRouteRequestParamsFromTheWaypoints() {
        // The signature becomes qid, the waypoint names are joined after a leading comma, and
        // route_type is the fixed "fastest;shortest".
        val options = CalvevelGPSOptions.Builder(listOf(shop, work), "signature").build()

        assertEquals(
            mapOf("qid" to "signature", "waypoint_names" to ",Shop,Work", "route_type" to "fastest;shortest"),
            options.queryParams()
        )
    }

    @Test
    fun givenWaypointNamesGetALeadingCommaUnlessTheyAlreadyNameTheDeparture() {
        // With no signature, only the given parameters appear: "Shop,Work" names only the two
        // waypoints, so it gains a leading comma, and "other" is dropped because its value is
        // null.
        val short = CalvevelGPSOptions.Builder(listOf(shop, work))
            .addQueryParams(listOf(GPSQueryParam("waypoint_names", "Shop,Work"), GPSQueryParam("other", null)))
            .build()
        assertEquals(mapOf("waypoint_names" to ",Shop,Work"), short.queryParams())

        // Three names for two waypoints already include the departure, so they are kept as they
        // are.
        val full = CalvevelGPSOptions.Builder(listOf(shop, work))
            .addQueryParams(listOf(GPSQueryParam("waypoint_names", "Home,Shop,Work")))
            .build()
        assertEquals(mapOf("waypoint_names" to "Home,Shop,Work"), full.queryParams())
    }

    @Test
    fun routeDataGivesOneWaypointPerCoordinateOrOnlyTheArrivalWhenTheModesDoNotMatch() {
        val arrival = LatLng(48.9, 2.4)
        // Query path points are "longitude,latitude".
        val matching = GPSRouteData(queryPath = QueryPath(provider = "walk;bike", waypoints = listOf("2.35,48.85", "2.36,48.86")))
        // "walk;bike" gives one mode per point, in order. Points are read longitude first, so the
        // second point has latitude 48.86.
        val waypoints = CalvevelGPSOptions.Builder(matching, arrival).waypoints
        assertEquals(listOf("walk", "bike"), waypoints.map { it.transportMode.provider })
        assertEquals(48.86, waypoints[1].coordinate.latitude, 0.0)

        // One mode for two points does not match, so the result is a single waypoint at the
        // arrival with that one mode.
        val mismatched = GPSRouteData(queryPath = QueryPath(provider = "bike", waypoints = listOf("2.35,48.85", "2.36,48.86")))
        val single = CalvevelGPSOptions.Builder(mismatched, arrival).waypoints
        assertEquals(1, single.size)
        assertEquals(arrival, single[0].coordinate)
        assertEquals("bike", single[0].transportMode.provider)
    }
}
