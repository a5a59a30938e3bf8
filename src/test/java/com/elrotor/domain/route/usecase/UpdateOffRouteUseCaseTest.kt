/*
 * Runs the off-route use case from a Koin container whose navigation, route and map repositories
 * are replaced by dynamic proxies made here, then checks what the use case sent out. The
 * navigation proxy serves one fixed route request and a navigation state, and records every
 * request handed to startNavigation; the route proxy records the origin of every route query and
 * answers one route. Each test invokes the use case once with the same position, blocking until it
 * returns, then compares a recorded list with the expected one. The two lists are fields, so each
 * test sees only its own calls.
 */
package com.elrotor.domain.route.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elrotor.data.di.dataModule
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import com.elrotor.domain.route.model.RoutesDomain
import com.elrotor.domain.route.model.TransportModeDomain
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Off route on the last leg (past the last step) asks a new route from where the user is, in that step's mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateOffRouteUseCaseTest {

    /**
     * Origins of every route query, taken by the route proxy from the second argument of whichever
     * method is called.
     */
    private val asked = mutableListOf<Origin>()
    /**
     * Each request passed to startNavigation, in call order.
     */
    private val started = mutableListOf<RouteRequestDomain>()
    /**
     * Start at 48.85, 2.35 by CAR, one WALK step at 48.855, 2.355, destination 48.86, 2.36; the
     * tests' position 48.857, 2.357 lies between the step and the destination.
     */
    private val request = RouteRequestDomain(
        Origin(PositionDomain(48.85, 2.35), TransportModeDomain.CAR, null),
        Destination(PositionDomain(48.86, 2.36)),
        listOf(Step(PositionDomain(48.855, 2.355), TransportModeDomain.WALK, null))
    )
    /**
     * Every argument is null or false except the eighth (true), TripStatus.RUNNING and the integer
     * 1; the tests rely on this state to put the use case on its last-leg branch.
     */
    private val lastLeg = NavigationRoute(null, null, null, false, false, false, false, true, TripStatus.RUNNING, 1,
        null, null, null, null, false, null, null, null, null, null, null, null)
    /**
     * Dispatches on the method name: both getters answer a one-value flow, startNavigation records
     * its first argument and returns null, and any other method answers null.
     */
    private val navigation = Proxy.newProxyInstance(NavigationRepository::class.java.classLoader, arrayOf(NavigationRepository::class.java)) {
        _, method, args -> when (method.name) { "getRouteRequest" -> flowOf(request); "getNavigationRoute" -> flowOf(lastLeg)
            "startNavigation" -> { started += args[0] as RouteRequestDomain; null }; else -> null }
    } as NavigationRepository
    /**
     * Answers every method the same way: it casts the second argument to Origin, records it, and
     * returns one route whose fields are null, zero, empty or false; a call whose second argument
     * is not an Origin throws ClassCastException.
     */
    private val routes = Proxy.newProxyInstance(RouteRepository::class.java.classLoader, arrayOf(RouteRepository::class.java)) {
        _, _, args -> asked += args[1] as Origin; RoutesDomain(null, listOf(RouteDomain(null, null, 0.0, null, 0.0, null, null, emptyList(), false, null)))
    } as RouteRepository
    /**
     * Answers null to every call.
     */
    private val map = Proxy.newProxyInstance(MapRepository::class.java.classLoader, arrayOf(MapRepository::class.java)) { _, _, _ -> null } as MapRepository
    private val koin = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        // The test module is listed last; its three singles are the repositories the use case must
        // receive for the proxies to see its calls.
        modules(dataModule, domainModule, module { single { navigation }; single { routes }; single { map } })
    }.koin

    @After
    fun stop() {
        koin.close()
    }

    @Test
    fun `off route on the last leg asks a route from the user's position`() {
        // runBlocking waits for the suspend invoke to finish, so both lists are complete before
        // they are asserted.
        runBlocking {
            koin.get<UpdateOffRouteUseCase>()(LocationDomain(PositionDomain(48.857, 2.357), null, null, null, null, null, null, null, null, null))
        }
        // The origin takes the user's position and the step's WALK mode, not the request's CAR
        // origin.
        assertEquals(listOf(Origin(PositionDomain(48.857, 2.357), TransportModeDomain.WALK, null)), asked)
    }

    @Test
    fun `off route on the last leg restarts navigation with the request from the user's position and without the passed step`() {
        runBlocking {
            koin.get<UpdateOffRouteUseCase>()(LocationDomain(PositionDomain(48.857, 2.357), null, null, null, null, null, null, null, null, null))
        }
        // The restart keeps the destination unchanged and drops the single step, leaving an empty
        // step list.
        assertEquals(listOf(RouteRequestDomain(Origin(PositionDomain(48.857, 2.357), TransportModeDomain.WALK, null), request.destination, emptyList())), started)
    }
}
