/*
 * Creates an IsSimulationRunningDebugUseCase whenever Koin invokes this definition, pulling its
 * single SimulationDebugRepository from the scope that requested the use case.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.IsSimulationRunningDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsSimulationRunningDebugUseCaseFactory :
    (Scope, ParametersHolder) -> IsSimulationRunningDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IsSimulationRunningDebugUseCase {
        val repository = scope.get<SimulationDebugRepository>()

        // The repository is passed positionally, so it must stay the constructor's first
        // parameter.
        return IsSimulationRunningDebugUseCase(
            repository,
        )
    }
}
