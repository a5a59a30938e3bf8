/*
 * Starts the tunnel simulation by delegating straight to the repository's start call, adding no
 * checks of its own.
 */
package com.elrotor.domain.simulationtunnel.usecase

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository

class StartTunnelSimulateNavigationUseCase(
    private val simulationTunnelRepository: SimulationTunnelRepository
) {
    operator fun invoke() {
        simulationTunnelRepository.start()
    }
}
