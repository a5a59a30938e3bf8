/*
 * Decodes ROUTE_JSON with the same Json settings the network side uses, then maps it to
 * RoutesDomain through the mapper from a Koin graph of the data and domain modules. The first test
 * checks the defaults filled in for keys the JSON leaves out: duration, emission zone, transport
 * mode and polyline style. The second test checks a step's maneuver, intersection, voice
 * instruction and banner. ROUTE_JSON is public in the companion because NavigationRouteMapperTest
 * builds its route from it too.
 */
package com.elrotor.data.route

import com.elrotor.data.di.dataModule
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.instruction.model.VoiceInstructionTypeDomain
import com.elrotor.domain.route.model.IntersectionClasseDomain
import com.elrotor.domain.route.model.ManeuverModifierTypeDomain
import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.route.model.RoutesDomain
import com.elrotor.domain.route.model.StepManeuverTypeDomain
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.dsl.koinApplication

/**
 * A route service answer, read as the network module reads it, turned into the domain route by
 * the mapper the Koin graph provides.
 */
class RouteResponseMapperTest {

    /**
     * ignoreUnknownKeys skips keys the entities don't declare. explicitNulls = false lets an
     * absent key decode as null for a nullable property, as with the missing "modifier" and
     * "announcement".
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    private val mapper: RouteResponseMapper =
        koinApplication { modules(dataModule, domainModule) }.koin.get()

    /**
     * Each call decodes and maps again, so each test works on its own result.
     */
    private fun mapFixture(): RoutesDomain =
        mapper.map(json.decodeFromString<RoutesEntity>(ROUTE_JSON))

    @Test
    fun `route defaults fill what the service leaves out`() {
        val routes = mapFixture()
        assertEquals("Ok", routes.code)
        val route = routes.routes.single()
        // The signature is read from the "calvevel_signature" key, and the route has no "duration"
        // key, so the asserted 0.0 is a default.
        assertEquals("sig-1", route.signature)
        assertEquals(0.0, route.duration, 0.0)
        // The JSON has no key for this value, so false is a default.
        assertEquals(false, route.routeInLowEmissionZone)

        val leg = route.legs.single()
        // The leg has no provider, so its transport mode stays null, and with no style given it is
        // SOLID.
        assertNull(leg.transportMode)
        assertEquals(PathStyleDomain.SOLID, leg.polylineStyle)
        assertEquals(2, leg.steps.size)
    }

    @Test
    fun `steps keep maneuvers, intersections and spoken instructions`() {
        val step = mapFixture().routes.single().legs.single().steps.first()

        assertEquals(StepManeuverTypeDomain.DEPART, step.maneuver.type)
        // The maneuver has no "modifier" key, yet it maps to STRAIGHT. Its location stays in the
        // JSON's longitude-then-latitude order.
        assertEquals(ManeuverModifierTypeDomain.STRAIGHT, step.maneuver.modifier)
        assertEquals(listOf(2.35, 48.85), step.maneuver.location)

        val intersection = step.intersections!!.single()
        // The list [2.35, 48.85] becomes latitude 48.85 and longitude 2.35, so the first element
        // is read as longitude.
        assertEquals(48.85, intersection.location.latitude, 0.0)
        assertEquals(2.35, intersection.location.longitude, 0.0)
        // Of the classes "tunnel" and "ferry", only TUNNEL comes through.
        assertEquals(listOf(IntersectionClasseDomain.TUNNEL), intersection.classes)

        // The instruction without an announcement is dropped.
        val voice = step.voiceInstruction.single()
        assertEquals("Prenez la voie de covoiturage", voice.announcement)
        // "carpoolZoneEnter" maps to CARPOOL_ZONE_ENTER.
        assertEquals(VoiceInstructionTypeDomain.CARPOOL_ZONE_ENTER, voice.instructionType)

        val banner = step.bannerInstructions!!.single()
        // The banner's distanceUntilEndOfCarpoolZone of 300 is kept as it is.
        // NavigationRouteMapperTest adds it to the distance traveled to get the zone's end.
        assertEquals(300, banner.carpoolZone!!.distanceUntilEndOfCarpoolZone)
        // The last step's "arrive" type maps to ARRIVE.
        assertEquals(StepManeuverTypeDomain.ARRIVE, mapFixture().routes.single().legs.single().steps.last().maneuver.type)
    }

    companion object {
        /**
         * The step distances of 1900 m and 100 m add up to the route's 2000 m.
         * NavigationRouteMapperTest uses the same lengths and derives its expected zone end from
         * the 300 m banner value, so changing these numbers changes that test's expectations.
         */
        val ROUTE_JSON = """
        {
          "code": "Ok",
          "routes": [{
            "distance": 2000.0,
            "geometry": "",
            "calvevel_signature": "sig-1",
            "legs": [{
              "distance": 2000.0,
              "duration": 300.0,
              "steps": [
                {
                  "distance": 1900.0,
                  "duration": 280.0,
                  "geometry": "",
                  "mode": "driving",
                  "maneuver": { "type": "depart", "location": [2.35, 48.85] },
                  "intersections": [
                    { "location": [2.35, 48.85], "bearings": [90], "entry": [true], "classes": ["tunnel", "ferry"] }
                  ],
                  "voiceInstructions": [
                    { "announcement": "Prenez la voie de covoiturage", "distanceAlongGeometry": 100.0, "instructionType": "carpoolZoneEnter" },
                    { "distanceAlongGeometry": 50.0 }
                  ],
                  "bannerInstructions": [
                    {
                      "distanceAlongGeometry": 200.0,
                      "primary": { "text": "Rue A", "type": "turn", "components": [{ "text": "Rue A", "type": "text" }] },
                      "carpoolZone": { "text": "Voie de covoiturage", "distanceUntilEndOfCarpoolZone": 300, "components": [{ "text": "VR2+", "type": "text" }] }
                    }
                  ]
                },
                {
                  "distance": 100.0,
                  "duration": 20.0,
                  "geometry": "",
                  "mode": "driving",
                  "maneuver": { "type": "arrive", "location": [2.36, 48.86] },
                  "bannerInstructions": [],
                  "voiceInstructions": []
                }
              ]
            }]
          }]
        }
        """.trimIndent()
    }
}
