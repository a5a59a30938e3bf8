/*
 * Exposes the repository's running-state flow so callers can react to the tunnel simulation
 * starting or stopping over time.
 */
package com.elrotor.domain.simulationtunnel.usecase

import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository

import kotlinx.coroutines.flow.Flow

class ObserveTunnelSimulationRunningUseCase(
    private val simulationTunnelRepository: SimulationTunnelRepository
) {
    operator fun invoke(): Flow<Boolean> = simulationTunnelRepository.isRunningFlow()
}
