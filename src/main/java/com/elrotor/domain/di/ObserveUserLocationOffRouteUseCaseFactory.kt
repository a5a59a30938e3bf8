/*
 * Creates ObserveUserLocationOffRouteUseCase instances for Koin, each backed by the
 * NavigationRepository resolved from the caller's scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.usecase.ObserveUserLocationOffRouteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveUserLocationOffRouteUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveUserLocationOffRouteUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ObserveUserLocationOffRouteUseCase {
        // If the scope cannot supply a NavigationRepository, Koin's get throws and the use case is
        // never created.
        val repository = scope.get<NavigationRepository>()

        return ObserveUserLocationOffRouteUseCase(
            repository,
        )
    }
}
