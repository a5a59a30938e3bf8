/*
 * Reports whether the tunnel simulation is running by reading the repository's running property
 * once.
 */
package com.elrotor.domain.simulationtunnel.usecase

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository

class IsTunnelSimulationRunningUseCase(
    private val simulationTunnelRepository: SimulationTunnelRepository
) {
    operator fun invoke(): Boolean = simulationTunnelRepository.running
}
