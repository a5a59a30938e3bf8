/*
 * Builds a GetLastKnownLocationUseCase for Koin, with its location repository taken from the scope
 * that invokes it.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.GetLastKnownLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetLastKnownLocationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are unused, and each call returns a new instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetLastKnownLocationUseCase =
        GetLastKnownLocationUseCase(
            locationRepository = scope.get()
        )
}
