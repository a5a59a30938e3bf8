/*
 * Fetches a walking route from a MockWebServer with the HttpClient from the Koin graph, decodes
 * the body into RoutesEntity, and maps it with RouteResponseMapper. The queued JSON has one leg
 * with provider "walk", a depart step with a banner and a voice instruction, and an arrival step
 * with a null modifier and empty instruction lists. The test checks the route's distance, the
 * leg's transport mode, both maneuver instructions in order and the first step's spoken
 * announcement.
 */
package com.elrotor.data.route

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elrotor.data.di.dataModule
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.route.model.TransportModeDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The routing service's answer reaches guidance: the app's HTTP client reads the body and the mapper turns it into the
 * route's legs and steps with their instructions (a step without a modifier included).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceRouteFetchTest {

    private val server = MockWebServer()
    /**
     * The Robolectric application is given as the Android context before the data and domain
     * modules are loaded.
     */
    private val koin = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext()); modules(dataModule, domainModule)
    }.koin

    @After
    fun stop() {
        // The server is shut down and the Koin application closed after each test, so no port or
        // graph outlives the test.
        server.shutdown()
        koin.close()
    }

    @Test
    fun `a walking route is read from the routing service`() = runBlocking {
        // The JSON content type lets the client read the body as JSON. The queued response is
        // served to the next request, whatever its path.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody("""
            {"code": "Ok", "waypoints": [{"name": "", "location": [2.3522, 48.8566]}, {"name": "", "location": [2.348, 48.859]}],
             "routes": [{"distance": 574.2, "duration": 459.3, "geometry": "o`~d|AocqnC_uC??neG", "legs": [{"distance": 574.2,
              "duration": 459.3, "provider": "walk", "summary": "", "steps": [
               {"distance": 266.9, "duration": 213.5, "geometry": "o`~d|AocqnC_uC?", "mode": "walking",
                "maneuver": {"instruction": "Partez vers le nord", "type": "depart", "modifier": "straight", "location": [2.3522, 48.8566]},
                "bannerInstructions": [{"distanceAlongGeometry": 266.9, "primary": {"text": "Partez vers le nord", "type": "depart",
                 "components": [{"text": "Partez vers le nord", "type": "text"}]}}],
                "voiceInstructions": [{"announcement": "Partez vers le nord", "distanceAlongGeometry": 266.9}]},
               {"distance": 0.0, "duration": 0.0, "geometry": "ovbe|A_}hnC??", "mode": "walking",
                "maneuver": {"instruction": "Vous êtes arrivé", "type": "arrive", "modifier": null, "location": [2.348, 48.859]},
                "bannerInstructions": [], "voiceInstructions": []}]}]}]}
        """.trimIndent()))

        // The path names the walk profile and the two coordinate pairs, but only the queued body
        // decides the answer. body() decodes that answer into the entity.
        val entity: RoutesEntity = koin.get<HttpClient>().get(server.url("/gps/1.0/walk/2.3522,48.8566;2.348,48.859").toString()).body()
        val route = koin.get<RouteResponseMapper>().map(entity).routes.single()

        // 574.2 is the route-level distance, and the 0.01 tolerance absorbs floating-point error.
        assertEquals(574.2, route.distance, 0.01)
        val leg = route.legs.single()
        // At leg level, "walk" appears only as the provider. The fixture of
        // RouteResponseMapperTest has no provider, and its leg maps to a null transport mode.
        assertEquals(TransportModeDomain.WALK, leg.transportMode)
        // Instructions come from each step's maneuver in step order, and the arrival step maps
        // even with its modifier null.
        assertEquals(listOf("Partez vers le nord", "Vous êtes arrivé"), leg.steps.map { it.maneuver.instruction })
        // Only the first step has a voice instruction, because the arrival's list is empty.
        assertEquals("Partez vers le nord", leg.steps.first().voiceInstruction.single().announcement)
    }
}
