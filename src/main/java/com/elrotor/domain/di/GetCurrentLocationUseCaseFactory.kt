/*
 * Builds a GetCurrentLocationUseCase for Koin, with its location repository resolved from the
 * calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.GetCurrentLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetCurrentLocationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The return type is narrower than Any, which a Kotlin override may declare.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetCurrentLocationUseCase =
        GetCurrentLocationUseCase(
            locationRepository = scope.get()
        )
}
