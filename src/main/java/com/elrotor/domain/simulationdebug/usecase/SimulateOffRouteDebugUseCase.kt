/*
 * Triggers an off-route event in the debug simulation through the repository, keeping no state.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class SimulateOffRouteDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke() = simulationDebugRepository.simulateOffRoute()
}
