/*
 * Builds an ObserveSpeedometerUseCase for Koin, resolving a navigation repository and a
 * speedometer mapper from the scope that invokes it.
 */
package com.elrotor.domain.di

import com.elrotor.domain.speedometer.usecase.ObserveSpeedometerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveSpeedometerUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each scope.get() infers its type from the constructor parameter, and the parameters are
     * unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveSpeedometerUseCase =
        ObserveSpeedometerUseCase(
            navigationRepository = scope.get(),
            speedometerMapper = scope.get()
        )
}
