/*
 * Builds a LocationPermissionsGrantedUseCase for Koin, with the location repository looked up in
 * the requesting scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.LocationPermissionsGrantedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocationPermissionsGrantedUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are ignored, so every instance is built the same way.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LocationPermissionsGrantedUseCase =
        LocationPermissionsGrantedUseCase(
            locationRepository = scope.get()
        )
}
