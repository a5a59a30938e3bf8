/*
 * Builds a StopTunnelSimulateNavigationUseCase for Koin, giving it the NavigationRepository
 * resolved from the requesting scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.simulationtunnel.usecase.StopTunnelSimulateNavigationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StopTunnelSimulateNavigationUseCaseFactory :
    (Scope, ParametersHolder) -> StopTunnelSimulateNavigationUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): StopTunnelSimulateNavigationUseCase {
        // This use case is constructed from NavigationRepository, not from
        // SimulationTunnelRepository, and a failed lookup throws before construction.
        val repository = scope.get<NavigationRepository>()

        return StopTunnelSimulateNavigationUseCase(
            repository,
        )
    }
}
