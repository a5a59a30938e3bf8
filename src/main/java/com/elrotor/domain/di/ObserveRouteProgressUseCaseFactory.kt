/*
 * Builds an ObserveRouteProgressUseCase on each Koin invocation, handing it the
 * NavigationRepository resolved from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.usecase.ObserveRouteProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveRouteProgressUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveRouteProgressUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ObserveRouteProgressUseCase {
        // This is the use case's only dependency, and a failed lookup aborts before construction.
        val repository = scope.get<NavigationRepository>()

        return ObserveRouteProgressUseCase(
            repository,
        )
    }
}
