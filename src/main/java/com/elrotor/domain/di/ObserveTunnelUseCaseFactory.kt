/*
 * Produces an ObserveTunnelUseCase for Koin, resolving its NavigationRepository dependency from
 * the scope in which the use case is requested.
 */
package com.elrotor.domain.di

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.usecase.ObserveTunnelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveTunnelUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveTunnelUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ObserveTunnelUseCase {
        val repository = scope.get<NavigationRepository>()

        // Positional argument, so the constructor must keep the repository as its first parameter.
        return ObserveTunnelUseCase(
            repository,
        )
    }
}
