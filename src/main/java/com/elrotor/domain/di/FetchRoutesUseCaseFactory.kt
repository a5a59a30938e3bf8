/*
 * Builds a FetchRoutesUseCase for Koin by resolving the route, app-config and location
 * repositories from the requesting scope and passing them to its constructor. It has Koin's
 * definition function shape, so an instance can be registered directly as a definition.
 */
package com.elrotor.domain.di

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.usecase.FetchRoutesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FetchRoutesUseCaseFactory : (Scope, ParametersHolder) -> FetchRoutesUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FetchRoutesUseCase {

        val routeRepository = scope.get<RouteRepository>()
        val appConfigRepository = scope.get<AppConfigRepository>()
        val locationRepository = scope.get<LocationRepository>()

        // Named arguments bind each repository to its parameter by name, so reordering the
        // constructor's parameters does not break this call.
        return FetchRoutesUseCase(
            routeRepository = routeRepository,
            appConfigRepository = appConfigRepository,
            locationRepository = locationRepository,
        )
    }
}
