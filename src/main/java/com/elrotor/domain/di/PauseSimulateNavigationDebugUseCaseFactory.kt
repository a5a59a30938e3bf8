/*
 * Koin definition that builds a PauseSimulateNavigationDebugUseCase around the
 * SimulationDebugRepository resolved from the requesting scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationdebug.usecase.PauseSimulateNavigationDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PauseSimulateNavigationDebugUseCaseFactory :
    (Scope, ParametersHolder) -> PauseSimulateNavigationDebugUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PauseSimulateNavigationDebugUseCase {
        // Resolved before construction, so a missing binding surfaces as a Koin exception rather
        // than a half-built use case.
        val repository = scope.get<SimulationDebugRepository>()

        return PauseSimulateNavigationDebugUseCase(
            repository,
        )
    }
}
