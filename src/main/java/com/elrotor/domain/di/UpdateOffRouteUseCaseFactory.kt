/*
 * Builds an UpdateOffRouteUseCase for Koin, the widest of these factories, with six repositories
 * resolved from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.route.usecase.UpdateOffRouteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateOffRouteUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The six repositories are app config, navigation, route, alert, map and debug mode, and a
     * missing definition for any of them makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateOffRouteUseCase =
        UpdateOffRouteUseCase(
            appConfigRepository = scope.get(),
            navigationRepository = scope.get(),
            routeRepository = scope.get(),
            alertRepository = scope.get(),
            mapRepository = scope.get(),
            debugModeRepository = scope.get()
        )
}
