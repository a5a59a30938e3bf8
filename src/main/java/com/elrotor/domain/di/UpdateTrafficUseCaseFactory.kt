/*
 * Koin definition that assembles an UpdateTrafficUseCase from seven repositories resolved from the
 * requesting scope: app config, navigation, route, alert, map, debug mode and location. Each
 * invoke resolves all seven in sequence and then constructs a new use case with them.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.usecase.UpdateTrafficUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateTrafficUseCaseFactory : (Scope, ParametersHolder) -> UpdateTrafficUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UpdateTrafficUseCase {

        // Lookups run in this order, and the first one with no binding throws, so the remaining
        // ones are not attempted.
        val appConfigRepository = scope.get<AppConfigRepository>()
        val navigationRepository = scope.get<NavigationRepository>()
        val routeRepository = scope.get<RouteRepository>()
        val alertRepository = scope.get<AlertRepository>()
        val mapRepository = scope.get<MapRepository>()
        val debugModeRepository = scope.get<DebugModeRepository>()
        val locationRepository = scope.get<LocationRepository>()

        // Named arguments tie each repository to its parameter by name, so the constructor's
        // parameter order can change without breaking this call.
        return UpdateTrafficUseCase(
            appConfigRepository = appConfigRepository,
            navigationRepository = navigationRepository,
            routeRepository = routeRepository,
            alertRepository = alertRepository,
            mapRepository = mapRepository,
            debugModeRepository = debugModeRepository,
            locationRepository = locationRepository,
        )
    }
}
