/*
 * Creates a SimulateOffRouteDebugUseCase for Koin from the SimulationDebugRepository found in the
 * calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.SimulateOffRouteDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SimulateOffRouteDebugUseCaseFactory :
    (Scope, ParametersHolder) -> SimulateOffRouteDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SimulateOffRouteDebugUseCase {
        // Koin's get throws when this scope has no SimulationDebugRepository binding, and the use
        // case is then not constructed.
        val repository = scope.get<SimulationDebugRepository>()

        return SimulateOffRouteDebugUseCase(
            repository,
        )
    }
}
