/*
 * Supplies Koin with a new IncreaseSimulationSpeedDebugUseCase each time this definition is
 * invoked, resolving the one SimulationDebugRepository it needs from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.IncreaseSimulationSpeedDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IncreaseSimulationSpeedDebugUseCaseFactory :
    (Scope, ParametersHolder) -> IncreaseSimulationSpeedDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IncreaseSimulationSpeedDebugUseCase {
        // Koin's get throws when no SimulationDebugRepository binding is reachable, so no use case
        // is built then.
        val repository = scope.get<SimulationDebugRepository>()

        return IncreaseSimulationSpeedDebugUseCase(
            repository,
        )
    }
}
