/*
 * Koin factory function for ObserveTunnelSimulationRunningUseCase: it fetches the
 * SimulationTunnelRepository from the given scope and passes it as the sole constructor argument.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository
import com.elrotor.domain.simulationtunnel.usecase.ObserveTunnelSimulationRunningUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveTunnelSimulationRunningUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveTunnelSimulationRunningUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ObserveTunnelSimulationRunningUseCase {
        val repository = scope.get<SimulationTunnelRepository>()

        // Each invoke returns a fresh use case object, however the repository itself is scoped.
        return ObserveTunnelSimulationRunningUseCase(
            repository,
        )
    }
}
