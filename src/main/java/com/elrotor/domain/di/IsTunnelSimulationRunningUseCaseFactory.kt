/*
 * Koin definition that resolves a SimulationTunnelRepository from the requesting scope and wraps
 * it in a new IsTunnelSimulationRunningUseCase.
 */
package com.elrotor.domain.di

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository
import com.elrotor.domain.simulationtunnel.usecase.IsTunnelSimulationRunningUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsTunnelSimulationRunningUseCaseFactory :
    (Scope, ParametersHolder) -> IsTunnelSimulationRunningUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IsTunnelSimulationRunningUseCase {
        // Looked up in the scope Koin passes in, and Koin throws here when that scope has no
        // binding for the type.
        val repository = scope.get<SimulationTunnelRepository>()

        return IsTunnelSimulationRunningUseCase(
            repository,
        )
    }
}
