/*
 * Koin definition producing a StartSimulateNavigationDebugUseCase, with its
 * SimulationDebugRepository resolved from the requesting scope on every call.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.StartSimulateNavigationDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StartSimulateNavigationDebugUseCaseFactory :
    (Scope, ParametersHolder) -> StartSimulateNavigationDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): StartSimulateNavigationDebugUseCase {
        // A new use case object results from each invoke, while the repository's lifetime depends
        // on how Koin binds it.
        val repository = scope.get<SimulationDebugRepository>()

        return StartSimulateNavigationDebugUseCase(
            repository,
        )
    }
}
