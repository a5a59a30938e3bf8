/*
 * Implements the route repository by forwarding each request to routeMMApi and turning its
 * response into domain routes through the mapper. Both methods call the API first and map its
 * result; nothing is caught, so API or mapping exceptions reach the caller.
 */
package com.elrotor.data.route

import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.model.RoutesDomain

class RouteRepositoryImpl(
    private val routeMMApi: RouteMMApi,
    private val routeResponseMapper: RouteResponseMapper,
) : RouteRepository {

    /**
     * Steps are passed to the API as its vias argument.
     */
    override suspend fun fetchRoutes(
        environment: AppEnvironment,
        origin: Origin,
        destination: Destination,
        steps: List<Step>,
    ): RoutesDomain {
        return routeResponseMapper.map(
            routeMMApi.fetchRoutes(
                environment = environment,
                origin = origin,
                destination = destination,
                vias = steps,
            )
        )
    }

    /**
     * Like fetchRoutes, but the update string goes to the API as its signature argument.
     */
    override suspend fun fetchRoutesUpdate(
        environment: AppEnvironment,
        origin: Origin,
        destination: Destination,
        steps: List<Step>,
        update: String
    ): RoutesDomain {
        return routeResponseMapper.map(
            routeMMApi.fetchRoutesUpdate(
                environment = environment,
                origin = origin,
                destination = destination,
                vias = steps,
                signature = update
            )
        )
    }

}
