/*
 * Builds an ObserveLocationPermissionsGrantedUseCase for Koin, handing it the location repository
 * found in the scope that invokes the factory.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.ObserveLocationPermissionsGrantedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ObserveLocationPermissionsGrantedUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are unused, and the location repository is the only dependency looked up.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveLocationPermissionsGrantedUseCase =
        ObserveLocationPermissionsGrantedUseCase(
            locationRepository = scope.get()
        )
}
