/*
 * Builds a StartTunnelSimulateNavigationUseCase for Koin, giving it the SimulationTunnelRepository
 * resolved from the scope that asks for the use case.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository
import com.elrotor.domain.simulationtunnel.usecase.StartTunnelSimulateNavigationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StartTunnelSimulateNavigationUseCaseFactory :
    (Scope, ParametersHolder) -> StartTunnelSimulateNavigationUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): StartTunnelSimulateNavigationUseCase {
        // A missing binding makes Koin's get throw here, so construction below never runs.
        val repository = scope.get<SimulationTunnelRepository>()

        return StartTunnelSimulateNavigationUseCase(
            repository,
        )
    }
}
