/*
 * Builds an ObserveGpsAvailableUseCase for Koin from a location repository that is resolved in the
 * calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.ObserveGpsAvailableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ObserveGpsAvailableUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new use case is made on each call, and the parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveGpsAvailableUseCase =
        ObserveGpsAvailableUseCase(
            locationRepository = scope.get()
        )
}
