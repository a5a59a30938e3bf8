/*
 * Gives callers suspending access to route work: fetching routes from an origin to a destination
 * through waypoints, refreshing traffic, passing an off-route location, and choosing an
 * alternative route by id. Each call forwards its arguments unchanged to a use case resolved
 * lazily from the Koin container, and these functions must be called from a coroutine. getInstance
 * keeps one core per process.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.route.model.RoutesDomain
import com.elrotor.domain.route.usecase.ChooseAlternativeRouteUseCase
import com.elrotor.domain.route.usecase.FetchRoutesUseCase
import com.elrotor.domain.route.usecase.UpdateOffRouteUseCase
import com.elrotor.domain.route.usecase.UpdateTrafficUseCase

class RssNavigationRoutesCore(
    context: Context
) {

    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationRoutesCore? = null
        fun getInstance(context: Context): RssNavigationRoutesCore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationRoutesCore(context).also { INSTANCE = it }
            }
        }
    }

    // Routes
    private val fetchRoutesUseCase: FetchRoutesUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateTrafficUseCase: UpdateTrafficUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateOffRouteUseCase: UpdateOffRouteUseCase by lazy {
        koinApplication.application.get()
    }
    private val chooseAlternativeRouteUseCase: ChooseAlternativeRouteUseCase by lazy {
        koinApplication.application.get()
    }

    // Routes
    suspend fun fetchRoutes(
        origin: Origin,
        destination: Destination,
        waypoints: List<Step>
    ): Result<RoutesDomain> {
        // The use case's Result is returned as is, so callers unwrap it with getOrNull, onFailure
        // or similar.
        return fetchRoutesUseCase.invoke(
            origin, destination, waypoints
        )
    }

    suspend fun updateTraffic() {
        updateTrafficUseCase.invoke()
    }

    /**
     * Takes the same LocationDomain type that
     * RssNavigationNavigationCore.listenUserLocationOffRoute emits when non-null.
     */
    suspend fun updateOffRoute(domain: LocationDomain) {
        updateOffRouteUseCase.invoke(domain)
    }

    /**
     * The id string is passed through without checks here, so an empty or unknown id is left to
     * the use case to handle.
     */
    suspend fun chooseAlternativeRoute(id: String) {
        chooseAlternativeRouteUseCase.invoke(id)
    }
}
