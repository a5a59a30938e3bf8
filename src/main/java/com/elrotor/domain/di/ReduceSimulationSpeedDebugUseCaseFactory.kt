/*
 * Supplies Koin with a ReduceSimulationSpeedDebugUseCase on each invocation, resolving its
 * SimulationDebugRepository from the scope passed in.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.ReduceSimulationSpeedDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReduceSimulationSpeedDebugUseCaseFactory :
    (Scope, ParametersHolder) -> ReduceSimulationSpeedDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ReduceSimulationSpeedDebugUseCase {
        // The repository is handed over positionally and must remain the constructor's first
        // parameter.
        val repository = scope.get<SimulationDebugRepository>()

        return ReduceSimulationSpeedDebugUseCase(
            repository,
        )
    }
}
