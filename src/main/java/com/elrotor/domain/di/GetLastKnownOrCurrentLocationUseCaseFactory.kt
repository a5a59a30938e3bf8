/*
 * Builds a GetLastKnownOrCurrentLocationUseCase for Koin, giving it only a location repository
 * resolved from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.location.usecase.GetLastKnownOrCurrentLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetLastKnownOrCurrentLocationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * scope.get() infers the wanted type from the constructor parameter, and Koin throws if no
     * definition exists.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetLastKnownOrCurrentLocationUseCase =
        GetLastKnownOrCurrentLocationUseCase(
            locationRepository = scope.get()
        )
}
