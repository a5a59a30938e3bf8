package com.elrotor.data.navigation

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.elrotor.data.di.dataModule
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.instruction.model.InstructionDomain
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.model.RouteRequestDomain
import com.elrotor.domain.route.model.TransportModeDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Guidance follows the device's fixes along the route: the navigator snaps each fix, moves from step to step with a spoken
 * instruction, leaves the route past the snap distance and arrives at the end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceProgressTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val koin = koinApplication { androidContext(application); modules(dataModule, domainModule) }.koin
    private val repository: NavigationRepository = koin.get()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val routes = mutableListOf<NavigationRoute>()
    private val spoken = mutableListOf<InstructionDomain>()
    private val offRoute = mutableListOf<LocationDomain>()

    @After
    fun stop() {
        repository.stopNavigation()
        scope.cancel()
        koin.close()
    }

    private fun geometry(vararg points: Pair<Double, Double>) =
        PolylineUtils.encode(points.map { Point.fromLngLat(it.first, it.second) }, 6)

    // East along 48.85 for about 730 m, then north to 48.86 for about 1,110 m, then the arrival.
    private val json = """
        {"code": "Ok", "routes": [{"distance": 1845.0, "duration": 180.0, "geometry": "", "legs": [{"distance": 1845.0, "duration": 180.0,
          "steps": [
            {"distance": 732.0, "duration": 70.0, "geometry": "${geometry(2.35 to 48.85, 2.36 to 48.85)}", "mode": "driving", "bannerInstructions": [],
             "maneuver": {"type": "depart", "location": [2.35, 48.85], "instruction": "Head east"},
             "voiceInstructions": [{"announcement": "Head east", "distanceAlongGeometry": 732.0}]},
            {"distance": 1113.0, "duration": 110.0, "geometry": "${geometry(2.36 to 48.85, 2.36 to 48.86)}", "mode": "driving", "bannerInstructions": [],
             "maneuver": {"type": "turn", "modifier": "left", "location": [2.36, 48.85], "instruction": "Turn left"},
             "voiceInstructions": [{"announcement": "Turn left", "distanceAlongGeometry": 1113.0}]},
            {"distance": 0.0, "duration": 0.0, "geometry": "${geometry(2.36 to 48.86, 2.36 to 48.86)}", "mode": "driving", "bannerInstructions": [],
             "maneuver": {"type": "arrive", "location": [2.36, 48.86], "instruction": "You have arrived"},
             "voiceInstructions": [{"announcement": "You have arrived", "distanceAlongGeometry": 0.0}]}
          ]}]}]}
    """.trimIndent()

    private val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** A fix a second after the last: the location service passes on no more than one fix in the engine's interval. */
    private fun fix(longitude: Double, latitude: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.longitude = longitude
            this.latitude = latitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Runs the main looper until [done] holds: the fixes and the repository's flows pass through it. */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun `guidance advances with the fixes, leaves the route and arrives`() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val route = koin.get<RouteResponseMapper>()
            .map(Json { ignoreUnknownKeys = true; explicitNulls = false }.decodeFromString<RoutesEntity>(json)).routes.single()
        val request = RouteRequestDomain(
            Origin(PositionDomain(48.85, 2.35), TransportModeDomain.CAR, null), Destination(PositionDomain(48.86, 2.36)), emptyList(),
        )
        scope.launch { repository.getNavigationRoute().collect { routes += it } }
        scope.launch { repository.getVoiceInstruction().collect { spoken += it } }
        scope.launch { repository.getUserLocationOffRoute().collect { offRoute += it } }
        repository.startNavigation(request, route, false)
        shadowOf(Looper.getMainLooper()).idle()

        // 5 m north of the first street, a quarter of the way: snapped onto it, about 550 m of the step left.
        fix(2.3525, 48.85005)
        until { routes.lastOrNull()?.stepDistanceRemaining != null }
        val first = routes.last()
        assertEquals(0, first.stepIndex)
        assertEquals(548.0, first.stepDistanceRemaining!!, 5.0)
        assertEquals(48.85, first.userLocation!!.position.latitude, 1e-6)
        assertEquals(TripStatus.RUNNING, first.tripStatus)
        assertEquals("Head east", spoken.last().text)

        // Past the corner: the second step, with its own instruction.
        fix(2.36, 48.852)
        until { routes.last().stepIndex == 1 }
        assertEquals(1113.0 - 222.0, routes.last().stepDistanceRemaining!!, 5.0)
        until { spoken.last().text == "Turn left" }

        // A kilometre away from the route: off route, and no progress from that fix.
        fix(2.345, 48.855)
        until { offRoute.isNotEmpty() }
        assertEquals(1, routes.last().stepIndex)

        // At the end: the arrival step, nothing left.
        fix(2.36, 48.86)
        until { routes.last().stepIndex == 2 }
        assertEquals(0.0, routes.last().stepDistanceRemaining!!, 0.5)
        assertEquals(TripStatus.ARRIVAL, routes.last().tripStatus)
    }
}
